/*
 * Holds typed references to the views of R.layout.activity_provider_list: inflate builds the view
 * tree and passes it to bind, which finds the floating button, the included provider-list block
 * and the toolbar under a CoordinatorLayout root and keeps them in one immutable object. The
 * included block is bound through ContentProviderListBinding, so its own child views are reached
 * through includeProviderList.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityProviderListBinding {
  /**
   * Root returned by getRoot; bind casts the given view to CoordinatorLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  private final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final ContentProviderListBinding includeProviderList;

  public final Toolbar toolbar;

  private ActivityProviderListBinding(CoordinatorLayout rootView,
      FloatingActionButton fab, ContentProviderListBinding includeProviderList,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.includeProviderList = includeProviderList;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityProviderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProviderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout parameters, while the single addView
    // below does the attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_provider_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProviderListBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.include_provider_list;
      View includeProviderList = ViewBindings.findChildViewById(rootView, id);
      if (includeProviderList == null) {
        break missingId;
      }
      // The included block is bound as soon as it is found, before the toolbar lookup, and the
      // whole object is built only if the toolbar is also found.
      ContentProviderListBinding binding_includeProviderList = ContentProviderListBinding.bind(includeProviderList);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProviderListBinding((CoordinatorLayout) rootView, fab,
          binding_includeProviderList, toolbar);
    }
    // id still holds the last ID tried, so the message names the first view not found, by the full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
