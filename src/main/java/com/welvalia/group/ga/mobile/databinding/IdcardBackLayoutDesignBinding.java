/*
 * Wraps the idcard_back_layout_design layout and holds typed, final references to 34 of its child
 * views, so callers use fields instead of repeated id lookups. Either inflate overload inflates
 * the layout and hands the root to bind, and bind can also be called directly on a view that is
 * already inflated. bind looks up every id in a fixed order and builds an instance only when all
 * of them are found. The first absent id ends the search and is reported in a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is private
 * and only bind calls it.
 */
public final class IdcardBackLayoutDesignBinding {
  /**
   * Holds the view that bind received, cast to ScrollView. getRoot hands it back.
   */
  private final ScrollView rootView;

  /**
   * Every public field is non-null once an instance exists, because bind breaks out on any null
   * lookup before it reaches the constructor.
   */
  public final LinearLayout addressDental;

  public final LinearLayout addressVision;

  public final TextView benefits;

  public final TextView benefitsInfo;

  public final TextView channelPartner;

  public final TextView channelPartnerInfo;

  public final TextView claimInstruction;

  public final TextView claimInstructionsInfo;

  public final TextView dependentsContent;

  public final TextView dependentsKind;

  public final LinearLayout dependentsSection;

  public final TextView emergency;

  public final TextView emergencyInfo;

  public final TextView forDental;

  public final TextView forVision;

  public final TextView primaryCareDentists;

  public final TextView primaryCareDentistsInstructions;

  public final LinearLayout primaryCareDentistsSection;

  public final TextView providerSelectContent;

  public final TextView providerSelection;

  /**
   * This is the only list view in the binding. Nothing in this class sets an adapter or layout
   * manager on it, so the caller must supply both before it can show items.
   */
  public final RecyclerView recyclerViewPrimaryCareDentist;

  public final LinearLayout secDentalNetworks;

  public final TextView secNetwork;

  public final TextView secNetworkContent;

  public final TextView subclaimsDental;

  public final TextView subclaimsVision;

  public final LinearLayout supplementBenefits;

  public final LinearLayout supplementChannelPartner;

  public final LinearLayout supplementClaimInstruction;

  public final LinearLayout supplementEmergency;

  public final LinearLayout supplementProviderSelection;

  public final TextView visionAdministration;

  /**
   * This is the only ImageView field. The other 33 are 21 TextViews, 11 LinearLayouts and the
   * RecyclerView.
   */
  public final ImageView visionLogo;

  public final LinearLayout vspLogo;

