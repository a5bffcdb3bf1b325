/*
 * Wraps the internet_not_available layout, whose only bound view is its LinearLayout root. bind
 * does no id lookups, and checkInternetLayout is the same object that getRoot() returns.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

public final class InternetNotAvailableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkInternetLayout;

  private InternetNotAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkInternetLayout) {
    this.rootView = rootView;
    this.checkInternetLayout = checkInternetLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and attachment happens only below, where
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.internet_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetNotAvailableBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, a null root is the one error reported here, using the
    // message rootView instead of a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from casting the same root, so they are one object. A root of another type
    // throws ClassCastException.
    LinearLayout checkInternetLayout = (LinearLayout) rootView;

    return new InternetNotAvailableBinding((LinearLayout) rootView, checkInternetLayout);
  }
}
