/*
 * Holds direct references to the root RelativeLayout of the filterproviderlist_row layout and
 * eight required descendants: two image views, an Iconview, a LinearLayout, a second
 * RelativeLayout and three text views. The inflate overloads build the tree and delegate to bind,
 * which looks each descendant up by id in a fixed order and constructs the holder only when all
 * eight are present; otherwise it throws naming the first absent one.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;

import androidx.viewbinding.ViewBindings;

public final class FilterproviderlistRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Iconview imageViewGreater;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed RelativeLayout; the generic lookup in bind casts to this type, so a different view class
   * under linearLayout2 fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private FilterproviderlistRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull Iconview imageViewGreater, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageViewGreater = imageViewGreater;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterproviderlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterproviderlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout parameters; attaching is done by addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.filterproviderlist_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterproviderlistRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the throw; with imageView4 and textView2 both
    // missing, for example, imageView4 is reported because it is checked earlier.
    missingId: {
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, R.id.imageView4);
      if (imageView4 == null) {
        id = R.id.imageView4;
        break missingId;
      }
      // The lookup's generic return is cast to Iconview on assignment, so a view of another class
      // under imageView_Greater raises ClassCastException here rather than returning null.
      Iconview imageViewGreater = ViewBindings.findChildViewById(rootView, R.id.imageView_Greater);
      if (imageViewGreater == null) {
        id = R.id.imageView_Greater;
        break missingId;
      }
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }
      RelativeLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
      if (linearLayout2 == null) {
        id = R.id.linearLayout2;
        break missingId;
      }
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
      if (textView1 == null) {
        id = R.id.textView1;
        break missingId;
      }
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }
      // Reached only after all eight lookups returned non-null; the root itself must be a
      // RelativeLayout for this cast.
      return new FilterproviderlistRowBinding((RelativeLayout) rootView, imageView3, imageView4,
          imageViewGreater, linearLayout, linearLayout2, textView, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
