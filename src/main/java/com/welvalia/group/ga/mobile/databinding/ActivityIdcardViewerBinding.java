/*
 * Inflates the activity_idcard_viewer layout and holds typed references to its CoordinatorLayout
 * root, a floating action button, a text view and an image view. inflate inflates the root
 * unattached, attaches it to parent only when attachToParent is true, and passes it to bind. bind
 * checks fab, idcard_textview and imgViewBackArrow in that order and throws NullPointerException
 * naming the first id it cannot find.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welvalia.group.ga.mobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityIdcardViewerBinding {
    private final CoordinatorLayout rootView;

    public final FloatingActionButton fab;
    public final TextView idcardTextview;
    /**
     * Typed here as a plain ImageView, so any ImageView subclass with this id binds.
     */
    public final ImageView imgViewBackArrow;

    private ActivityIdcardViewerBinding(CoordinatorLayout rootView, FloatingActionButton fab,
            TextView idcardTextview, ImageView imgViewBackArrow) {
        this.rootView = rootView;
        this.fab = fab;
        this.idcardTextview = idcardTextview;
        this.imgViewBackArrow = imgViewBackArrow;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityIdcardViewerBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static ActivityIdcardViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind searches from the layout's
        // own root; a null parent with attachToParent true throws on addView.
        View root = inflater.inflate(R.layout.activity_idcard_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIdcardViewerBinding bind(View rootView) {
        // Looks up each required child view; the id of the first missing one is reported.
        int id;
        // For example, if only imgViewBackArrow is missing, the first two lookups pass and the
        // third breaks out, so the message names imgViewBackArrow.
        missingId: {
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
            ImageView imgViewBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgViewBackArrow == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout, otherwise ClassCastException
            // is thrown.
            return new ActivityIdcardViewerBinding((CoordinatorLayout) rootView, fab, idcardTextview,
                    imgViewBackArrow);
        }
        // id still holds the value set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
