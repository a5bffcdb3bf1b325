/*
 * Wraps the views of the primary_care_dentist_list_row layout so callers can reach each child
 * directly instead of searching for it. Both inflate overloads end in bind, which looks up all
 * twelve required children under a LinearLayout root and passes them to the private constructor,
 * so a binding exists only when every child was found. Any absent child stops the lookup and
 * raises a NullPointerException naming that id. The fields are final and public, so the binding
 * holds fixed references to the views of one inflated row.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.views.Iconview;

public final class PrimaryCareDentistListRowBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout docNameIcon;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final LinearLayout memberContent;

  @NonNull
  public final LinearLayout pcdCode;

  @NonNull
  public final TextView pcdOverrideInstructions;

  @NonNull
  public final LinearLayout pcdOverrideInstructionsContent;

  @NonNull
  public final LinearLayout pcdPhoneNo;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView primaryCareDentistCode;

  @NonNull
  public final Iconview primaryCareDentistIcon;

  @NonNull
  public final TextView primaryCareDentistsMember;

  @NonNull
  public final TextView primaryCareStaticText;

  /**
   * Only bind calls this constructor, and only after every argument has been checked to be
   * non-null, so each field is set once to a found view.
   */
  private PrimaryCareDentistListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout docNameIcon, @NonNull TextView doctorName,
      @NonNull LinearLayout memberContent, @NonNull LinearLayout pcdCode,
      @NonNull TextView pcdOverrideInstructions,
      @NonNull LinearLayout pcdOverrideInstructionsContent, @NonNull LinearLayout pcdPhoneNo,
      @NonNull TextView phoneNumber, @NonNull TextView primaryCareDentistCode,
      @NonNull Iconview primaryCareDentistIcon, @NonNull TextView primaryCareDentistsMember,
      @NonNull TextView primaryCareStaticText) {
    this.rootView = rootView;
    this.docNameIcon = docNameIcon;
    this.doctorName = doctorName;
    this.memberContent = memberContent;
    this.pcdCode = pcdCode;
    this.pcdOverrideInstructions = pcdOverrideInstructions;
    this.pcdOverrideInstructionsContent = pcdOverrideInstructionsContent;
    this.pcdPhoneNo = pcdPhoneNo;
    this.phoneNumber = phoneNumber;
    this.primaryCareDentistCode = primaryCareDentistCode;
    this.primaryCareDentistIcon = primaryCareDentistIcon;
    this.primaryCareDentistsMember = primaryCareDentistsMember;
    this.primaryCareStaticText = primaryCareStaticText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryCareDentistListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryCareDentistListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so a given parent
    // supplies layout parameters while the view is added separately below.
    View root = inflater.inflate(R.layout.primary_care_dentist_list_row, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the row is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static PrimaryCareDentistListRowBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this labeled block
    // with id still holding the failed lookup. The lookups run in a fixed order, so only the first
    // missing view is reported. For example, if doc_name_icon is found but doctor_name is not, the
    // block exits at the second check with id equal to R.id.doctor_name, and no later view is
    // searched.
    missingId: {
      id = R.id.doc_name_icon;
      LinearLayout docNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (docNameIcon == null) {
        break missingId;
      }

      id = R.id.doctor_name;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.member_content;
      LinearLayout memberContent = ViewBindings.findChildViewById(rootView, id);
      if (memberContent == null) {
        break missingId;
      }

      id = R.id.pcd_code;
      LinearLayout pcdCode = ViewBindings.findChildViewById(rootView, id);
      if (pcdCode == null) {
        break missingId;
      }

      id = R.id.pcd_override_instructions;
      TextView pcdOverrideInstructions = ViewBindings.findChildViewById(rootView, id);
      if (pcdOverrideInstructions == null) {
        break missingId;
      }

      id = R.id.pcd_override_instructions_content;
      LinearLayout pcdOverrideInstructionsContent = ViewBindings.findChildViewById(rootView, id);
      if (pcdOverrideInstructionsContent == null) {
        break missingId;
      }

      id = R.id.pcd_phone_no;
      LinearLayout pcdPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (pcdPhoneNo == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.primary_care_dentist_code;
      TextView primaryCareDentistCode = ViewBindings.findChildViewById(rootView, id);
      if (primaryCareDentistCode == null) {
        break missingId;
      }

      id = R.id.primary_care_dentist_icon;
      Iconview primaryCareDentistIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryCareDentistIcon == null) {
        break missingId;
      }

      id = R.id.primary_care_dentists_member;
      TextView primaryCareDentistsMember = ViewBindings.findChildViewById(rootView, id);
      if (primaryCareDentistsMember == null) {
        break missingId;
      }

      id = R.id.primary_care_static_text;
      TextView primaryCareStaticText = ViewBindings.findChildViewById(rootView, id);
      if (primaryCareStaticText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new PrimaryCareDentistListRowBinding((LinearLayout) rootView, docNameIcon, doctorName,
          memberContent, pcdCode, pcdOverrideInstructions, pcdOverrideInstructionsContent,
          pcdPhoneNo, phoneNumber, primaryCareDentistCode, primaryCareDentistIcon,
          primaryCareDentistsMember, primaryCareStaticText);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
