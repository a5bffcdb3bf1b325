/*
 * Holds direct references to the root LinearLayout of the front_idcard_image_row layout and seven
 * required descendants: four LinearLayout containers and three image views. The inflate overloads
 * create the tree and pass it to bind, which fetches each descendant by id in declaration order
 * and constructs the holder only when every lookup succeeds, otherwise throwing with the first
 * missing id's resource name.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding purely generated from XML layout file information with minimal reference generated to the views.
 * Use {@link FrontIdcardImageRowBinding#bind(View)} to create an instance that references views for written code to interact with.
 */
public final class FrontIdcardImageRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomCentreImg;

  @NonNull
  public final LinearLayout bottomLeftImg;

  @NonNull
  public final LinearLayout bottomRightImg;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final LinearLayout imgSec;

  private FrontIdcardImageRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomCentreImg, @NonNull LinearLayout bottomLeftImg,
      @NonNull LinearLayout bottomRightImg, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull LinearLayout imgSec) {
    this.rootView = rootView;
    this.bottomCentreImg = bottomCentreImg;
    this.bottomLeftImg = bottomLeftImg;
    this.bottomRightImg = bottomRightImg;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgSec = imgSec;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontIdcardImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontIdcardImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflate call never attaches; a non-null parent only lends layout parameters, and
    // addView below attaches on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.front_idcard_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontIdcardImageRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each failed lookup a single exit: it records the id and breaks to
    // the throw, so construction is skipped. If img_2 and img_sec are both missing, img_2 is
    // reported since it is looked up first.
    missingId: {
      LinearLayout bottomCentreImg = ViewBindings.findChildViewById(rootView, R.id.bottom_centre_img);
      if (bottomCentreImg == null) {
        id = R.id.bottom_centre_img;
        break missingId;
      }
      LinearLayout bottomLeftImg = ViewBindings.findChildViewById(rootView, R.id.bottom_left_img);
      if (bottomLeftImg == null) {
        id = R.id.bottom_left_img;
        break missingId;
      }
      LinearLayout bottomRightImg = ViewBindings.findChildViewById(rootView, R.id.bottom_right_img);
      if (bottomRightImg == null) {
        id = R.id.bottom_right_img;
        break missingId;
      }
      // Each lookup's generic result is cast to the declared variable type on assignment, so a
      // view of a different class under the id fails with ClassCastException.
      ImageView img1 = ViewBindings.findChildViewById(rootView, R.id.img_1);
      if (img1 == null) {
        id = R.id.img_1;
        break missingId;
      }
      ImageView img2 = ViewBindings.findChildViewById(rootView, R.id.img_2);
      if (img2 == null) {
        id = R.id.img_2;
        break missingId;
      }
      ImageView img3 = ViewBindings.findChildViewById(rootView, R.id.img_3);
      if (img3 == null) {
        id = R.id.img_3;
        break missingId;
      }
      LinearLayout imgSec = ViewBindings.findChildViewById(rootView, R.id.img_sec);
      if (imgSec == null) {
        id = R.id.img_sec;
        break missingId;
      }
      // The root must itself be a LinearLayout for this cast to succeed.
      return new FrontIdcardImageRowBinding((LinearLayout) rootView, bottomCentreImg, bottomLeftImg,
          bottomRightImg, img1, img2, img3, imgSec);
    }
    // The message uses the readable resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
