/*
 * Binds the content_filter_provider_list layout to one RecyclerView found under R.id.recycler_view
 * beneath a RelativeLayout root. Both inflate overloads end in bind, which returns a binding only
 * if that view exists and otherwise throws NullPointerException with the resource name.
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

public final class ContentFilterProviderListBinding {
   @NonNull
   private final RelativeLayout rootView;
   /**
    * Uses the same R.id.recycler_view as ContentFacilityDetailsBinding; the id needs to be unique
    * only within each layout, since each lookup searches its own root.
    */
   @NonNull
   public final RecyclerView recyclerView;

   private ContentFilterProviderListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   /**
    * Returns the same root as getRoot_2, typed as View.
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
    * Same as the three-argument overload with no parent, so no layout params come from a parent.
    */
   @NonNull
   public static ContentFilterProviderListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ContentFilterProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the inflater returns the layout root and not parent;
      // a null parent is allowed only when attachToParent is false.
      View root = inflater.inflate(R.layout.content_filter_provider_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ContentFilterProviderListBinding bind(@NonNull View rootView) {
      // Searches below rootView; a null result means the layout lacks the id, which stops binding
      // at once.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
         String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // Casting rootView requires the layout root to be a RelativeLayout; otherwise this throws
         // ClassCastException after the lookup succeeded.
         return new ContentFilterProviderListBinding((RelativeLayout)rootView, recyclerView);
      }
   }
}
