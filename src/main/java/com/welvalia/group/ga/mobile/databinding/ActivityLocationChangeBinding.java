/*
 * Binds the views of the activity_location_change layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload builds the tree and passes it to bind, and
 * callers that already hold an inflated tree call bind directly. bind finds each required child by
 * ID in a fixed order and wraps the included content section in its own binding. It builds the
 * object only after every lookup succeeds, so a returned instance never holds a null field.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityLocationChangeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imgViewBackArrow;

  @NonNull
  public final ContentLocationChangeBinding includeLocationChange;

  @NonNull
  public final RelativeLayout rlBackAndSearch;

  @NonNull
  public final TextView tvSearch;

  private ActivityLocationChangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView imgViewBackArrow,
      @NonNull ContentLocationChangeBinding includeLocationChange,
      @NonNull RelativeLayout rlBackAndSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.fab = fab;
    this.imgViewBackArrow = imgViewBackArrow;
    this.includeLocationChange = includeLocationChange;
    this.rlBackAndSearch = rlBackAndSearch;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets parent supply layout parameters without
    // attaching; the manual addView then attaches only on request, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_location_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationChangeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it still holds the ID that failed; if fab
    // exists but imgViewBackArrow does not, the message names imgViewBackArrow.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imgViewBackArrow;
      ImageView imgViewBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgViewBackArrow == null) {
        break missingId;
      }

      id = R.id.include_location_change;
      View includeLocationChange = ViewBindings.findChildViewById(rootView, id);
      if (includeLocationChange == null) {
        break missingId;
      }
      // The include's own binding is built here, before the remaining lookups, so anything it
      // throws surfaces ahead of any later missing view.
      ContentLocationChangeBinding binding_includeLocationChange = ContentLocationChangeBinding.bind(includeLocationChange);

      id = R.id.rlBackAndSearch;
      RelativeLayout rlBackAndSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlBackAndSearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityLocationChangeBinding((CoordinatorLayout) rootView, fab,
          imgViewBackArrow, binding_includeLocationChange, rlBackAndSearch, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
