/*
 * Holds direct references to the root RelativeLayout of the discalimer_custom_alert layout and its
 * four required children: the btnCancel and dialogButtonOK buttons and the text and textView30
 * text views. Either inflate overload inflates the layout and passes it to bind, which verifies
 * every child before constructing the holder; bind alone serves a tree inflated elsewhere.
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

public final class DiscalimerCustomAlertBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView30;

  private DiscalimerCustomAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button dialogButtonOK, @NonNull TextView text, @NonNull TextView textView30) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogButtonOK = dialogButtonOK;
    this.text = text;
    this.textView30 = textView30;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscalimerCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscalimerCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters; attaching is left to addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.discalimer_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscalimerCustomAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block, so only the first missing
    // child, in the order btnCancel, dialogButtonOK, text, textView30, is reported.
    missingId: {
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        id = R.id.btnCancel;
        break missingId;
      }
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
      return new DiscalimerCustomAlertBinding((RelativeLayout) rootView, btnCancel, dialogButtonOK,
          text, textView30);
    }
    // The id is converted to its resource name so the NullPointerException message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
