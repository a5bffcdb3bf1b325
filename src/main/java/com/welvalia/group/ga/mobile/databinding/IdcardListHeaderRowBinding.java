/*
 * Binds a view tree rooted in a LinearLayout, either inflated from R.layout.idcard_list_header_row
 * or supplied by the caller, to its single required TextView group_id_header, and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class IdcardListHeaderRowBinding {
   private final LinearLayout rootView;

   public final TextView groupIdHeader;

   private IdcardListHeaderRowBinding(LinearLayout rootView, TextView groupIdHeader) {
      this.rootView = rootView;
      this.groupIdHeader = groupIdHeader;
   }

   public View getRoot() {
      return getRootLayout();
   }

   public LinearLayout getRootLayout() {
      return this.rootView;
   }

   /**
    * Searches only rootView's children, so the header cannot be the root itself. The root is cast
    * to LinearLayout only after the lookup succeeds.
    */
   public static IdcardListHeaderRowBinding bind(View rootView) {
      TextView groupIdHeader = ViewBindings.findChildViewById(rootView, R.id.group_id_header);
      if (groupIdHeader == null) {
         int id = R.id.group_id_header;
         String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new IdcardListHeaderRowBinding((LinearLayout)rootView, groupIdHeader);
      }
   }

   public static IdcardListHeaderRowBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates unattached so that bind receives the row's own root. When attachToParent is true,
    * parent must be non-null.
    */
   public static IdcardListHeaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.idcard_list_header_row, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
