/*
 * Wraps the provider_list layout, a FrameLayout root holding fifteen required children, among them
 * two RelativeLayouts named view_background and view_foreground and two Iconview children. Both
 * inflate overloads end in bind, which searches for the children one by one in a fixed order and
 * calls the private constructor only when every lookup returned a view. The first missing child
 * ends the search and is reported by resource name in a NullPointerException, so a partly filled
 * binding is never returned.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;

public final class ProviderListBinding implements ViewBinding {
  /**
   * The FrameLayout root, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView discountType;

  @NonNull
  public final Iconview dollarImageView;

  @NonNull
  public final LinearLayout greaterSavingsPotentialLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Iconview imgViewDoller;

  @NonNull
  public final LinearLayout llOnlineBooking;

  @NonNull
  public final TextView specialityType;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textViewProList;

  @NonNull
  public final TextView tvOnlineBooking;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Called from bind alone, after all fifteen lookups succeeded. The argument order must match
   * both the fields here and the call in bind, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private ProviderListBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull TextView discountType, @NonNull Iconview dollarImageView,
      @NonNull LinearLayout greaterSavingsPotentialLayout, @NonNull ImageView imageView5,
      @NonNull Iconview imgViewDoller, @NonNull LinearLayout llOnlineBooking,
      @NonNull TextView specialityType, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView26, @NonNull TextView textViewProList,
      @NonNull TextView tvOnlineBooking, @NonNull RelativeLayout viewBackground,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.discountType = discountType;
    this.dollarImageView = dollarImageView;
    this.greaterSavingsPotentialLayout = greaterSavingsPotentialLayout;
    this.imageView5 = imageView5;
    this.imgViewDoller = imgViewDoller;
    this.llOnlineBooking = llOnlineBooking;
    this.specialityType = specialityType;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView26 = textView26;
    this.textViewProList = textViewProList;
    this.tvOnlineBooking = tvOnlineBooking;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the view detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the caller passed; the parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.provider_list, parent, false);
    // The view is attached with addView instead, so attachToParent true with a null parent throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a failure in bind leaves the inflated view
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ProviderListBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // Each step stores the id before the lookup; on a null result the break leaves id holding that
    // id, and no later view is searched. For example, with every view up to llOnlineBooking
    // present and speciality_type absent, the exception names speciality_type even if later views
    // are also missing.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.discount_type;
      TextView discountType = ViewBindings.findChildViewById(rootView, id);
      if (discountType == null) {
        break missingId;
      }

      id = R.id.dollarImageView;
      Iconview dollarImageView = ViewBindings.findChildViewById(rootView, id);
      if (dollarImageView == null) {
        break missingId;
      }

      id = R.id.greaterSavingsPotentialLayout;
      LinearLayout greaterSavingsPotentialLayout = ViewBindings.findChildViewById(rootView, id);
      if (greaterSavingsPotentialLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgViewDoller;
      Iconview imgViewDoller = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDoller == null) {
        break missingId;
      }

      id = R.id.llOnlineBooking;
      LinearLayout llOnlineBooking = ViewBindings.findChildViewById(rootView, id);
      if (llOnlineBooking == null) {
        break missingId;
      }

      id = R.id.speciality_type;
      TextView specialityType = ViewBindings.findChildViewById(rootView, id);
      if (specialityType == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The field name textViewProList differs from the id textView_proList; the lookup uses the
      // id.
      id = R.id.textView_proList;
      TextView textViewProList = ViewBindings.findChildViewById(rootView, id);
      if (textViewProList == null) {
        break missingId;
      }

      id = R.id.tvOnlineBooking;
      TextView tvOnlineBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineBooking == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new ProviderListBinding((FrameLayout) rootView, deleteIcon, discountType,
          dollarImageView, greaterSavingsPotentialLayout, imageView5, imgViewDoller,
          llOnlineBooking, specialityType, textView11, textView12, textView26, textViewProList,
          tvOnlineBooking, viewBackground, viewForeground);
    }
    // Converts the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
