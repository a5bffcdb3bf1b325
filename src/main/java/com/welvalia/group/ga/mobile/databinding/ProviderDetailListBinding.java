/*
 * Wraps the views of the provider_detail_list layout, whose root is a RelativeLayout, and exposes
 * five required children as final public fields. The inflate overloads inflate the layout and pass
 * it to bind, which finds each child in a fixed order and builds the binding only if all five
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvalia.group.ga.mobile.R;

public final class ProviderDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnQuestionMark;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout llHeading;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView18;

  private ProviderDetailListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnQuestionMark, @NonNull ImageView imageView5,
      @NonNull RelativeLayout llHeading, @NonNull TextView textView15,
      @NonNull TextView textView18) {
    this.rootView = rootView;
    this.btnQuestionMark = btnQuestionMark;
    this.imageView5 = imageView5;
    this.llHeading = llHeading;
    this.textView15 = textView15;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached whatever attachToParent says; a given parent only supplies layout
    // parameters, and the view is added below.
    View root = inflater.inflate(R.layout.provider_detail_list, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderDetailListBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // The labeled block exits on the first null lookup with id set to that view's id. For
    // instance, if btnQuestionMark and imageView5 are found but llHeading is not, the message
    // names llHeading, and textView15 and textView18 are never searched.
    missingId: {
      id = R.id.btnQuestionMark;
      ImageButton btnQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionMark == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.llHeading;
      RelativeLayout llHeading = ViewBindings.findChildViewById(rootView, id);
      if (llHeading == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ProviderDetailListBinding((RelativeLayout) rootView, btnQuestionMark, imageView5,
          llHeading, textView15, textView18);
    }
    // Converts the id of the failed lookup to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
