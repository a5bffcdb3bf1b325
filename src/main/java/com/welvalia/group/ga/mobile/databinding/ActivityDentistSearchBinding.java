/*
 * Inflates the activity_dentist_search layout and holds typed references to its CoordinatorLayout
 * root, two text views, an Iconview, a floating action button and a nested
 * ContentDentistSearchBinding for the included layout. inflate adds the root to parent only when
 * attachToParent is true and then calls bind. bind checks btnHome, fab, idcard_textview,
 * imgViewBackArrow and include in that order, and stops with a NullPointerException naming the
 * first id it cannot find. The include view is then bound by ContentDentistSearchBinding.bind,
 * which does its own lookups inside it.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityDentistSearchBinding {
    private final CoordinatorLayout rootView;

    public final TextView btnHome;
    public final FloatingActionButton fab;
    public final TextView idcardTextview;
    public final Iconview imgViewBackArrow;
    /**
     * Binding of the included layout, built from the view with id include.
     */
    public final ContentDentistSearchBinding include;

    private ActivityDentistSearchBinding(CoordinatorLayout rootView, TextView btnHome,
            FloatingActionButton fab, TextView idcardTextview, Iconview imgViewBackArrow,
            ContentDentistSearchBinding include) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.fab = fab;
        this.idcardTextview = idcardTextview;
        this.imgViewBackArrow = imgViewBackArrow;
        this.include = include;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityDentistSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDentistSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached, so bind always searches from this layout's own root.
        View root = inflater.inflate(R.layout.activity_dentist_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDentistSearchBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // For example, if both fab and include are missing, the break after fab fires first and
        // the message names fab.
        missingId: {
            id = R.id.btnHome;
            TextView btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.idcard_textview;
            TextView idcardTextview = ViewBindings.findChildViewById(rootView, id);
            if (idcardTextview == null) {
                break missingId;
            }

            id = R.id.imgViewBackArrow;
            Iconview imgViewBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgViewBackArrow == null) {
                break missingId;
            }

            id = R.id.include;
            // include is fetched as a plain View, because only its binding class, not the view
            // itself, is stored.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // This runs only after all five lookups succeed, and any view missing inside the
            // include makes this call fail as well.
            ContentDentistSearchBinding binding_include = ContentDentistSearchBinding.bind(include);

            // rootView must be a CoordinatorLayout or the cast throws ClassCastException.
            return new ActivityDentistSearchBinding((CoordinatorLayout) rootView, btnHome, fab,
                    idcardTextview, imgViewBackArrow, binding_include);
        }
        // id is the last one assigned, which is the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
