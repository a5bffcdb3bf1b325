/*
 * Binds the content_provider_list layout: a content container, a filter text, an overlay layout, a
 * progress bar, a recycler view, a nested RelativeLayout and a notes text. Both inflate overloads
 * funnel into bind, which checks all seven children in a fixed order. It builds the binding only
 * once all seven are present, and otherwise throws with the resource name of the first one it
 * could not find.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentProviderListBinding implements ViewBinding {
  /**
   * Returned by getRoot; must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Named from the id filter_text; recyclerView likewise comes from recycler_view.
   */
  @NonNull
  public final TextView filterText;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutsList;

  /**
   * Uses the same id name as the notes view in the provider details binding, but each binding
   * searches only its own root.
   */
  @NonNull
  public final AppCompatTextView tvProviderDetailsNotes;

  /**
   * Assigns the seven verified views; it does no lookup or checking of its own.
   */
  private ContentProviderListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView filterText, @NonNull LinearLayout greyOutLayout,
      @NonNull ProgressBar progressBar4, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayoutsList, @NonNull AppCompatTextView tvProviderDetailsNotes) {
    this.rootView = rootView;
    this.content = content;
    this.filterText = filterText;
    this.greyOutLayout = greyOutLayout;
    this.progressBar4 = progressBar4;
    this.recyclerView = recyclerView;
    this.relativeLayoutsList = relativeLayoutsList;
    this.tvProviderDetailsNotes = tvProviderDetailsNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProviderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProviderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because a true flag would make inflate return the parent instead of
    // this root; any requested attachment follows as a separate addView.
    View root = inflater.inflate(R.layout.content_provider_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProviderListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, leaving that view's id in id for the
    // error below.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.greyOutLayout;
      LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyOutLayout == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutsList;
      RelativeLayout relativeLayoutsList = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutsList == null) {
        break missingId;
      }

      id = R.id.tvProviderDetailsNotes;
      AppCompatTextView tvProviderDetailsNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDetailsNotes == null) {
        break missingId;
      }

      // Only reached with all seven views present; the root cast fails for anything but a
      // RelativeLayout.
      return new ContentProviderListBinding((RelativeLayout) rootView, content, filterText,
          greyOutLayout, progressBar4, recyclerView, relativeLayoutsList, tvProviderDetailsNotes);
    }
    // getResourceName gives the package:id/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
