/*
 * Wraps the content_dentist_search layout so callers reach its 30 child views through typed final
 * fields instead of repeated lookups. A binding comes from inflate, which inflates the layout and
 * can attach it to a parent, or from bind, which takes a view that is already inflated; both paths
 * end in bind. bind looks up every required id beneath the root in a fixed order and calls the
 * private constructor only when all of them are present; otherwise it throws, naming the first id
 * it could not find. The root must be a RelativeLayout, and getRoot and getRoot_2 return that same
 * root object.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Instances hold their views and nothing else: every field is final, set once in the constructor,
 * and no method changes them afterwards.
 */
public final class ContentDentistSearchBinding {
   /**
    * The inflated or bound root itself, kept private and exposed through getRoot and getRoot_2.
    * bind casts the incoming view to RelativeLayout to fill it, so a root of any other type fails
    * with ClassCastException.
    */
   @NonNull
   private final RelativeLayout rootView;
   /**
    * Bound from R.id.bottom_layout, the first id bind checks. The id uses an underscore name while
    * the field uses camel case, so search for the id form when changing the layout.
    */
   @NonNull
   public final RelativeLayout bottomLayout;
   /**
    * Bound from R.id.btnSearch. Like every public field here it is non-null once construction
    * succeeds, because bind throws before reaching the constructor if any lookup returns null.
    */
   @NonNull
   public final Button btnSearch;
   /**
    * Bound from R.id.button2 and typed as Iconview, so the view carrying that id must be an
    * Iconview or the assignment in bind fails with ClassCastException.
    */
   @NonNull
   public final Iconview button2;
   /**
    * Bound from R.id.dentalNetworkLayout, the fourth id in the check order.
    */
   @NonNull
   public final RelativeLayout dentalNetworkLayout;
   /**
    * Bound from R.id.editText2 but declared as a plain TextView, unlike editText3 and editText4,
    * so only TextView methods are reachable through this field.
    */
   @NonNull
   public final TextView editText2;
   /**
    * Bound from R.id.editText3; the view with that id must be a TextInputEditText.
    */
   @NonNull
   public final TextInputEditText editText3;
   /**
    * Bound from R.id.editText4, checked right after editText3.
    */
   @NonNull
   public final TextInputEditText editText4;
   /**
    * Bound from R.id.firstNameLayout, a RelativeLayout.
    */
   @NonNull
   public final RelativeLayout firstNameLayout;
   /**
    * Bound from R.id.greyOutLayout and typed as LinearLayout rather than RelativeLayout, unlike
    * the other layout fields nearby.
    */
   @NonNull
   public final LinearLayout greyOutLayout;
   /**
    * Bound from R.id.lastNameLayout, a RelativeLayout.
    */
   @NonNull
   public final RelativeLayout lastNameLayout;
   /**
    * Bound from R.id.loc, a RelativeLayout, and checked eleventh.
    */
   @NonNull
   public final RelativeLayout loc;
   /**
    * Bound from R.id.plan_info and, like button2, typed as Iconview.
    */
   @NonNull
   public final Iconview planInfo;
   /**
    * Bound from R.id.plan_label, a LinearLayout.
    */
   @NonNull
   public final LinearLayout planLabel;
   /**
    * Bound from R.id.progressBar. This class never changes its visibility or progress; it only
    * hands out the reference.
    */
   @NonNull
   public final ProgressBar progressBar;
   /**
    * Bound from R.id.rb_elite. The six RadioButton fields are looked up one by one by id,
    * separately from the two RadioGroup fields, and bind does not check which group each button
    * sits in.
    */
   @NonNull
   public final RadioButton rbElite;
   /**
    * Bound from R.id.rb_mdc.
    */
   @NonNull
   public final RadioButton rbMdc;
   /**
    * Bound from R.id.rb_network_1; the id puts an underscore before the digit, while the field
    * name does not.
    */
   @NonNull
   public final RadioButton rbNetwork1;
   /**
    * Bound from R.id.rb_network_2.
    */
   @NonNull
   public final RadioButton rbNetwork2;
   /**
    * Bound from R.id.rb_ppo.
    */
   @NonNull
   public final RadioButton rbPpo;
   /**
    * Bound from R.id.rb_select_network.
    */
   @NonNull
   public final RadioButton rbSelectNetwork;
   /**
    * Bound from R.id.rg_dental_network, a RadioGroup.
    */
   @NonNull
   public final RadioGroup rgDentalNetwork;
   /**
    * Bound from R.id.rg_dental_plan, a RadioGroup checked right after rgDentalNetwork.
    */
   @NonNull
   public final RadioGroup rgDentalPlan;
   /**
    * Bound from R.id.scroll, a ScrollView.
    */
   @NonNull
   public final ScrollView scroll;
   /**
    * Bound from R.id.segmentedButtonGroup and typed with the segmented-button library class, so
    * the layout must use that exact view type.
    */
   @NonNull
   public final SegmentedButtonGroup segmentedButtonGroup;
   /**
    * Bound from R.id.textView11; the numbered text views are bound in field order, not numeric
    * order.
    */
   @NonNull
   public final TextView textView11;
   /**
    * Bound from R.id.textView12.
    */
   @NonNull
   public final TextView textView12;
   /**
    * Bound from R.id.textView3.
    */
   @NonNull
   public final TextView textView3;
   /**
    * Bound from R.id.textView4.
    */
   @NonNull
   public final TextView textView4;
   /**
    * Bound from R.id.textView6.
    */
   @NonNull
   public final TextView textView6;
   /**
    * Bound from R.id.textView7, the last id bind checks.
    */
   @NonNull
   public final TextView textView7;

