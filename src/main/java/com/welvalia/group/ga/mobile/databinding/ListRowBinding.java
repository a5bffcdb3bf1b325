/*
 * Wraps the list_row layout. inflate builds a LinearLayout row, and bind finds its imageView3 and
 * textView children, throwing a NullPointerException that names the first id absent.
 * ListRowIdcardsBinding looks up the same two ids but types imageView3 as ImageView, while here it
 * must be an Iconview.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;

import androidx.viewbinding.ViewBindings;

public final class ListRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Iconview imageView3;

  @NonNull
  public final TextView textView;

  private ListRowBinding(@NonNull LinearLayout rootView, @NonNull Iconview imageView3,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params.
    // attachToParent true adds the row below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step stores its id first, so if imageView3 is found and textView is not, id is textView
    // when the block is left and the message names it.
    missingId: {
      id = R.id.imageView3;
      // A view under imageView3 that is not an Iconview throws ClassCastException at this
      // assignment, not the missing-view exception.
      Iconview imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ListRowBinding((LinearLayout) rootView, imageView3, textView);
    }
    // getResourceName turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
