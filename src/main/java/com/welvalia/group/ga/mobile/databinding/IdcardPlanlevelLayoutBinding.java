/*
 * Wraps the idcard_planlevel_layout layout, whose root is a ScrollView. inflate builds the tree
 * and passes its root to bind. bind resolves fourteen child views by id in a fixed order and packs
 * them into one holder whose public final fields callers write text and images into directly. Any
 * child absent from the tree makes bind throw a NullPointerException naming that child's id. A
 * root that is not a ScrollView makes the final cast throw ClassCastException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.MiddleMultilineTextView;

import androidx.viewbinding.ViewBindings;

public final class IdcardPlanlevelLayoutBinding {
  /**
   * The root is private and is exposed only through getRoot(), so it is always the same object
   * that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final LinearLayout planLevelNetworkContent;

  @NonNull
  public final TextView planLevelNetworkName;

  @NonNull
  public final TextView planLevelPlanNo;

  @NonNull
  public final RelativeLayout planLevelPlanholderContent;

  @NonNull
  public final ImageView planLevelPlanholderImg;

  /**
   * This field is typed as MiddleMultilineTextView, not TextView, so the view found under
   * plan_level_planholder_name must be that class.
   */
  @NonNull
  public final MiddleMultilineTextView planLevelPlanholderName;

  @NonNull
  public final RelativeLayout planLevelPlanholderRowParent;

  @NonNull
  public final TextView planLevelPlanholderTitle;

  @NonNull
  public final TextView planLevelVisionNetworkName;

  /**
   * The field name drops the underscore of its id, rectangle_2.
   */
  @NonNull
  public final LinearLayout rectangle2;

  @NonNull
  public final LinearLayout subscriberInstruction;

  @NonNull
  public final TextView subscriberInstructionContent;

  /**
   * The constructor is private, so instances only come from bind, which has already rejected null
   * for every argument.
   */
  private IdcardPlanlevelLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cardLayout, @NonNull ImageView mainLogo,
      @NonNull LinearLayout planLevelNetworkContent, @NonNull TextView planLevelNetworkName,
      @NonNull TextView planLevelPlanNo, @NonNull RelativeLayout planLevelPlanholderContent,
      @NonNull ImageView planLevelPlanholderImg, @NonNull MiddleMultilineTextView planLevelPlanholderName,
      @NonNull RelativeLayout planLevelPlanholderRowParent, @NonNull TextView planLevelPlanholderTitle,
      @NonNull TextView planLevelVisionNetworkName, @NonNull LinearLayout rectangle2,
      @NonNull LinearLayout subscriberInstruction, @NonNull TextView subscriberInstructionContent) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.mainLogo = mainLogo;
    this.planLevelNetworkContent = planLevelNetworkContent;
    this.planLevelNetworkName = planLevelNetworkName;
    this.planLevelPlanNo = planLevelPlanNo;
    this.planLevelPlanholderContent = planLevelPlanholderContent;
    this.planLevelPlanholderImg = planLevelPlanholderImg;
    this.planLevelPlanholderName = planLevelPlanholderName;
    this.planLevelPlanholderRowParent = planLevelPlanholderRowParent;
    this.planLevelPlanholderTitle = planLevelPlanholderTitle;
    this.planLevelVisionNetworkName = planLevelVisionNetworkName;
    this.rectangle2 = rectangle2;
    this.subscriberInstruction = subscriberInstruction;
    this.subscriberInstructionContent = subscriberInstructionContent;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardPlanlevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardPlanlevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. The root is added by
    // hand below, which needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.idcard_planlevel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardPlanlevelLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step stores its id before the lookup and leaves the labelled block on null, so after
    // the block id still holds the first absent view. For example, if every view up to
    // plan_level_planholder_img is found but plan_level_planholder_name is not, the message names
    // plan_level_planholder_name, and the six ids after it are never looked up.
    missingId: {
      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.plan_level_network_content;
      LinearLayout planLevelNetworkContent = ViewBindings.findChildViewById(rootView, id);
      if (planLevelNetworkContent == null) {
        break missingId;
      }

      id = R.id.plan_level_network_name;
      TextView planLevelNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (planLevelNetworkName == null) {
        break missingId;
      }

      id = R.id.plan_level_plan_no;
      TextView planLevelPlanNo = ViewBindings.findChildViewById(rootView, id);
      if (planLevelPlanNo == null) {
        break missingId;
      }

      id = R.id.plan_level_planholder_content;
      RelativeLayout planLevelPlanholderContent = ViewBindings.findChildViewById(rootView, id);
      if (planLevelPlanholderContent == null) {
        break missingId;
      }

      id = R.id.plan_level_planholder_img;
      ImageView planLevelPlanholderImg = ViewBindings.findChildViewById(rootView, id);
      if (planLevelPlanholderImg == null) {
        break missingId;
      }

      id = R.id.plan_level_planholder_name;
      // findChildViewById's generic result is cast at this assignment. A plain TextView under this
      // id therefore throws ClassCastException here rather than the missing-view exception.
      MiddleMultilineTextView planLevelPlanholderName = ViewBindings.findChildViewById(rootView, id);
      if (planLevelPlanholderName == null) {
        break missingId;
      }

      id = R.id.plan_level_planholder_row_parent;
      RelativeLayout planLevelPlanholderRowParent = ViewBindings.findChildViewById(rootView, id);
      if (planLevelPlanholderRowParent == null) {
        break missingId;
      }

      id = R.id.plan_level_planholder_title;
      TextView planLevelPlanholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (planLevelPlanholderTitle == null) {
        break missingId;
      }

      id = R.id.plan_level_vision_network_name;
      TextView planLevelVisionNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (planLevelVisionNetworkName == null) {
        break missingId;
      }

      id = R.id.rectangle_2;
      LinearLayout rectangle2 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle2 == null) {
        break missingId;
      }

      id = R.id.subscriber_instruction;
      LinearLayout subscriberInstruction = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInstruction == null) {
        break missingId;
      }

      id = R.id.subscriber_instruction_content;
      TextView subscriberInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (subscriberInstructionContent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (TextView, LinearLayout, RelativeLayout), so a swap would still compile but bind views to
      // the wrong fields.
      return new IdcardPlanlevelLayoutBinding((ScrollView) rootView, cardLayout, mainLogo,
          planLevelNetworkContent, planLevelNetworkName, planLevelPlanNo,
          planLevelPlanholderContent, planLevelPlanholderImg, planLevelPlanholderName,
          planLevelPlanholderRowParent, planLevelPlanholderTitle, planLevelVisionNetworkName,
          rectangle2, subscriberInstruction, subscriberInstructionContent);
    }
    // getResourceName converts the int id into its full resource name, so the message names the
    // absent layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
