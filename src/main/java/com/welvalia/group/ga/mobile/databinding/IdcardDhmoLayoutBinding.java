/*
 * Binds a view tree, either inflated from R.layout.idcard_dhmo_layout or supplied by the caller,
 * to typed references for 23 named descendants, and casts its root to ScrollView. One of those
 * descendants, image_sec_parent, is stored as a FrontIdcardImageRowBinding rather than as a view.
 * bind performs the lookups in a fixed order inside nested null checks and calls the private
 * constructor only when all of them succeed. Otherwise the most recently tried id names the
 * missing view in a NullPointerException. Both inflate overloads funnel into bind, and
 * IdcardDentalLayoutBinding.bind also calls it on its dhmo_card_layout child, so these checks run
 * whenever that outer binding is created.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.MiddleMultilineTextView;

import androidx.viewbinding.ViewBindings;

public final class IdcardDhmoLayoutBinding {
   /**
    * Held as ScrollView because bind casts its argument to that type. The cast happens in the
    * return statement after all lookups, so a root of another type throws ClassCastException only
    * when every child is present.
    */
   private final ScrollView rootView;

   public final LinearLayout cardLayout;

   public final LinearLayout dhmoDentalPrimaryNetwork;

   public final TextView dhmoNetworkKind;

   public final TextView dhmoNetworkName;

   public final LinearLayout dhmoOfficeVisitCopay;

   public final TextView dhmoPlanKind;

   public final TextView dhmoPlanNo;

   public final LinearLayout dhmoPlanRow;

   public final TextView dhmoPlanType;

   public final RelativeLayout dhmoPlanholderContent;

   public final ImageView dhmoPlanholderImg;

   /**
    * The view with id dhmo_planholder_name must be a MiddleMultilineTextView or a subclass,
    * otherwise the assignment in bind throws ClassCastException.
    */
   public final MiddleMultilineTextView dhmoPlanholderName;

   public final RelativeLayout dhmoPlanholderRowParent;

   public final TextView dhmoPlanholderTitle;

   public final LinearLayout dhmoSubscriberContent;

   public final TextView dhmoSubscriberId;

   public final LinearLayout dhmoSubscriberIdContent;

   public final TextView dhmoSubscriberName;

   public final TextView dhmoSubscriberNameKind;

   /**
    * Holds the binding built from the image_sec_parent view rather than the view itself. The same
    * id is looked up again by IdcardDentalLayoutBinding across its whole tree.
    */
   public final FrontIdcardImageRowBinding imageSecParent;

   public final ImageView mainLogo;

   public final TextView officeVisitCopay;

   public final LinearLayout rectangle3;

   /**
    * Only bind calls this. Every view argument has already been null-checked, and imageSecParent
    * is whatever FrontIdcardImageRowBinding.bind returned.
    */
   private IdcardDhmoLayoutBinding(
      ScrollView rootView,
      LinearLayout cardLayout,
      LinearLayout dhmoDentalPrimaryNetwork,
      TextView dhmoNetworkKind,
      TextView dhmoNetworkName,
      LinearLayout dhmoOfficeVisitCopay,
      TextView dhmoPlanKind,
      TextView dhmoPlanNo,
      LinearLayout dhmoPlanRow,
      TextView dhmoPlanType,
      RelativeLayout dhmoPlanholderContent,
      ImageView dhmoPlanholderImg,
      MiddleMultilineTextView dhmoPlanholderName,
      RelativeLayout dhmoPlanholderRowParent,
      TextView dhmoPlanholderTitle,
      LinearLayout dhmoSubscriberContent,
      TextView dhmoSubscriberId,
      LinearLayout dhmoSubscriberIdContent,
      TextView dhmoSubscriberName,
      TextView dhmoSubscriberNameKind,
      FrontIdcardImageRowBinding imageSecParent,
      ImageView mainLogo,
      TextView officeVisitCopay,
      LinearLayout rectangle3
   ) {
      this.rootView = rootView;
      this.cardLayout = cardLayout;
      this.dhmoDentalPrimaryNetwork = dhmoDentalPrimaryNetwork;
      this.dhmoNetworkKind = dhmoNetworkKind;
      this.dhmoNetworkName = dhmoNetworkName;
      this.dhmoOfficeVisitCopay = dhmoOfficeVisitCopay;
      this.dhmoPlanKind = dhmoPlanKind;
      this.dhmoPlanNo = dhmoPlanNo;
      this.dhmoPlanRow = dhmoPlanRow;
      this.dhmoPlanType = dhmoPlanType;
      this.dhmoPlanholderContent = dhmoPlanholderContent;
      this.dhmoPlanholderImg = dhmoPlanholderImg;
      this.dhmoPlanholderName = dhmoPlanholderName;
      this.dhmoPlanholderRowParent = dhmoPlanholderRowParent;
      this.dhmoPlanholderTitle = dhmoPlanholderTitle;
      this.dhmoSubscriberContent = dhmoSubscriberContent;
      this.dhmoSubscriberId = dhmoSubscriberId;
      this.dhmoSubscriberIdContent = dhmoSubscriberIdContent;
      this.dhmoSubscriberName = dhmoSubscriberName;
      this.dhmoSubscriberNameKind = dhmoSubscriberNameKind;
      this.imageSecParent = imageSecParent;
      this.mainLogo = mainLogo;
      this.officeVisitCopay = officeVisitCopay;
      this.rectangle3 = rectangle3;
   }

   /**
    * Returns the same object as getRootLayout, widened to View.
    */
   public View getRoot() {
      return getRootLayout();
   }

   /**
    * Keeps the ScrollView type so that callers can use scrolling methods without a cast.
    */
   public ScrollView getRootLayout() {
      return this.rootView;
   }

   /**
    * Unlike IdcardDentalLayoutBinding.bind, this method uses no label. Every failed check simply
    * falls past the remaining closing braces to the throw, and only the innermost branch returns.
    */
   public static IdcardDhmoLayoutBinding bind(View rootView) {
      // id is updated before each lookup so that it still holds the failed id when control drops
      // out. For example, a null dhmo_plan_row leaves id equal to R.id.dhmo_plan_row, and the
      // message ends in that resource's full name.
      int id = R.id.card_layout;
      // findChildViewById calls findViewById on each direct child of rootView and returns the
      // first hit. It returns null if rootView is not a ViewGroup, so a non-group root fails at
      // this first check. The match is cast to the declared type on assignment.
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout != null) {
         id = R.id.dhmo_dental_primary_network;
         LinearLayout dhmoDentalPrimaryNetwork = ViewBindings.findChildViewById(rootView, id);
         if (dhmoDentalPrimaryNetwork != null) {
            id = R.id.dhmo_network_kind;
            TextView dhmoNetworkKind = ViewBindings.findChildViewById(rootView, id);
            if (dhmoNetworkKind != null) {
               id = R.id.dhmo_network_name;
               TextView dhmoNetworkName = ViewBindings.findChildViewById(rootView, id);
               if (dhmoNetworkName != null) {
                  id = R.id.dhmo_office_visit_copay;
                  LinearLayout dhmoOfficeVisitCopay = ViewBindings.findChildViewById(rootView, id);
                  if (dhmoOfficeVisitCopay != null) {
                     id = R.id.dhmo_plan_kind;
                     TextView dhmoPlanKind = ViewBindings.findChildViewById(rootView, id);
                     if (dhmoPlanKind != null) {
                        id = R.id.dhmo_plan_no;
                        TextView dhmoPlanNo = ViewBindings.findChildViewById(rootView, id);
                        if (dhmoPlanNo != null) {
                           id = R.id.dhmo_plan_row;
                           LinearLayout dhmoPlanRow = ViewBindings.findChildViewById(rootView, id);
                           if (dhmoPlanRow != null) {
                              id = R.id.dhmo_plan_type;
                              TextView dhmoPlanType = ViewBindings.findChildViewById(rootView, id);
                              if (dhmoPlanType != null) {
                                 id = R.id.dhmo_planholder_content;
                                 RelativeLayout dhmoPlanholderContent = ViewBindings.findChildViewById(rootView, id);
                                 if (dhmoPlanholderContent != null) {
                                    id = R.id.dhmo_planholder_img;
                                    ImageView dhmoPlanholderImg = ViewBindings.findChildViewById(rootView, id);
                                    if (dhmoPlanholderImg != null) {
                                       id = R.id.dhmo_planholder_name;
                                       // The implicit cast requires the view with id
                                       // dhmo_planholder_name to be a MiddleMultilineTextView or a
                                       // subclass.
                                       MiddleMultilineTextView dhmoPlanholderName = ViewBindings.findChildViewById(rootView, id);
                                       if (dhmoPlanholderName != null) {
                                          id = R.id.dhmo_planholder_row_parent;
                                          RelativeLayout dhmoPlanholderRowParent = ViewBindings.findChildViewById(rootView, id);
                                          if (dhmoPlanholderRowParent != null) {
                                             id = R.id.dhmo_planholder_title;
                                             TextView dhmoPlanholderTitle = ViewBindings.findChildViewById(rootView, id);
                                             if (dhmoPlanholderTitle != null) {
                                                id = R.id.dhmo_subscriber_content;
                                                LinearLayout dhmoSubscriberContent = ViewBindings.findChildViewById(rootView, id);
                                                if (dhmoSubscriberContent != null) {
                                                   id = R.id.dhmo_subscriber_id;
                                                   TextView dhmoSubscriberId = ViewBindings.findChildViewById(rootView, id);
                                                   if (dhmoSubscriberId != null) {
                                                      id = R.id.dhmo_subscriber_id_content;
                                                      LinearLayout dhmoSubscriberIdContent = ViewBindings.findChildViewById(rootView, id);
                                                      if (dhmoSubscriberIdContent != null) {
                                                         id = R.id.dhmo_subscriber_name;
                                                         TextView dhmoSubscriberName = ViewBindings.findChildViewById(rootView, id);
                                                         if (dhmoSubscriberName != null) {
                                                            id = R.id.dhmo_subscriber_name_kind;
                                                            TextView dhmoSubscriberNameKind = ViewBindings.findChildViewById(rootView, id);
                                                            if (dhmoSubscriberNameKind != null) {
                                                               id = R.id.image_sec_parent;
                                                               // Kept as a plain View because it is only passed to
                                                               // FrontIdcardImageRowBinding.bind, which builds the
                                                               // nested binding from it.
                                                               View imageSecParentView = ViewBindings.findChildViewById(rootView, id);
                                                               if (imageSecParentView != null) {
                                                                  FrontIdcardImageRowBinding imageSecParent = FrontIdcardImageRowBinding.bind(imageSecParentView);
                                                                  id = R.id.main_logo;
                                                                  ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
                                                                  if (mainLogo != null) {
                                                                     id = R.id.office_visit_copay;
                                                                     TextView officeVisitCopay = ViewBindings.findChildViewById(rootView, id);
                                                                     if (officeVisitCopay != null) {
                                                                        id = R.id.rectangle_3;
                                                                        LinearLayout rectangle3 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rectangle3 != null) {
                                                                           // All 23 lookups succeeded. rootView is cast to
                                                                           // ScrollView only at this point.
                                                                           return new IdcardDhmoLayoutBinding(
                                                                              (ScrollView)rootView,
                                                                              cardLayout,
                                                                              dhmoDentalPrimaryNetwork,
                                                                              dhmoNetworkKind,
                                                                              dhmoNetworkName,
                                                                              dhmoOfficeVisitCopay,
                                                                              dhmoPlanKind,
                                                                              dhmoPlanNo,
                                                                              dhmoPlanRow,
                                                                              dhmoPlanType,
                                                                              dhmoPlanholderContent,
                                                                              dhmoPlanholderImg,
                                                                              dhmoPlanholderName,
                                                                              dhmoPlanholderRowParent,
                                                                              dhmoPlanholderTitle,
                                                                              dhmoSubscriberContent,
                                                                              dhmoSubscriberId,
                                                                              dhmoSubscriberIdContent,
                                                                              dhmoSubscriberName,
                                                                              dhmoSubscriberNameKind,
                                                                              imageSecParent,
                                                                              mainLogo,
                                                                              officeVisitCopay,
                                                                              rectangle3
                                                                           );
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. id still holds that lookup's id, and
      // getResourceName expands it to the full package:type/entry name.
      String resourceName = rootView.getResources().getResourceName(id);
      // The exception is a NullPointerException, and the missing id appears only in its message.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates without a parent, so the layout attributes on the root tag are not resolved against
    * any container and the view stays unattached.
    */
   public static IdcardDhmoLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static IdcardDhmoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false so that inflate returns this layout's own root for bind.
      // Attachment is done separately, and a true attachToParent with a null parent throws at
      // addView.
      View root = inflater.inflate(R.layout.idcard_dhmo_layout, parent, false);
      if (attachToParent) {
         // The view is attached before bind runs, so it stays in parent even if bind then throws.
         parent.addView(root);
      }

      return bind(root);
   }
}
