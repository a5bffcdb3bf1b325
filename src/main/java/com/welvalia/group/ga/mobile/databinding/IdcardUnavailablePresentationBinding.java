/*
 * Wraps the idcard_unavailable_presentation layout, either by inflating it or, through bind, over
 * a view that is already inflated, as IdcardListViewBinding does for its include. bind finds seven
 * children by id and throws a NullPointerException naming the first one absent. The eighth field,
 * unavailMsg, is not looked up; it is the root RelativeLayout itself, so getRoot() and unavailMsg
 * return the same object.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class IdcardUnavailablePresentationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final TextView idCardsUn;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView trouble;

  @NonNull
  public final Button tryAgain;

  /**
   * This is the same object as the root returned by getRoot(), assigned in bind without any
   * lookup.
   */
  @NonNull
  public final RelativeLayout unavailMsg;

  /**
   * The constructor is private, so instances only come from bind after every lookup has succeeded.
   */
  private IdcardUnavailablePresentationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactUs, @NonNull LinearLayout greyOutLayout,
      @NonNull TextView idCardsUn, @NonNull TextView msg, @NonNull ProgressBar progressBar,
      @NonNull TextView trouble, @NonNull Button tryAgain, @NonNull RelativeLayout unavailMsg) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.greyOutLayout = greyOutLayout;
    this.idCardsUn = idCardsUn;
    this.msg = msg;
    this.progressBar = progressBar;
    this.trouble = trouble;
    this.tryAgain = tryAgain;
    this.unavailMsg = unavailMsg;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardUnavailablePresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardUnavailablePresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent still gives layout params. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.idcard_unavailable_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardUnavailablePresentationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, contact_us first. For example, a tree lacking both msg and
    // try_again reports only msg, because the block is left at the first null.
    missingId: {
      id = R.id.contact_us;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.greyOutLayout;
      LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyOutLayout == null) {
        break missingId;
      }

      id = R.id.id_cards_un;
      TextView idCardsUn = ViewBindings.findChildViewById(rootView, id);
      if (idCardsUn == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.trouble;
      TextView trouble = ViewBindings.findChildViewById(rootView, id);
      if (trouble == null) {
        break missingId;
      }

      id = R.id.try_again;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // There is no lookup here. The root is cast and used directly, so a root that is not a
      // RelativeLayout throws ClassCastException before construction.
      RelativeLayout unavailMsg = (RelativeLayout) rootView;

      return new IdcardUnavailablePresentationBinding((RelativeLayout) rootView, contactUs,
          greyOutLayout, idCardsUn, msg, progressBar, trouble, tryAgain, unavailMsg);
    }
    // The resource name of the last id tried becomes the message, so it identifies exactly which
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
