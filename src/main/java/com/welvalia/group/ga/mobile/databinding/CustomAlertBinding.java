/*
 * Holds direct references to the root RelativeLayout of the custom_alert layout and its three
 * required children: the dialogButtonOK button and the text and textView30 text views. Both
 * inflate overloads inflate the layout and delegate to bind, which looks up each child and builds
 * the holder only when all are found.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding purely generated from XML layout file information with minimal reference generated to the views.
 * Use {@link CustomAlertBinding#bind(View)} to create an instance that references views for written code to interact with.
 */
public final class CustomAlertBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView30;

  private CustomAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogButtonOK,
      @NonNull TextView text, @NonNull TextView textView30) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.text = text;
    this.textView30 = textView30;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // parameters, and the addView below attaches only when asked, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in this order and the first missing one ends the search, so if both
    // text and textView30 are absent the exception names text.
    missingId: {
      Button dialogButtonOK = ViewBindings.findChildViewById(rootView, R.id.dialogButtonOK);
      if (dialogButtonOK == null) {
        id = R.id.dialogButtonOK;
        break missingId;
      }
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }
      TextView textView30 = ViewBindings.findChildViewById(rootView, R.id.textView30);
      if (textView30 == null) {
        id = R.id.textView30;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CustomAlertBinding((RelativeLayout) rootView, dialogButtonOK, text, textView30);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
