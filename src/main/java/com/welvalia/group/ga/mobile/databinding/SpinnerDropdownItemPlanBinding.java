/*
 * Wraps the spinner_dropdown_item_plan layout, which consists of one CheckedTextView, so getRoot
 * and text1 give the same object. The inflate overloads create it, and bind casts it directly
 * because there are no children to look up.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;

import java.util.Objects;

public final class SpinnerDropdownItemPlanBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownItemPlanBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout parameters here; attachment happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemPlanBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // text1 and the root are one view; a root of another type fails this cast with
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownItemPlanBinding((CheckedTextView) rootView, text1);
  }
}
