/*
 * Binds R.layout.activity_provider_location_instruction to a single object: inflate creates the
 * view tree and bind resolves, in order, the floating button, the included location-instruction
 * block and the toolbar beneath a CoordinatorLayout root. The included block is handed to
 * ContentProviderLocationInstructionBinding.bind, and its result is kept in
 * includeLocationInstruction for reaching the views inside it. A missing view stops the lookups
 * and ends in a NullPointerException naming that view's resource.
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

public final class ActivityProviderLocationInstructionBinding {
  private final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  /**
   * Binding for the included block, built from the view with ID include_location_instruction
   * rather than the view itself.
   */
  public final ContentProviderLocationInstructionBinding includeLocationInstruction;

  public final Toolbar toolbar;

  private ActivityProviderLocationInstructionBinding(CoordinatorLayout rootView,
      FloatingActionButton fab,
      ContentProviderLocationInstructionBinding includeLocationInstruction,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.includeLocationInstruction = includeLocationInstruction;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityProviderLocationInstructionBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityProviderLocationInstructionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_provider_location_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProviderLocationInstructionBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.include_location_instruction;
      View includeLocationInstruction = ViewBindings.findChildViewById(rootView, id);
      if (includeLocationInstruction == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the toolbar lookup.
      ContentProviderLocationInstructionBinding binding_includeLocationInstruction = ContentProviderLocationInstructionBinding.bind(includeLocationInstruction);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityProviderLocationInstructionBinding((CoordinatorLayout) rootView, fab,
          binding_includeLocationInstruction, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
