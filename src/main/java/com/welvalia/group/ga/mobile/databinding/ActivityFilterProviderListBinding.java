/*
 * Inflates the activity_filter_provider_list layout and holds typed references to its
 * CoordinatorLayout root and six child views: two text views, a floating action button, a
 * LinearLayout, an Iconview and a ProgressBar. Both inflate overloads inflate the root unattached,
 * add it to parent only when attachToParent is true, and hand it to bind. bind looks the children
 * up one by one and stops at the first missing id with a NullPointerException. No binding is built
 * unless all six lookups succeed.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityFilterProviderListBinding {
    /**
     * The inflated layout root, returned by getRoot for use as the content view.
     */
    private final CoordinatorLayout rootView;

    public final TextView doneBtn;
    public final FloatingActionButton fab;
    public final LinearLayout greyOutLayout;
    public final TextView idcardTextview;
    public final Iconview imgViewBackArrow;
    public final ProgressBar progressBar4;

    private ActivityFilterProviderListBinding(CoordinatorLayout rootView, TextView doneBtn,
            FloatingActionButton fab, LinearLayout greyOutLayout, TextView idcardTextview,
            Iconview imgViewBackArrow, ProgressBar progressBar4) {
        this.rootView = rootView;
        this.doneBtn = doneBtn;
        this.fab = fab;
        this.greyOutLayout = greyOutLayout;
        this.idcardTextview = idcardTextview;
        this.imgViewBackArrow = imgViewBackArrow;
        this.progressBar4 = progressBar4;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFilterProviderListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityFilterProviderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root; it is attached
        // below only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_filter_provider_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFilterProviderListBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // The checks run in the order done_btn, fab, greyOutLayout, idcard_textview,
        // imgViewBackArrow, progressBar4. For example, if greyOutLayout and progressBar4 are both
        // absent, the break at greyOutLayout fires and the message names it.
        missingId: {
            id = R.id.done_btn;
            TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.greyOutLayout;
            LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (greyOutLayout == null) {
                break missingId;
            }

            id = R.id.idcard_textview;
            TextView idcardTextview = ViewBindings.findChildViewById(rootView, id);
            if (idcardTextview == null) {
                break missingId;
            }

            id = R.id.imgViewBackArrow;
            // The generic return of findChildViewById is cast to Iconview here, so a view with
            // this id of another class throws ClassCastException.
            Iconview imgViewBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgViewBackArrow == null) {
                break missingId;
            }

            id = R.id.progressBar4;
            ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar4 == null) {
                break missingId;
            }

            // The cast needs the root to be a CoordinatorLayout; the six views are passed in field
            // order.
            return new ActivityFilterProviderListBinding((CoordinatorLayout) rootView, doneBtn, fab,
                    greyOutLayout, idcardTextview, imgViewBackArrow, progressBar4);
        }
        // id was last set by the step whose lookup returned null, so the resource name matches the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