  /**
   * All 35 arguments are positional and many share the type TextView or LinearLayout. Swapping two
   * of them here or in bind's call still compiles but points fields at the wrong views, so the
   * order must stay the same in all three places.
   */
  private IdcardBackLayoutDesignBinding(ScrollView rootView, LinearLayout addressDental,
      LinearLayout addressVision, TextView benefits, TextView benefitsInfo,
      TextView channelPartner, TextView channelPartnerInfo, TextView claimInstruction,
      TextView claimInstructionsInfo, TextView dependentsContent, TextView dependentsKind,
      LinearLayout dependentsSection, TextView emergency, TextView emergencyInfo, TextView forDental,
      TextView forVision, TextView primaryCareDentists, TextView primaryCareDentistsInstructions,
      LinearLayout primaryCareDentistsSection, TextView providerSelectContent,
      TextView providerSelection, RecyclerView recyclerViewPrimaryCareDentist,
      LinearLayout secDentalNetworks, TextView secNetwork, TextView secNetworkContent,
      TextView subclaimsDental, TextView subclaimsVision, LinearLayout supplementBenefits,
      LinearLayout supplementChannelPartner, LinearLayout supplementClaimInstruction,
      LinearLayout supplementEmergency, LinearLayout supplementProviderSelection,
      TextView visionAdministration, ImageView visionLogo, LinearLayout vspLogo) {
    this.rootView = rootView;
    this.addressDental = addressDental;
    this.addressVision = addressVision;
    this.benefits = benefits;
    this.benefitsInfo = benefitsInfo;
    this.channelPartner = channelPartner;
    this.channelPartnerInfo = channelPartnerInfo;
    this.claimInstruction = claimInstruction;
    this.claimInstructionsInfo = claimInstructionsInfo;
    this.dependentsContent = dependentsContent;
    this.dependentsKind = dependentsKind;
    this.dependentsSection = dependentsSection;
    this.emergency = emergency;
    this.emergencyInfo = emergencyInfo;
    this.forDental = forDental;
    this.forVision = forVision;
    this.primaryCareDentists = primaryCareDentists;
    this.primaryCareDentistsInstructions = primaryCareDentistsInstructions;
    this.primaryCareDentistsSection = primaryCareDentistsSection;
    this.providerSelectContent = providerSelectContent;
    this.providerSelection = providerSelection;
    this.recyclerViewPrimaryCareDentist = recyclerViewPrimaryCareDentist;
    this.secDentalNetworks = secDentalNetworks;
    this.secNetwork = secNetwork;
    this.secNetworkContent = secNetworkContent;
    this.subclaimsDental = subclaimsDental;
    this.subclaimsVision = subclaimsVision;
    this.supplementBenefits = supplementBenefits;
    this.supplementChannelPartner = supplementChannelPartner;
    this.supplementClaimInstruction = supplementClaimInstruction;
    this.supplementEmergency = supplementEmergency;
    this.supplementProviderSelection = supplementProviderSelection;
    this.visionAdministration = visionAdministration;
    this.visionLogo = visionLogo;
    this.vspLogo = vspLogo;
  }

