/*
 * Inflates the activity_current_location_get layout and holds typed references to its
 * CoordinatorLayout root, floating action button and toolbar. Both inflate overloads inflate
 * without attaching, add the root to parent only when asked, and then pass the root to bind. bind
 * looks up each child by id and throws NullPointerException naming the first id it cannot find.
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

public final class ActivityCurrentLocationGetBinding {
    private final CoordinatorLayout rootView;

    public final FloatingActionButton fab;
    public final Toolbar toolbar;

    private ActivityCurrentLocationGetBinding(CoordinatorLayout rootView, FloatingActionButton fab,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityCurrentLocationGetBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated and returned unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityCurrentLocationGetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards lets bind run on the root
        // view itself; attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_current_location_get, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCurrentLocationGetBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // Any failed lookup breaks out of this block to the error path, skipping the return.
        missingId: {
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the given root to be a CoordinatorLayout, otherwise
            // ClassCastException is thrown.
            return new ActivityCurrentLocationGetBinding((CoordinatorLayout) rootView, fab, toolbar
                   );
        }
        // id still holds the id of the lookup that failed, because each step sets it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
