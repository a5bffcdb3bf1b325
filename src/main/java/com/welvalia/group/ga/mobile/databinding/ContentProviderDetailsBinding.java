/*
 * Binds the content_provider_details layout, which has a recycler view, a nested RelativeLayout, a
 * separator text and a notes text. The inflate methods inflate the layout and hand the root to
 * bind. bind resolves the four children in order and either returns a fully populated binding or
 * throws naming the first missing id.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentProviderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the id recyclerView, not recycler_view, so it cannot be swapped for the recycler
   * lookups in the sibling layouts without changing the id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout inside the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout relativeLayouts;

  @NonNull
  public final TextView separator;

  /**
   * Typed AppCompatTextView, so bind fails with ClassCastException rather than a missing-view
   * error if the layout declares a different type for this id.
   */
  @NonNull
  public final AppCompatTextView tvProviderDetailsNotes;

  private ContentProviderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayouts,
      @NonNull TextView separator, @NonNull AppCompatTextView tvProviderDetailsNotes) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.relativeLayouts = relativeLayouts;
    this.separator = separator;
    this.tvProviderDetailsNotes = tvProviderDetailsNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProviderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProviderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attaching is done separately so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.content_provider_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProviderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null lookup lands after this block with id still holding the failed id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayouts;
      RelativeLayout relativeLayouts = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayouts == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvProviderDetailsNotes;
      AppCompatTextView tvProviderDetailsNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDetailsNotes == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type makes the cast throw.
      return new ContentProviderDetailsBinding((RelativeLayout) rootView, recyclerView,
          relativeLayouts, separator, tvProviderDetailsNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
