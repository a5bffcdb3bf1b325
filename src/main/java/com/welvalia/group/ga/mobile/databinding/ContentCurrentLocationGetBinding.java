/*
 * Wraps R.layout.content_current_location_get, a ConstraintLayout root with one required TextView,
 * textView13. inflate builds the tree and defers to bind, which may also be called on a tree
 * inflated elsewhere, such as an included block.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentCurrentLocationGetBinding {
  private final ConstraintLayout rootView;

  public final TextView textView13;

  private ContentCurrentLocationGetBinding(ConstraintLayout rootView,
      TextView textView13) {
    this.rootView = rootView;
    this.textView13 = textView13;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentCurrentLocationGetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentCurrentLocationGetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added to parent only by the addView
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.content_current_location_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentCurrentLocationGetBinding bind(View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise a ClassCastException is thrown
      // before any binding is returned.
      return new ContentCurrentLocationGetBinding((ConstraintLayout) rootView, textView13);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
