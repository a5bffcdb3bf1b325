/*
 * Binds one R.layout.associated_provider_list row, exposing two image views and two text views
 * under a LinearLayout root. inflate creates the row, optionally adding it to parent, and bind
 * looks up the four children in order: imageView1, imageView2, textView, textView1. Stopping at
 * the first missing child means only that ID is reported, even if later ones are missing too.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class AssociatedProviderListBinding {
  private final LinearLayout rootView;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final TextView textView;

  public final TextView textView1;

  private AssociatedProviderListBinding(LinearLayout rootView,
      ImageView imageView1, ImageView imageView2, TextView textView,
      TextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView = textView;
    this.textView1 = textView1;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AssociatedProviderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AssociatedProviderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the row take layout parameters from it; the caller
    // or the addView below does the attaching.
    View root = inflater.inflate(R.layout.associated_provider_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AssociatedProviderListBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the four child views are kept as found, in the
      // constructor's order.
      return new AssociatedProviderListBinding((LinearLayout) rootView, imageView1, imageView2,
          textView, textView1);
    }
    // Example: if imageView2 is absent, id was last set to R.id.imageView2, so the message names
    // that resource and textView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
