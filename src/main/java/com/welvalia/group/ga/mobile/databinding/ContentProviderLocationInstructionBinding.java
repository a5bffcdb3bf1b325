/*
 * Binds the content_provider_location_instruction layout, which has a content container, an
 * overlay layout, a progress bar and a recycler view. The inflate methods inflate the layout and
 * pass the root to bind. bind finds these four views in order and returns the binding only if all
 * exist. Otherwise it throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentProviderLocationInstructionBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the child ids content, greyOutLayout, progressBar4 and recycler_view with the provider
   * list layout, but each binding resolves them only within its own root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the four verified child views alongside the root.
   */
  private ContentProviderLocationInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout greyOutLayout,
      @NonNull ProgressBar progressBar4, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.greyOutLayout = greyOutLayout;
    this.progressBar4 = progressBar4;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProviderLocationInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProviderLocationInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attachment, when asked, happens after
    // inflation and requires a non-null parent.
    View root = inflater.inflate(R.layout.content_provider_location_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProviderLocationInstructionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the id of the first view not found.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // All four lookups succeeded; a root of another type fails the cast.
      return new ContentProviderLocationInstructionBinding((RelativeLayout) rootView, content,
          greyOutLayout, progressBar4, recyclerView);
    }
    // Converts the id to its resource name to make the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
