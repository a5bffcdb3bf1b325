/*
 * Binds the sixteen required views of the activity_login layout to typed public fields, including
 * a nested binding for an included section. The inflate overloads create the tree and delegate to
 * bind. bind searches the tree for each ID in declaration order and throws on the first one it
 * cannot find, so a partially filled binding is never returned. The returned object only holds
 * references; it does not change the views and does not keep the inflater.
 */
package com.welvalia.group.ga.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.welvalia.group.ga.mobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout biometricLayout;

  @NonNull
  public final SwitchCompat biometricSwitch;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextInputLayout cityTextInputLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout greyOutLayout;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Nested binding for the included section, created by that binding's bind from the include's
   * root view rather than stored as a plain View.
   */
  @NonNull
  public final InternetNotAvailableBinding internetErrorLayout;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final ScrollView loginScroll;

  @NonNull
  public final TextInputEditText passwordEdt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView registerAccount;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView troubleLoggingIn;

  @NonNull
  public final TextInputEditText userIdEdt;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout biometricLayout, @NonNull SwitchCompat biometricSwitch,
      @NonNull TextView cancelButton, @NonNull TextInputLayout cityTextInputLayout,
      @NonNull TextView errorText, @NonNull LinearLayout greyOutLayout,
      @NonNull TextInputLayout inputLayout,
      @NonNull InternetNotAvailableBinding internetErrorLayout,
      @NonNull LinearLayout loginContainer, @NonNull ScrollView loginScroll,
      @NonNull TextInputEditText passwordEdt, @NonNull ProgressBar progressBar,
      @NonNull TextView registerAccount, @NonNull Button submitBtn,
      @NonNull TextView troubleLoggingIn, @NonNull TextInputEditText userIdEdt) {
    this.rootView = rootView;
    this.biometricLayout = biometricLayout;
    this.biometricSwitch = biometricSwitch;
    this.cancelButton = cancelButton;
    this.cityTextInputLayout = cityTextInputLayout;
    this.errorText = errorText;
    this.greyOutLayout = greyOutLayout;
    this.inputLayout = inputLayout;
    this.internetErrorLayout = internetErrorLayout;
    this.loginContainer = loginContainer;
    this.loginScroll = loginScroll;
    this.passwordEdt = passwordEdt;
    this.progressBar = progressBar;
    this.registerAccount = registerAccount;
    this.submitBtn = submitBtn;
    this.troubleLoggingIn = troubleLoggingIn;
    this.userIdEdt = userIdEdt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so it can supply layout parameters; attaching happens
    // separately below and only when asked, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step records its ID in id before searching, and any miss breaks out to
    // the code after the block with id still naming the missing view; for example, if every view
    // up to cityTextInputLayout exists but error_text is absent, the exception reports error_text.
    missingId: {
      id = R.id.biometric_layout;
      LinearLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.biometric_switch;
      SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cityTextInputLayout;
      TextInputLayout cityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.greyOutLayout;
      LinearLayout greyOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (greyOutLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View and then wrapped; the nested bind runs
      // before the remaining lookups, so anything it throws surfaces ahead of later missing views.
      id = R.id.internet_error_layout;
      View internetErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (internetErrorLayout == null) {
        break missingId;
      }
      InternetNotAvailableBinding binding_internetErrorLayout = InternetNotAvailableBinding.bind(internetErrorLayout);

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_scroll;
      ScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.password_edt;
      TextInputEditText passwordEdt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.register_account;
      TextView registerAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerAccount == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.trouble_logging_in;
      TextView troubleLoggingIn = ViewBindings.findChildViewById(rootView, id);
      if (troubleLoggingIn == null) {
        break missingId;
      }

      // This is the last lookup. The order of lookups only decides which missing ID is reported
      // when several are absent, not whether binding fails.
      id = R.id.user_id_edt;
      TextInputEditText userIdEdt = ViewBindings.findChildViewById(rootView, id);
      if (userIdEdt == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so every field passed here is non-null, as
      // its annotation states.
      return new ActivityLoginBinding((RelativeLayout) rootView, biometricLayout, biometricSwitch,
          cancelButton, cityTextInputLayout, errorText, greyOutLayout, inputLayout,
          binding_internetErrorLayout, loginContainer, loginScroll, passwordEdt, progressBar,
          registerAccount, submitBtn, troubleLoggingIn, userIdEdt);
    }
    // getResourceName turns the numeric ID into a readable resource name, so the message
    // identifies the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
