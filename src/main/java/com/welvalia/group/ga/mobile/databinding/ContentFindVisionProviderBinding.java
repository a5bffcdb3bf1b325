/*
 * Binds the content_find_vision_provider layout, whose root is a ConstraintLayout, to three Button
 * fields, a RelativeLayout and a TextView. inflate creates the view tree and delegates to bind,
 * which checks five ids in a fixed order and constructs the binding only when all are found. A
 * missing id ends binding with a NullPointerException naming the first absent id, so a layout
 * change that drops any of these views fails at bind time rather than at first use.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only by the private constructor, so a binding never changes after
 * bind returns it.
 */
public final class ContentFindVisionProviderBinding {
   /**
    * Typed as ConstraintLayout, unlike the RelativeLayout roots of the other bindings, so bind's
    * cast needs this layout's root to be a ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Bound from R.id.davis_vision, the first id bind checks.
    */
   @NonNull
   public final Button davisVision;
   /**
    * Bound from R.id.guardian_vision, checked second.
    */
   @NonNull
   public final Button guardianVision;
   /**
    * Bound from R.id.relay, a RelativeLayout checked third.
    */
   @NonNull
   public final RelativeLayout relay;
   /**
    * Bound from R.id.textView29, checked fourth.
    */
   @NonNull
   public final TextView textView29;
   /**
    * Bound from R.id.vsp, the last id checked.
    */
   @NonNull
   public final Button vsp;

   private ContentFindVisionProviderBinding(@NonNull ConstraintLayout rootView, @NonNull Button davisVision, @NonNull Button guardianVision, @NonNull RelativeLayout relay, @NonNull TextView textView29, @NonNull Button vsp) {
      this.rootView = rootView;
      this.davisVision = davisVision;
      this.guardianVision = guardianVision;
      this.relay = relay;
      this.textView29 = textView29;
      this.vsp = vsp;
   }

   /**
    * Returns the root from getRoot_2 as a View.
    */
   @NonNull
   public View getRoot() {
      return getRoot_2();
   }

   @NonNull
   public ConstraintLayout getRoot_2() {
      return this.rootView;
   }

   @NonNull
   public static ContentFindVisionProviderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ContentFindVisionProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that root is the layout's own root; with attachToParent true,
      // parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.content_find_vision_provider, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ContentFindVisionProviderBinding bind(@NonNull View rootView) {
      // Records the first id whose lookup returned null; for example, with both relay and vsp
      // missing, it ends as R.id.relay because relay is checked first.
      int id;
      Button davisVision = ViewBindings.findChildViewById(rootView, R.id.davis_vision);
      if (davisVision == null) {
         id = R.id.davis_vision;
      } else {
         Button guardianVision = ViewBindings.findChildViewById(rootView, R.id.guardian_vision);
         if (guardianVision == null) {
            id = R.id.guardian_vision;
         } else {
            RelativeLayout relay = ViewBindings.findChildViewById(rootView, R.id.relay);
            if (relay == null) {
               id = R.id.relay;
            } else {
               TextView textView29 = ViewBindings.findChildViewById(rootView, R.id.textView29);
               if (textView29 == null) {
                  id = R.id.textView29;
               } else {
                  Button vsp = ViewBindings.findChildViewById(rootView, R.id.vsp);
                  if (vsp != null) {
                     // Reached only with all five views present; the cast to ConstraintLayout
                     // throws ClassCastException for any other root type.
                     return new ContentFindVisionProviderBinding((ConstraintLayout)rootView, davisVision, guardianVision, relay, textView29, vsp);
                  }

                  // Set after the if because success has already returned above.
                  id = R.id.vsp;
               }
            }
         }
      }

      // Converts the numeric id into its resource name so the exception message names the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
