/*
 * Connects a view tree, either inflated from R.layout.idcard_dental_layout or supplied by the
 * caller, to typed references for its named descendants, and casts its root to RelativeLayout.
 * Four of those descendants are wrapped in bindings for their own nested layouts instead of being
 * stored as plain views. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. It performs 32 lookups in a fixed order and builds an instance only when
 * every lookup returns a view. Otherwise it throws a NullPointerException that names the first id
 * that could not be found. An instance stores only references, so callers read and change the
 * views directly through the public final fields.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.MiddleMultilineTextView;

import androidx.viewbinding.ViewBindings;

public final class IdcardDentalLayoutBinding {
   /**
    * Root of the bound tree, kept private and exposed only through getRoot and getRootLayout. bind
    * casts the view it was given to RelativeLayout, so a root of any other type throws
    * ClassCastException before the constructor runs.
    */
   private final RelativeLayout rootView;

   /**
    * Holds the binding object for the back_card_design child rather than the view itself. bind
    * creates it by passing that child to IdcardBackLayoutDesignBinding.bind.
    */
   public final IdcardBackLayoutDesignBinding backCardDesign;

   public final LinearLayout canvas;

   public final LinearLayout cardLayout;

   public final LinearLayout dentalMemberId;

   public final LinearLayout dentalPrimaryNetwork;

   /**
    * Holds the binding that IdcardDhmoLayoutBinding.bind builds for the dhmo_card_layout child.
    * Every check in that method's lookup chain therefore also runs each time this outer binding is
    * created.
    */
   public final IdcardDhmoLayoutBinding dhmoCardLayout;

   public final LinearLayout greyOutLayout;

   /**
    * Holds the binding that FrontIdcardImageRowBinding.bind builds from the image_sec_parent view.
    * IdcardDhmoLayoutBinding also looks up an image_sec_parent under its own root, and the search
    * here returns the first match among rootView's children in child order.
    */
   public final FrontIdcardImageRowBinding imageSecParent;

   public final ImageView mainLogo;

   public final TextView memberId;

   public final TextView networkKind;

   public final TextView networkName;

   /**
    * Holds the binding that IdcardPlanlevelLayoutBinding.bind builds from the
    * plan_level_card_layout child, not the child view itself.
    */
   public final IdcardPlanlevelLayoutBinding planLevelCardLayout;

   public final TextView planNo;

   public final RelativeLayout planholderContent;

   public final ImageView planholderImg;

   /**
    * Declared as the custom MiddleMultilineTextView, so the view with id planholder_name must be
    * that class or a subclass. The generic lookup result is cast on assignment, and any other
    * TextView class there throws ClassCastException.
    */
   public final MiddleMultilineTextView planholderName;

   public final RelativeLayout planholderRowParent;

   public final TextView planholderTitle;

   public final LinearLayout primaryVision;

   public final ProgressBar progressBar;

   public final LinearLayout rectangle1;

   public final LinearLayout shareLayout;

   public final TextView subscriber;

   public final LinearLayout subscriberContent;

   public final TextView subscriberName;

   /**
    * This is the androidx appcompat Toolbar, so the view with id toolbar must be that class for
    * the implicit cast in bind to succeed.
    */
   public final Toolbar toolbar;

   public final LinearLayout visionMember;

   public final TextView visionMemberId;

   public final TextView visionNetwork;

   public final LinearLayout visionNetworkCardFront;

   public final TextView visionNetworkName;

   /**
    * Private and called only from bind, after every lookup has returned a view. It stores the
    * references as given, so the binding and the view tree share the same view objects.
    */
   private IdcardDentalLayoutBinding(
      RelativeLayout rootView,
      IdcardBackLayoutDesignBinding backCardDesign,
      LinearLayout canvas,
      LinearLayout cardLayout,
      LinearLayout dentalMemberId,
      LinearLayout dentalPrimaryNetwork,
      IdcardDhmoLayoutBinding dhmoCardLayout,
      LinearLayout greyOutLayout,
      FrontIdcardImageRowBinding imageSecParent,
      ImageView mainLogo,
      TextView memberId,
      TextView networkKind,
      TextView networkName,
      IdcardPlanlevelLayoutBinding planLevelCardLayout,
      TextView planNo,
      RelativeLayout planholderContent,
      ImageView planholderImg,
      MiddleMultilineTextView planholderName,
      RelativeLayout planholderRowParent,
      TextView planholderTitle,
      LinearLayout primaryVision,
      ProgressBar progressBar,
      LinearLayout rectangle1,
      LinearLayout shareLayout,
      TextView subscriber,
      LinearLayout subscriberContent,
      TextView subscriberName,
      Toolbar toolbar,
      LinearLayout visionMember,
      TextView visionMemberId,
      TextView visionNetwork,
      LinearLayout visionNetworkCardFront,
      TextView visionNetworkName
   ) {
      this.rootView = rootView;
      this.backCardDesign = backCardDesign;
      this.canvas = canvas;
      this.cardLayout = cardLayout;
      this.dentalMemberId = dentalMemberId;
      this.dentalPrimaryNetwork = dentalPrimaryNetwork;
      this.dhmoCardLayout = dhmoCardLayout;
      this.greyOutLayout = greyOutLayout;
      this.imageSecParent = imageSecParent;
      this.mainLogo = mainLogo;
      this.memberId = memberId;
      this.networkKind = networkKind;
      this.networkName = networkName;
      this.planLevelCardLayout = planLevelCardLayout;
      this.planNo = planNo;
      this.planholderContent = planholderContent;
      this.planholderImg = planholderImg;
      this.planholderName = planholderName;
      this.planholderRowParent = planholderRowParent;
      this.planholderTitle = planholderTitle;
      this.primaryVision = primaryVision;
      this.progressBar = progressBar;
      this.rectangle1 = rectangle1;
      this.shareLayout = shareLayout;
      this.subscriber = subscriber;
      this.subscriberContent = subscriberContent;
      this.subscriberName = subscriberName;
      this.toolbar = toolbar;
      this.visionMember = visionMember;
      this.visionMemberId = visionMemberId;
      this.visionNetwork = visionNetwork;
      this.visionNetworkCardFront = visionNetworkCardFront;
      this.visionNetworkName = visionNetworkName;
   }

   /**
    * Returns the same object as getRootLayout, widened to View.
    */
   public View getRoot() {
      return getRootLayout();
   }

   /**
    * Keeps the RelativeLayout type so that callers can use layout-specific methods without a cast.
    */
   public RelativeLayout getRootLayout() {
      return this.rootView;
   }

   // Looks up every child view; leaving the block means the view with the current id is missing.
   public static IdcardDentalLayoutBinding bind(View rootView) {
      // Declared outside the labeled block so that its last value survives the exit and can name
      // the missing view in the exception below.
      int id;
      // Leaving this label, either through a break or by falling past the closing braces when an
      // outer check fails, always reaches the throw below. The only other way out is the return
      // inside the innermost check.
      findViews: {
         // Each step stores the next id in id before calling findChildViewById. That call runs
         // findViewById on each direct child of rootView and returns the first hit, or null if
         // there is none. It also returns null if rootView is not a ViewGroup, so a non-group root
         // fails at this first lookup.
         id = R.id.back_card_design;
         View child = ViewBindings.findChildViewById(rootView, id);
         if (child != null) {
            // The nested binding is built as soon as its view is found, before any of the
            // remaining lookups in this chain.
            IdcardBackLayoutDesignBinding backCardDesign = IdcardBackLayoutDesignBinding.bind(child);
            id = R.id.canvas;
            // The generic result is cast to LinearLayout on assignment. A view of an unrelated
            // class with id canvas throws ClassCastException here instead of reaching the null
            // check.
            LinearLayout canvas = ViewBindings.findChildViewById(rootView, id);
            if (canvas != null) {
               id = R.id.card_layout;
               LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
               if (cardLayout != null) {
                  id = R.id.dental_member_id;
                  LinearLayout dentalMemberId = ViewBindings.findChildViewById(rootView, id);
                  if (dentalMemberId != null) {
                     id = R.id.dental_primary_network;
                     LinearLayout dentalPrimaryNetwork = ViewBindings.findChildViewById(rootView, id);
                     if (dentalPrimaryNetwork != null) {
                        id = R.id.dhmo_card_layout;
                        // child is reused for each nested layout's root view. The nested bind call
                        // consumes it before the next nested-layout lookup overwrites it.
                        child = ViewBindings.findChildViewById(rootView, id);
                        if (child != null) {
                           // IdcardDhmoLayoutBinding.bind runs its own chain of 23 lookups inside
                           // this child and casts the child to ScrollView. If any inner view is
                           // missing, it throws with that inner id, so the exception that escapes
                           // here can name a view from the nested layout.
                           IdcardDhmoLayoutBinding dhmoCardLayout = IdcardDhmoLayoutBinding.bind(child);
                           id = R.id.greyOutLayout;
                           LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
                           if (greyOutLayout != null) {
                              // card_layout, image_sec_parent and main_logo are also ids that
                              // IdcardDhmoLayoutBinding.bind looks up. Because these searches
                              // cover all of rootView's children, a match can come from inside
                              // dhmo_card_layout if that child precedes the intended one in child
                              // order.
                              id = R.id.image_sec_parent;
                              child = ViewBindings.findChildViewById(rootView, id);
                              if (child != null) {
                                 FrontIdcardImageRowBinding imageSecParent = FrontIdcardImageRowBinding.bind(child);
                                 id = R.id.main_logo;
                                 ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
                                 if (mainLogo != null) {
                                    id = R.id.member_id;
                                    TextView memberId = ViewBindings.findChildViewById(rootView, id);
                                    if (memberId != null) {
                                       id = R.id.network_kind;
                                       TextView networkKind = ViewBindings.findChildViewById(rootView, id);
                                       if (networkKind != null) {
                                          id = R.id.network_name;
                                          TextView networkName = ViewBindings.findChildViewById(rootView, id);
                                          if (networkName != null) {
                                             id = R.id.plan_level_card_layout;
                                             child = ViewBindings.findChildViewById(rootView, id);
                                             if (child != null) {
                                                IdcardPlanlevelLayoutBinding planLevelCardLayout = IdcardPlanlevelLayoutBinding.bind(child);
                                                id = R.id.plan_no;
                                                TextView planNo = ViewBindings.findChildViewById(rootView, id);
                                                if (planNo != null) {
                                                   id = R.id.planholder_content;
                                                   RelativeLayout planholderContent = ViewBindings.findChildViewById(rootView, id);
                                                   if (planholderContent != null) {
                                                      id = R.id.planholder_img;
                                                      ImageView planholderImg = ViewBindings.findChildViewById(rootView, id);
                                                      if (planholderImg != null) {
                                                         id = R.id.planholder_name;
                                                         // Like the field, this lookup requires
                                                         // MiddleMultilineTextView or a subclass at
                                                         // planholder_name; any other class fails the cast on
                                                         // assignment.
                                                         MiddleMultilineTextView planholderName = ViewBindings.findChildViewById(rootView, id);
                                                         if (planholderName != null) {
                                                            id = R.id.planholder_row_parent;
                                                            RelativeLayout planholderRowParent = ViewBindings.findChildViewById(rootView, id);
                                                            if (planholderRowParent != null) {
                                                               id = R.id.planholder_title;
                                                               TextView planholderTitle = ViewBindings.findChildViewById(rootView, id);
                                                               if (planholderTitle != null) {
                                                                  id = R.id.primary_vision;
                                                                  LinearLayout primaryVision = ViewBindings.findChildViewById(rootView, id);
                                                                  if (primaryVision != null) {
                                                                     id = R.id.progressBar;
                                                                     ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                     if (progressBar != null) {
                                                                        id = R.id.rectangle_1;
                                                                        LinearLayout rectangle1 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rectangle1 != null) {
                                                                           id = R.id.share_layout;
                                                                           LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
                                                                           if (shareLayout != null) {
                                                                              id = R.id.subscriber;
                                                                              TextView subscriber = ViewBindings.findChildViewById(rootView, id);
                                                                              if (subscriber != null) {
                                                                                 id = R.id.subscriber_content;
                                                                                 LinearLayout subscriberContent = ViewBindings.findChildViewById(rootView, id);
                                                                                 if (subscriberContent != null) {
                                                                                    id = R.id.subscriber_name;
                                                                                    TextView subscriberName = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (subscriberName != null) {
                                                                                       id = R.id.toolbar;
                                                                                       Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                       if (toolbar != null) {
                                                                                          id = R.id.vision_member;
                                                                                          LinearLayout visionMember = ViewBindings.findChildViewById(rootView, id);
                                                                                          if (visionMember != null) {
                                                                                             id = R.id.vision_member_id;
                                                                                             TextView visionMemberId = ViewBindings.findChildViewById(rootView, id);
                                                                                             if (visionMemberId != null) {
                                                                                                id = R.id.vision_network;
                                                                                                TextView visionNetwork = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (visionNetwork != null) {
                                                                                                   id = R.id.vision_network_card_front;
                                                                                                   LinearLayout visionNetworkCardFront = ViewBindings.findChildViewById(rootView, id);
                                                                                                   if (visionNetworkCardFront != null) {
                                                                                                      id = R.id.vision_network_name;
                                                                                                      TextView visionNetworkName = ViewBindings.findChildViewById(rootView, id);
                                                                                                      if (visionNetworkName != null) {
                                                                                                         // Reached only when all 32 lookups succeeded.
                                                                                                         // rootView is cast to RelativeLayout here, after the
                                                                                                         // child lookups, so a wrong root type is reported
                                                                                                         // only when every child is present.
                                                                                                         return new IdcardDentalLayoutBinding(
                                                                                                            (RelativeLayout)rootView,
                                                                                                            backCardDesign,
                                                                                                            canvas,
                                                                                                            cardLayout,
                                                                                                            dentalMemberId,
                                                                                                            dentalPrimaryNetwork,
                                                                                                            dhmoCardLayout,
                                                                                                            greyOutLayout,
                                                                                                            imageSecParent,
                                                                                                            mainLogo,
                                                                                                            memberId,
                                                                                                            networkKind,
                                                                                                            networkName,
                                                                                                            planLevelCardLayout,
                                                                                                            planNo,
                                                                                                            planholderContent,
                                                                                                            planholderImg,
                                                                                                            planholderName,
                                                                                                            planholderRowParent,
                                                                                                            planholderTitle,
                                                                                                            primaryVision,
                                                                                                            progressBar,
                                                                                                            rectangle1,
                                                                                                            shareLayout,
                                                                                                            subscriber,
                                                                                                            subscriberContent,
                                                                                                            subscriberName,
                                                                                                            toolbar,
                                                                                                            visionMember,
                                                                                                            visionMemberId,
                                                                                                            visionNetwork,
                                                                                                            visionNetworkCardFront,
                                                                                                            visionNetworkName
                                                                                                         );
                                                                                                      }
                                                                                                   }
                                                                                                   // Reached when visionNetworkCardFront or
                                                                                                   // visionNetworkName is null. For example, a missing
                                                                                                   // vision_network_name leaves id equal to
                                                                                                   // R.id.vision_network_name, and that id's name ends
                                                                                                   // up in the message.
                                                                                                   break findViews;
                                                                                                }
                                                                                             }
                                                                                             break findViews;
                                                                                          }
                                                                                       }
                                                                                       break findViews;
                                                                                    }
                                                                                 }
                                                                                 break findViews;
                                                                              }
                                                                           }
                                                                           break findViews;
                                                                        }
                                                                     }
                                                                     break findViews;
                                                                  }
                                                               }
                                                               break findViews;
                                                            }
                                                         }
                                                         break findViews;
                                                      }
                                                   }
                                                   break findViews;
                                                }
                                             }
                                             break findViews;
                                          }
                                          break findViews;
                                       }
                                       break findViews;
                                    }
                                    break findViews;
                                 }
                                 break findViews;
                              }
                              break findViews;
                           }
                           break findViews;
                        }
                        break findViews;
                     }
                     break findViews;
                  }
                  break findViews;
               }
               // Reached when card_layout is missing. A missing canvas or back_card_design hits no
               // break and leaves the block by falling past its closing braces, which has the same
               // result.
               break findViews;
            }
         }
      }

      // getResourceName expands the numeric id into the resource's full package:type/entry name.
      // The lookup runs only on the failure path, so a successful bind never reads Resources.
      String resourceName = rootView.getResources().getResourceName(id);
      // The exception type is NullPointerException even though nothing was dereferenced. The
      // message text is the only place the missing id appears.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates without a parent, so the layout attributes on the root tag are not resolved against
    * any container and the view stays unattached.
    */
   public static IdcardDentalLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates the layout and then binds it. When attachToParent is true, parent must be non-null,
    * because addView is called on it directly.
    */
   public static IdcardDentalLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always passes false for attachToRoot so that inflate returns the layout's own root. With
      // true it would return parent, and bind would then cast parent and search parent's children.
      // Passing parent still lets the inflater build layout params that suit it.
      View root = inflater.inflate(R.layout.idcard_dental_layout, parent, false);
      if (attachToParent) {
         // The view is attached before bind runs, so if bind throws, the view remains a child of
         // parent.
         parent.addView(root);
      }

      // The freshly inflated root goes through the same lookup chain as a view passed to bind
      // directly.
      return bind(root);
   }
}