  /**
   * Returns the ScrollView to place on screen. When the binding came from inflate with
   * attachToParent false, the caller still has to attach this view itself.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. LayoutInflater then has no parent to resolve the root's layout
   * attributes against, so the root gets no layout params from the XML.
   */
  public static IdcardBackLayoutDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IdcardBackLayoutDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the inflated root itself
    // rather than the parent. That lets bind receive the ScrollView even when the caller asked to
    // attach.
    View root = inflater.inflate(R.layout.idcard_back_layout_design, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws. The root is added
    // before bind runs, so a missing child id still leaves the view attached when the exception
    // propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view, because the cast at the end throws ClassCastException
   * for any other view type. The lookups search rootView's descendants, and each lookup walks the
   * tree again, so this cost is paid once per bind.
   */
  public static IdcardBackLayoutDesignBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported below.
    int id;
    // A break from this labeled block skips the return at its end and falls through to the error
    // path below. A break is the only way to reach that path.
    missingId: {
      // The lookups go in alphabetical order of id name, from address_dental to vsp_logo. If
      // several views are missing, the one reported is the first in that order, not the first in
      // the layout.
      id = R.id.address_dental;
      // The generic result takes the type of the variable it is assigned to. So a view that has
      // this id but a different class fails with ClassCastException here instead of coming back as
      // null.
      LinearLayout addressDental = ViewBindings.findChildViewById(rootView, R.id.address_dental);
      if (addressDental == null) {
        break missingId;
      }

      id = R.id.address_vision;
      LinearLayout addressVision = ViewBindings.findChildViewById(rootView, R.id.address_vision);
      if (addressVision == null) {
        break missingId;
      }

      id = R.id.benefits;
      TextView benefits = ViewBindings.findChildViewById(rootView, R.id.benefits);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.benefits_info;
      TextView benefitsInfo = ViewBindings.findChildViewById(rootView, R.id.benefits_info);
      if (benefitsInfo == null) {
        break missingId;
      }

      id = R.id.channel_partner;
      TextView channelPartner = ViewBindings.findChildViewById(rootView, R.id.channel_partner);
      if (channelPartner == null) {
        break missingId;
      }

      id = R.id.channel_partner_info;
      TextView channelPartnerInfo = ViewBindings.findChildViewById(rootView, R.id.channel_partner_info);
      if (channelPartnerInfo == null) {
        break missingId;
      }

      id = R.id.claim_instruction;
      TextView claimInstruction = ViewBindings.findChildViewById(rootView, R.id.claim_instruction);
      if (claimInstruction == null) {
        break missingId;
      }

      id = R.id.claim_instructions_info;
      TextView claimInstructionsInfo = ViewBindings.findChildViewById(rootView, R.id.claim_instructions_info);
      if (claimInstructionsInfo == null) {
        break missingId;
      }

      id = R.id.dependents_content;
      TextView dependentsContent = ViewBindings.findChildViewById(rootView, R.id.dependents_content);
      if (dependentsContent == null) {
        break missingId;
      }

      id = R.id.dependents_kind;
      TextView dependentsKind = ViewBindings.findChildViewById(rootView, R.id.dependents_kind);
      if (dependentsKind == null) {
        break missingId;
      }

      id = R.id.dependents_section;
      // The section containers are looked up like any other view, so removing a whole section from
      // the layout makes bind throw rather than leave its field null.
      LinearLayout dependentsSection = ViewBindings.findChildViewById(rootView, R.id.dependents_section);
      if (dependentsSection == null) {
        break missingId;
      }

      id = R.id.emergency;
      TextView emergency = ViewBindings.findChildViewById(rootView, R.id.emergency);
      if (emergency == null) {
        break missingId;
      }

      id = R.id.emergency_info;
      TextView emergencyInfo = ViewBindings.findChildViewById(rootView, R.id.emergency_info);
      if (emergencyInfo == null) {
        break missingId;
      }

      id = R.id.for_dental;
      TextView forDental = ViewBindings.findChildViewById(rootView, R.id.for_dental);
      if (forDental == null) {
        break missingId;
      }

      id = R.id.for_vision;
      TextView forVision = ViewBindings.findChildViewById(rootView, R.id.for_vision);
      if (forVision == null) {
        break missingId;
      }

      id = R.id.primary_care_dentists;
      TextView primaryCareDentists = ViewBindings.findChildViewById(rootView, R.id.primary_care_dentists);
      if (primaryCareDentists == null) {
        break missingId;
      }

      id = R.id.primary_care_dentists_instructions;
      TextView primaryCareDentistsInstructions = ViewBindings.findChildViewById(rootView, R.id.primary_care_dentists_instructions);
      if (primaryCareDentistsInstructions == null) {
        break missingId;
      }

      id = R.id.primary_care_dentists_section;
      // A container and the views it holds are separate required entries. Finding
      // primary_care_dentists_section does not prove that its inner text views exist.
      LinearLayout primaryCareDentistsSection = ViewBindings.findChildViewById(rootView, R.id.primary_care_dentists_section);
      if (primaryCareDentistsSection == null) {
        break missingId;
      }

      id = R.id.provider_select_content;
      TextView providerSelectContent = ViewBindings.findChildViewById(rootView, R.id.provider_select_content);
      if (providerSelectContent == null) {
        break missingId;
      }

      id = R.id.provider_selection;
      TextView providerSelection = ViewBindings.findChildViewById(rootView, R.id.provider_selection);
      if (providerSelection == null) {
        break missingId;
      }

      id = R.id.recyclerView_primary_care_dentist;
      // The id mixes cases (recyclerView_primary_care_dentist). Its R field has to be spelled
      // exactly that way, while the Java field uses the camel-case form.
      RecyclerView recyclerViewPrimaryCareDentist = ViewBindings.findChildViewById(rootView, R.id.recyclerView_primary_care_dentist);
      if (recyclerViewPrimaryCareDentist == null) {
        break missingId;
      }

      id = R.id.sec_dental_networks;
      LinearLayout secDentalNetworks = ViewBindings.findChildViewById(rootView, R.id.sec_dental_networks);
      if (secDentalNetworks == null) {
        break missingId;
      }

      id = R.id.sec_network;
      TextView secNetwork = ViewBindings.findChildViewById(rootView, R.id.sec_network);
      if (secNetwork == null) {
        break missingId;
      }

      id = R.id.sec_network_content;
      TextView secNetworkContent = ViewBindings.findChildViewById(rootView, R.id.sec_network_content);
      if (secNetworkContent == null) {
        break missingId;
      }

      id = R.id.subclaims_dental;
      TextView subclaimsDental = ViewBindings.findChildViewById(rootView, R.id.subclaims_dental);
      if (subclaimsDental == null) {
        break missingId;
      }

      id = R.id.subclaims_vision;
      TextView subclaimsVision = ViewBindings.findChildViewById(rootView, R.id.subclaims_vision);
      if (subclaimsVision == null) {
        break missingId;
      }

      id = R.id.supplement_benefits;
      LinearLayout supplementBenefits = ViewBindings.findChildViewById(rootView, R.id.supplement_benefits);
      if (supplementBenefits == null) {
        break missingId;
      }

      id = R.id.supplement_channel_partner;
      LinearLayout supplementChannelPartner = ViewBindings.findChildViewById(rootView, R.id.supplement_channel_partner);
      if (supplementChannelPartner == null) {
        break missingId;
      }

      id = R.id.supplement_claim_instruction;
      LinearLayout supplementClaimInstruction = ViewBindings.findChildViewById(rootView, R.id.supplement_claim_instruction);
      if (supplementClaimInstruction == null) {
        break missingId;
      }

      id = R.id.supplement_emergency;
      LinearLayout supplementEmergency = ViewBindings.findChildViewById(rootView, R.id.supplement_emergency);
      if (supplementEmergency == null) {
        break missingId;
      }

      id = R.id.supplement_provider_selection;
      LinearLayout supplementProviderSelection = ViewBindings.findChildViewById(rootView, R.id.supplement_provider_selection);
      if (supplementProviderSelection == null) {
        break missingId;
      }

      id = R.id.vision_administration;
      TextView visionAdministration = ViewBindings.findChildViewById(rootView, R.id.vision_administration);
      if (visionAdministration == null) {
        break missingId;
      }

      id = R.id.vision_logo;
      // Example: if the layout lacks vision_logo, the first 32 lookups succeed, id becomes
      // R.id.vision_logo, this check breaks out, and the message built below ends in
      // id/vision_logo.
      ImageView visionLogo = ViewBindings.findChildViewById(rootView, R.id.vision_logo);
      if (visionLogo == null) {
        break missingId;
      }

      id = R.id.vsp_logo;
      // This is the last lookup. After it succeeds, every local in the block is non-null and
      // control reaches the constructor call.
      LinearLayout vspLogo = ViewBindings.findChildViewById(rootView, R.id.vsp_logo);
      if (vspLogo == null) {
        break missingId;
      }

      // The cast to ScrollView is the only check on rootView's own type. The arguments follow the
      // constructor's parameter order one to one.
      return new IdcardBackLayoutDesignBinding((ScrollView) rootView, addressDental, addressVision,
          benefits, benefitsInfo, channelPartner, channelPartnerInfo, claimInstruction,
          claimInstructionsInfo, dependentsContent, dependentsKind, dependentsSection, emergency,
          emergencyInfo, forDental, forVision, primaryCareDentists,
          primaryCareDentistsInstructions, primaryCareDentistsSection, providerSelectContent,
          providerSelection, recyclerViewPrimaryCareDentist, secDentalNetworks, secNetwork,
          secNetworkContent, subclaimsDental, subclaimsVision, supplementBenefits,
          supplementChannelPartner, supplementClaimInstruction, supplementEmergency,
          supplementProviderSelection, visionAdministration, visionLogo, vspLogo);
    }
    // This line runs only after a break, when id holds the resource that was just looked up and
    // not found. getResourceName turns that number into its package:type/entry name so that the
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException naming the id rather than a null field later. A layout
    // change that drops or renames a view therefore fails at bind time, wherever bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
