/*
 * Holds typed references to the views of the content_location_change layout, so callers can reach
 * its buttons, city and zip fields, state spinner, progress bar, scroll view and overlay without
 * looking up ids themselves. Both inflate methods end in bind, and callers can also pass an
 * already inflated root to bind directly. bind resolves all seventeen child views and only then
 * calls the private constructor. A binding therefore exists only when every view was found, and
 * none of its public fields is ever null or reassigned.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.CustomSpinner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Final, and constructible only through bind, so every instance matches a view tree whose required
 * views were all found.
 */
public final class ContentLocationChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed RelativeLayout because bind casts the supplied
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button button7;

  @NonNull
  public final TextInputLayout cityTextInputLayout;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final TextInputLayout pincodeTextInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scroll;

  /**
   * Field names are the layout ids in camel case, so spinner_border becomes spinnerBorder; its
   * type is TextInputEditText, and the spinner itself is spinnerState.
   */
  @NonNull
  public final TextInputEditText spinnerBorder;

  /**
   * CustomSpinner comes from the app's own views package, so any behaviour beyond a plain spinner
   * lives there.
   */
  @NonNull
  public final CustomSpinner spinnerState;

  @NonNull
  public final TextInputLayout stateTextInputLayout;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  /**
   * Only stores the references and checks nothing, which is why it stays private and is reached
   * solely from bind after every lookup succeeded.
   */
  private ContentLocationChangeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull Button button7,
      @NonNull TextInputLayout cityTextInputLayout, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etZipCode, @NonNull LinearLayout greyOutLayout,
      @NonNull TextInputLayout pincodeTextInputLayout, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scroll, @NonNull TextInputEditText spinnerBorder,
      @NonNull CustomSpinner spinnerState, @NonNull TextInputLayout stateTextInputLayout,
      @NonNull TextView textView17, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView23) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.button7 = button7;
    this.cityTextInputLayout = cityTextInputLayout;
    this.etCity = etCity;
    this.etZipCode = etZipCode;
    this.greyOutLayout = greyOutLayout;
    this.pincodeTextInputLayout = pincodeTextInputLayout;
    this.progressBar = progressBar;
    this.scroll = scroll;
    this.spinnerBorder = spinnerBorder;
    this.spinnerState = spinnerState;
    this.stateTextInputLayout = stateTextInputLayout;
    this.textView17 = textView17;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ContentLocationChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; a given parent only supplies layout parameters.
    // With attach true, LayoutInflater would return the parent rather than the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.content_location_change, parent, false);
    // A true flag needs a non-null parent, since the root is added through parent.addView; it is
    // added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocationChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found in this order; a layout missing several views reports only the earliest, for example
    // btnCancel before etCity.
    missingId: {
      id = R.id.btnCancel;
      // Looks the id up among the views below rootView and yields null when none matches, which
      // triggers the break.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.cityTextInputLayout;
      TextInputLayout cityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      TextInputEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.greyOutLayout;
      LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyOutLayout == null) {
        break missingId;
      }

      id = R.id.pincodeTextInputLayout;
      TextInputLayout pincodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinner_border;
      TextInputEditText spinnerBorder = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBorder == null) {
        break missingId;
      }

      id = R.id.spinnerState;
      CustomSpinner spinnerState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.stateTextInputLayout;
      TextInputLayout stateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ContentLocationChangeBinding((RelativeLayout) rootView, btnCancel, btnContinue,
          button7, cityTextInputLayout, etCity, etZipCode, greyOutLayout, pincodeTextInputLayout,
          progressBar, scroll, spinnerBorder, spinnerState, stateTextInputLayout, textView17,
          textView21, textView22, textView23);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
