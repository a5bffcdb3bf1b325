/*
 * Binds the content_facility_details layout to a single RecyclerView field, resolved from
 * R.id.recycler_view beneath a RelativeLayout root. inflate builds the view and hands it to bind,
 * which either constructs the binding or throws NullPointerException naming the missing id.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ContentFacilityDetailsBinding {
   @NonNull
   private final RelativeLayout rootView;
   /**
    * Non-null after construction because bind checks it before calling the constructor; this class
    * sets no adapter or layout manager on it.
    */
   @NonNull
   public final RecyclerView recyclerView;

   private ContentFacilityDetailsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   /**
    * Returns the same root as getRoot_2, widened to View.
    */
   @NonNull
   public View getRoot() {
      return getRoot_2();
   }

   @NonNull
   public RelativeLayout getRoot_2() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    */
   @NonNull
   public static ContentFacilityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ContentFacilityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached and then attached by hand so that bind receives the layout root;
      // attachToParent true with a null parent throws from addView.
      View root = inflater.inflate(R.layout.content_facility_details, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ContentFacilityDetailsBinding bind(@NonNull View rootView) {
      // There is only one id to check, so no id variable is needed before the throw.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
         String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The cast means bind accepts only a RelativeLayout root; any other root type throws
         // ClassCastException.
         return new ContentFacilityDetailsBinding((RelativeLayout)rootView, recyclerView);
      }
   }
}
