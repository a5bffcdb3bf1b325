/*
 * Inflates the activity_facility_details layout and holds typed references to its
 * CoordinatorLayout root, a LinearLayout, a ProgressBar and a Toolbar. Both inflate overloads
 * inflate the root unattached, add it to parent only when attachToParent is true, and pass it to
 * bind. bind checks greyOutLayout, progressBar4 and toolbar in that order and throws
 * NullPointerException naming the first one missing.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFacilityDetailsBinding {
    private final CoordinatorLayout rootView;

    public final LinearLayout greyOutLayout;
    public final ProgressBar progressBar4;
    public final Toolbar toolbar;

    private ActivityFacilityDetailsBinding(CoordinatorLayout rootView, LinearLayout greyOutLayout,
            ProgressBar progressBar4, Toolbar toolbar) {
        this.rootView = rootView;
        this.greyOutLayout = greyOutLayout;
        this.progressBar4 = progressBar4;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFacilityDetailsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityFacilityDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_facility_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFacilityDetailsBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // The lookup order fixes which id is reported when more than one view is missing, for
        // example greyOutLayout before toolbar.
        missingId: {
            id = R.id.greyOutLayout;
            LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (greyOutLayout == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            // findChildViewById returns a generic type, so a view with this id of another class
            // would fail the assignment with ClassCastException.
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout.
            return new ActivityFacilityDetailsBinding((CoordinatorLayout) rootView, greyOutLayout,
                    progressBar4, toolbar);
        }
        // id holds the id from the failed step, since each step sets it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
