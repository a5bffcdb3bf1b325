/*
 * Provides the toolbar and CoordinatorLayout root of R.layout.activity_term_conditions, either by
 * inflating a fresh tree that then goes through bind or by calling bind on a tree inflated
 * elsewhere. bind fails with a NullPointerException naming the toolbar ID when no toolbar is found
 * under the root.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTermConditionsBinding {
  private final CoordinatorLayout rootView;

  public final Toolbar toolbar;

  private ActivityTermConditionsBinding(CoordinatorLayout rootView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityTermConditionsBinding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller must place getRoot() itself,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  public static ActivityTermConditionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_term_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTermConditionsBinding bind(View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root passed in must be a CoordinatorLayout or this cast throws.
      return new ActivityTermConditionsBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
