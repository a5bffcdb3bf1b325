/*
 * Binds the eleven required views of the activity_profile layout to typed fields: the sign-in and
 * profile containers, the biometric row and switch, and the button and text views. The inflate
 * overloads create the tree and delegate to bind. bind resolves each ID in declaration order and
 * throws on the first missing one instead of returning a partial binding. Callers reach the root
 * through getRoot and the individual views through the public final fields.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.welvalia.group.ga.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityProfileBinding {
  /**
   * Set by casting bind's argument to LinearLayout, so a tree with another root type fails in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RelativeLayout here, while ActivityLoginBinding types the view with the same ID name as
   * a LinearLayout; the type follows each layout.
   */
  @NonNull
  public final RelativeLayout biometricLayout;

  @NonNull
  public final SwitchCompat biometricSwitch;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView legalDisclosuresMessage;

  @NonNull
  public final Button signinBtn;

  @NonNull
  public final LinearLayout signinLayout;

  @NonNull
  public final TextView signoutBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout userProfileLayout;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView viewPrivacyPolicy;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout biometricLayout, @NonNull SwitchCompat biometricSwitch,
      @NonNull TextView doneBtn, @NonNull TextView legalDisclosuresMessage,
      @NonNull Button signinBtn, @NonNull LinearLayout signinLayout,
      @NonNull TextView signoutBtn, @NonNull TextView title,
      @NonNull LinearLayout userProfileLayout, @NonNull TextView usernameText,
      @NonNull TextView viewPrivacyPolicy) {
    this.rootView = rootView;
    this.biometricLayout = biometricLayout;
    this.biometricSwitch = biometricSwitch;
    this.doneBtn = doneBtn;
    this.legalDisclosuresMessage = legalDisclosuresMessage;
    this.signinBtn = signinBtn;
    this.signinLayout = signinLayout;
    this.signoutBtn = signoutBtn;
    this.title = title;
    this.userProfileLayout = userProfileLayout;
    this.usernameText = usernameText;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and is not attached, so the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so parent only contributes layout parameters; the explicit addView
    // attaches when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the failed
    // lookup; if title is missing while the seven views before it exist, the message names title.
    missingId: {
      id = R.id.biometric_layout;
      RelativeLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.biometric_switch;
      SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.legal_disclosures_message;
      TextView legalDisclosuresMessage = ViewBindings.findChildViewById(rootView, id);
      if (legalDisclosuresMessage == null) {
        break missingId;
      }

      id = R.id.signin_btn;
      Button signinBtn = ViewBindings.findChildViewById(rootView, id);
      if (signinBtn == null) {
        break missingId;
      }

      id = R.id.signin_layout;
      LinearLayout signinLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinLayout == null) {
        break missingId;
      }

      id = R.id.signout_btn;
      TextView signoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signoutBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_profile_layout;
      LinearLayout userProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLayout == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.view_privacy_policy;
      TextView viewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new ActivityProfileBinding((LinearLayout) rootView, biometricLayout, biometricSwitch,
          doneBtn, legalDisclosuresMessage, signinBtn, signinLayout, signoutBtn, title,
          userProfileLayout, usernameText, viewPrivacyPolicy);
    }
    // The numeric ID is converted to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
