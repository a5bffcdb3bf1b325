/*
 * Holds direct references to the root LinearLayout of the filteroptionsprovider_list_row layout
 * and its required imageView3 image view and textView text view. The inflate overloads create the
 * view tree and hand it to bind, which checks both children and constructs the holder, or throws
 * naming the first one missing.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding purely generated from XML layout file information with minimal reference generated to the views.
 * Use {@link FilteroptionsproviderListRowBinding#bind(View)} to create an instance that references views for written code to interact with.
 */
public final class FilteroptionsproviderListRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView;

  private FilteroptionsproviderListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView3, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilteroptionsproviderListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilteroptionsproviderListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent set layout parameters; the explicit
    // addView then attaches only on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.filteroptionsprovider_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilteroptionsproviderListRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView3 first, then textView; if both are missing, the message names
    // imageView3.
    missingId: {
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      // The cast assumes a LinearLayout root; any other root type raises ClassCastException.
      return new FilteroptionsproviderListRowBinding((LinearLayout) rootView, imageView3, textView);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
