/*
 * Inflates the activity_find_vision_provider layout, keeps its CoordinatorLayout root and toolbar,
 * and throws NullPointerException naming the toolbar id if bind cannot find it. inflate attaches
 * the root to parent only when attachToParent is true.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFindVisionProviderBinding {
    private final CoordinatorLayout rootView;

    public final Toolbar toolbar;

    private ActivityFindVisionProviderBinding(CoordinatorLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFindVisionProviderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityFindVisionProviderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_find_vision_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFindVisionProviderBinding bind(View rootView) {
        // Looks up the required child view; its id is reported if it is missing.
        int id;
        // A null toolbar breaks to the error path below, skipping the return.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
            return new ActivityFindVisionProviderBinding((CoordinatorLayout) rootView, toolbar);
        }
        // id can only be the toolbar id here, as it is the only lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