   private ContentDentistSearchBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout, @NonNull Button btnSearch, @NonNull Iconview button2, @NonNull RelativeLayout dentalNetworkLayout, @NonNull TextView editText2, @NonNull TextInputEditText editText3, @NonNull TextInputEditText editText4, @NonNull RelativeLayout firstNameLayout, @NonNull LinearLayout greyOutLayout, @NonNull RelativeLayout lastNameLayout, @NonNull RelativeLayout loc, @NonNull Iconview planInfo, @NonNull LinearLayout planLabel, @NonNull ProgressBar progressBar, @NonNull RadioButton rbElite, @NonNull RadioButton rbMdc, @NonNull RadioButton rbNetwork1, @NonNull RadioButton rbNetwork2, @NonNull RadioButton rbPpo, @NonNull RadioButton rbSelectNetwork, @NonNull RadioGroup rgDentalNetwork, @NonNull RadioGroup rgDentalPlan, @NonNull ScrollView scroll, @NonNull SegmentedButtonGroup segmentedButtonGroup, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView textView7) {
      this.rootView = rootView;
      this.bottomLayout = bottomLayout;
      this.btnSearch = btnSearch;
      this.button2 = button2;
      this.dentalNetworkLayout = dentalNetworkLayout;
      this.editText2 = editText2;
      this.editText3 = editText3;
      this.editText4 = editText4;
      this.firstNameLayout = firstNameLayout;
      this.greyOutLayout = greyOutLayout;
      this.lastNameLayout = lastNameLayout;
      this.loc = loc;
      this.planInfo = planInfo;
      this.planLabel = planLabel;
      this.progressBar = progressBar;
      this.rbElite = rbElite;
      this.rbMdc = rbMdc;
      this.rbNetwork1 = rbNetwork1;
      this.rbNetwork2 = rbNetwork2;
      this.rbPpo = rbPpo;
      this.rbSelectNetwork = rbSelectNetwork;
      this.rgDentalNetwork = rgDentalNetwork;
      this.rgDentalPlan = rgDentalPlan;
      this.scroll = scroll;
      this.segmentedButtonGroup = segmentedButtonGroup;
      this.textView11 = textView11;
      this.textView12 = textView12;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView6 = textView6;
      this.textView7 = textView7;
   }

   /**
    * Returns the same object as getRoot_2, widened to View for callers that need only a plain
    * view.
    */
   @NonNull
   public View getRoot() {
      return getRoot_2();
   }

   /**
    * Returns the root with its concrete RelativeLayout type, so RelativeLayout methods can be
    * called without a cast.
    */
   @NonNull
   public RelativeLayout getRoot_2() {
      return this.rootView;
   }

   /**
    * With no parent, the inflater has nothing to build layout params from, so layout attributes on
    * the root element take effect only once the root is added somewhere with params.
    */
   @NonNull
   public static ContentDentistSearchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    * Passing parent even without attaching lets the inflater give the root layout params that
    * match the parent.
    */
   @NonNull
   public static ContentDentistSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated unattached and then attached by hand, so that the layout
      // root itself, not the parent, comes back and can be handed to bind.
      View root = inflater.inflate(R.layout.content_dentist_search, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // Even when attached, the binding is built from root afterwards, so a missing id throws
      // while the view is already inside parent.
      return bind(root);
   }

   /**
    * Works on any already-inflated view whose hierarchy holds the required ids. Every one of the
    * 30 ids must resolve to a view of the declared type; a single missing id aborts the whole
    * binding.
    */
   @NonNull
   public static ContentDentistSearchBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup that came back null. Each failing branch sets it and falls out
      // of the nesting to the throw at the end, so only the first missing id in check order is
      // reported. For example, if both R.id.loc and R.id.textView7 are absent, the message names
      // loc, because loc is checked eleventh and textView7 last.
      int id;
      // The generic lookup takes its target type from the variable, so a view with this id but a
      // different type raises ClassCastException here instead of the missing-view exception.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
         id = R.id.bottom_layout;
      } else {
         Button btnSearch = ViewBindings.findChildViewById(rootView, R.id.btnSearch);
         if (btnSearch == null) {
            id = R.id.btnSearch;
         } else {
            Iconview button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
            if (button2 == null) {
               id = R.id.button2;
            } else {
               RelativeLayout dentalNetworkLayout = ViewBindings.findChildViewById(rootView, R.id.dentalNetworkLayout);
               if (dentalNetworkLayout == null) {
                  id = R.id.dentalNetworkLayout;
               } else {
                  TextView editText2 = ViewBindings.findChildViewById(rootView, R.id.editText2);
                  if (editText2 == null) {
                     id = R.id.editText2;
                  } else {
                     TextInputEditText editText3 = ViewBindings.findChildViewById(rootView, R.id.editText3);
                     if (editText3 == null) {
                        id = R.id.editText3;
                     } else {
                        TextInputEditText editText4 = ViewBindings.findChildViewById(rootView, R.id.editText4);
                        if (editText4 == null) {
                           id = R.id.editText4;
                        } else {
                           RelativeLayout firstNameLayout = ViewBindings.findChildViewById(rootView, R.id.firstNameLayout);
                           if (firstNameLayout == null) {
                              id = R.id.firstNameLayout;
                           } else {
                              LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, R.id.greyOutLayout);
                              if (greyOutLayout == null) {
                                 id = R.id.greyOutLayout;
                              } else {
                                 RelativeLayout lastNameLayout = ViewBindings.findChildViewById(rootView, R.id.lastNameLayout);
                                 if (lastNameLayout == null) {
                                    id = R.id.lastNameLayout;
                                 } else {
                                    RelativeLayout loc = ViewBindings.findChildViewById(rootView, R.id.loc);
                                    if (loc == null) {
                                       id = R.id.loc;
                                    } else {
                                       Iconview planInfo = ViewBindings.findChildViewById(rootView, R.id.plan_info);
                                       if (planInfo == null) {
                                          id = R.id.plan_info;
                                       } else {
                                          LinearLayout planLabel = ViewBindings.findChildViewById(rootView, R.id.plan_label);
                                          if (planLabel == null) {
                                             id = R.id.plan_label;
                                          } else {
                                             ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                             if (progressBar == null) {
                                                id = R.id.progressBar;
                                             } else {
                                                // The radio buttons are checked before the groups
                                                // that hold them; the order decides only which id an
                                                // error message names, not whether binding succeeds.
                                                RadioButton rbElite = ViewBindings.findChildViewById(rootView, R.id.rb_elite);
                                                if (rbElite == null) {
                                                   id = R.id.rb_elite;
                                                } else {
                                                   RadioButton rbMdc = ViewBindings.findChildViewById(rootView, R.id.rb_mdc);
                                                   if (rbMdc == null) {
                                                      id = R.id.rb_mdc;
                                                   } else {
                                                      RadioButton rbNetwork1 = ViewBindings.findChildViewById(rootView, R.id.rb_network_1);
                                                      if (rbNetwork1 == null) {
                                                         id = R.id.rb_network_1;
                                                      } else {
                                                         RadioButton rbNetwork2 = ViewBindings.findChildViewById(rootView, R.id.rb_network_2);
                                                         if (rbNetwork2 == null) {
                                                            id = R.id.rb_network_2;
                                                         } else {
                                                            RadioButton rbPpo = ViewBindings.findChildViewById(rootView, R.id.rb_ppo);
                                                            if (rbPpo == null) {
                                                               id = R.id.rb_ppo;
                                                            } else {
                                                               RadioButton rbSelectNetwork = ViewBindings.findChildViewById(rootView, R.id.rb_select_network);
                                                               if (rbSelectNetwork == null) {
                                                                  id = R.id.rb_select_network;
                                                               } else {
                                                                  RadioGroup rgDentalNetwork = ViewBindings.findChildViewById(rootView, R.id.rg_dental_network);
                                                                  if (rgDentalNetwork == null) {
                                                                     id = R.id.rg_dental_network;
                                                                  } else {
                                                                     RadioGroup rgDentalPlan = ViewBindings.findChildViewById(rootView, R.id.rg_dental_plan);
                                                                     if (rgDentalPlan == null) {
                                                                        id = R.id.rg_dental_plan;
                                                                     } else {
                                                                        ScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);
                                                                        if (scroll == null) {
                                                                           id = R.id.scroll;
                                                                        } else {
                                                                           // The last lookup that uses a library view type; the
                                                                           // remaining lookups are plain TextViews.
                                                                           SegmentedButtonGroup segmentedButtonGroup = ViewBindings.findChildViewById(rootView, R.id.segmentedButtonGroup);
                                                                           if (segmentedButtonGroup == null) {
                                                                              id = R.id.segmentedButtonGroup;
                                                                           } else {
                                                                              TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
                                                                              if (textView11 == null) {
                                                                                 id = R.id.textView11;
                                                                              } else {
                                                                                 TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
                                                                                 if (textView12 == null) {
                                                                                    id = R.id.textView12;
                                                                                 } else {
                                                                                    // textView3 through textView7 are checked after
                                                                                    // textView11 and textView12, so with textView3 and
                                                                                    // textView12 both missing, the report names
                                                                                    // textView12.
                                                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
                                                                                    if (textView3 == null) {
                                                                                       id = R.id.textView3;
                                                                                    } else {
                                                                                       TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
                                                                                       if (textView4 == null) {
                                                                                          id = R.id.textView4;
                                                                                       } else {
                                                                                          TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
                                                                                          if (textView6 == null) {
                                                                                             id = R.id.textView6;
                                                                                          } else {
                                                                                             TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
                                                                                             if (textView7 != null) {
                                                                                                // Reached only when all 30 lookups succeeded.
                                                                                                // rootView is cast only here, so a root that is not
                                                                                                // a RelativeLayout passes every lookup and then
                                                                                                // fails with ClassCastException.
                                                                                                return new ContentDentistSearchBinding((RelativeLayout)rootView, bottomLayout, btnSearch, button2, dentalNetworkLayout, editText2, editText3, editText4, firstNameLayout, greyOutLayout, lastNameLayout, loc, planInfo, planLabel, progressBar, rbElite, rbMdc, rbNetwork1, rbNetwork2, rbPpo, rbSelectNetwork, rgDentalNetwork, rgDentalPlan, scroll, segmentedButtonGroup, textView11, textView12, textView3, textView4, textView6, textView7);
                                                                                             }

                                                                                             // The one failure set after an if rather than inside
                                                                                             // an else, because on success the branch above has
                                                                                             // already returned.
                                                                                             id = R.id.textView7;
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
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its package:type/entry form, so the message
      // names the view as it appears in resources rather than as a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as a NullPointerException, so callers that want to handle a layout mismatch must
      // catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
