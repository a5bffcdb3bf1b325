/*
 * Wraps the idcard_list_view layout. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up five required children by id and throws a NullPointerException naming the
 * first one absent. The included unavail_msg_presentation view is wrapped in its own
 * IdcardUnavailablePresentationBinding, so views inside that include are reached through
 * unavailMsgPresentation and not through fields here. The root must be a RelativeLayout, or bind's
 * final cast throws ClassCastException.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class IdcardListViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewIdcards;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This binding is built by IdcardUnavailablePresentationBinding.bind on the found include. A
   * view missing inside the include therefore fails there, with that inner id in the message.
   */
  @NonNull
  public final IdcardUnavailablePresentationBinding unavailMsgPresentation;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private IdcardListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout greyOutLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewIdcards, @NonNull Toolbar toolbar,
      @NonNull IdcardUnavailablePresentationBinding unavailMsgPresentation) {
    this.rootView = rootView;
    this.greyOutLayout = greyOutLayout;
    this.progressBar = progressBar;
    this.recyclerViewIdcards = recyclerViewIdcards;
    this.toolbar = toolbar;
    this.unavailMsgPresentation = unavailMsgPresentation;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.idcard_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step stores its id before the lookup and leaves the block on null, so afterwards id
    // names the first absent view in this order. For example, if greyOutLayout is found but
    // progressBar is not, the message names progressBar and the three later ids are never checked.
    missingId: {
      id = R.id.greyOutLayout;
      LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyOutLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_idcards;
      RecyclerView recyclerViewIdcards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIdcards == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unavail_msg_presentation;
      View unavailMsgPresentation = ViewBindings.findChildViewById(rootView, id);
      if (unavailMsgPresentation == null) {
        break missingId;
      }
      IdcardUnavailablePresentationBinding binding_unavailMsgPresentation = IdcardUnavailablePresentationBinding.bind(unavailMsgPresentation);

      // This is reached only when all five lookups succeed, and the cast requires the root itself
      // to be a RelativeLayout.
      return new IdcardListViewBinding((RelativeLayout) rootView, greyOutLayout, progressBar,
          recyclerViewIdcards, toolbar, binding_unavailMsgPresentation);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
