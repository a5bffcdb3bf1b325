/*
 * Runs the sign-in screen: the user types an id and password, a token request checks them, and on
 * success the app opens the ID card list or the profile screen. After a manual sign-in, the
 * credentials can be encrypted with keystore keys, unlocked either by a strong biometric prompt or
 * by the device lock screen. Stored credentials are later decrypted in the biometric or
 * activity-result callbacks and sent back through the same login routine, with encryption turned
 * off. Connectivity, device lock state and the biometric switch preference set which controls are
 * shown or enabled.
 */
package com.welvalia.group.ga.mobile.idcard

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.security.keystore.UserNotAuthenticatedException
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.databinding.ActivityLoginBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.BiometricHelper
import com.welvalia.group.ga.mobile.helpers.BiometricListeners
import com.welvalia.group.ga.mobile.helpers.ConnectivityReceiver
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.helpers.KeyStoreManager
import com.welvalia.group.ga.mobile.helpers.isInternetAvailable
import com.welvalia.group.ga.mobile.interfaces.OauthTokenGenerator
import com.welvalia.member.client.authlibrary.ApigeeFault
import com.welvalia.member.client.authlibrary.ApigeeFaultType
import com.welvalia.member.client.authlibrary.ApigeeOAuthGenerateResponse
import com.welvalia.member.client.infrastructure.ClientError
import com.welvalia.member.client.infrastructure.ServerError
import com.welvalia.member.client.infrastructure.ServerException

import java.util.concurrent.Executor

import javax.crypto.BadPaddingException
import javax.crypto.Cipher

/**
 * Acts as the BiometricListeners target, so results from the helper's prompt come back to the
 * override methods below.
 */
class LoginActivity : AppCompatActivity(), BiometricListeners {

    /**
     * Assigned in onCreate before setBiometricSwitch reads its biometricManager; reading it
     * earlier would throw because it is lateinit.
     */
    private lateinit var biometricHelper: BiometricHelper

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance. It is
         * overwritten from the launching intent in each onCreate and read only when choosing where
         * to navigate.
         */
        private var isFromProfile = false
        var INTENT_DATA_IS_PROFILE = "INTENT_DATA_IS_PROFILE"
    }

    lateinit var binding: ActivityLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.passwordEdt.typeface = Typeface.DEFAULT
        binding.submitBtn.isEnabled = false
        binding.biometricLayout.visibility = View.GONE
        // Both checks run after the submit button is disabled. If the device has no secure lock
        // screen, the fields stay disabled, so the form cannot be filled in.
        deviceReadyForUse()
        setupSecurity()

        listenEditTextChange(binding.userIdEdt)
        listenEditTextChange(binding.passwordEdt)

        isFromProfile = intent.getBooleanExtra(INTENT_DATA_IS_PROFILE, false)
        // The helper needs its manager, a main-thread executor and this listener before its prompt
        // is built, so those fields are set in this order.
        biometricHelper = BiometricHelper(this@LoginActivity)
        biometricHelper.biometricManager = BiometricManager.from(this)
        val executor: Executor = ContextCompat.getMainExecutor(this)
        biometricHelper.executor = executor
        biometricHelper.biometricListener = this@LoginActivity
        biometricHelper.setupBiometricPromptAndInfo(this)

        // Submit starts disabled; this sets it from whatever the fields hold now, and the text
        // watchers keep it current after that.
        validateForm()
        setBiometricSwitch()

        // The final false argument is passed through to the receiver as is. The two lambdas show
        // or hide the no-internet overlay.
        ConnectivityReceiver(this, { onConnectionAvailable(true) }, { onConnectionAvailable(false) }, false).start()

        setListeners()
    }

    private fun setListeners() {
        binding.registerAccount.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/registration"))
            startActivity(intent)
        }

        binding.troubleLoggingIn.setOnClickListener {
            AlertUtils.alertDialog(this, "", getString(R.string.trouble_logging_in)) {
                AlertUtils.negativeButton(this, getString(R.string.forgot_user_id_alert)) {
                    it.dismiss()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/login/html/forgotuid.html"))
                    startActivity(intent)
                }
                AlertUtils.positiveButton(this, getString(R.string.forgot_password_alert)) {
                    it.dismiss()
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/login/html/forgotpwd.html"))
                    startActivity(intent)
                }
                AlertUtils.neutralButton(this, getString(R.string.cancel_text)) {
                    it.dismiss()
                }
                show()
            }
        }

        binding.cancelButton.setOnClickListener {
            // Asks for confirmation only when either field holds text. With both fields empty, the
            // screen closes at once.
            if (binding.userIdEdt.length() > 0 || binding.passwordEdt.length() > 0) {
                AlertUtils.alertDialog(this, "", getString(R.string.delete_login_alert)) {
                    AlertUtils.negativeButton(this, getString(R.string.delete_login)) {
                        it.dismiss()
                        finish()
                    }
                    AlertUtils.positiveButton(this, getString(R.string.cancel_text)) {
                        it.dismiss()
                    }
                    show()
                }
            } else finish()
        }
    }

    /**
     * When the keystore is not ready, the only button of the blocking dialog closes the screen.
     */
    private fun deviceReadyForUse() {
        if (!(KeyStoreManager.isReadyToUse())) {
            AlertUtils.alertDialog(this, getString(R.string.not_ready_title), getString(R.string.not_ready_message)) {
                AlertUtils.negativeButton(this, getString(R.string.dismiss)) {
                    it.dismiss()
                    finish()
                }
                show()
            }
        }
    }

    private fun setupSecurity() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguardManager.isDeviceSecure) {
            binding.errorText.text = getString(R.string.secure_device)
            binding.errorText.visibility = View.VISIBLE
            binding.userIdEdt.isEnabled = false
            binding.passwordEdt.isEnabled = false
            binding.submitBtn.isEnabled = false
        } else {
            binding.errorText.visibility = View.GONE
            binding.userIdEdt.isEnabled = true
            binding.passwordEdt.isEnabled = true
        }
    }

    /**
     * Re-checks the enabled state because this can be called directly. Without a connection, the
     * overlay is shown and no request is made.
     */
    fun submit(view: View) {
        val username = binding.userIdEdt.text.toString()
        val password = binding.passwordEdt.text.toString()
        if (binding.submitBtn.isEnabled) {
            //Check for internet connection, else show the no-internet layout on top of UI.
            if (isInternetAvailable(this@LoginActivity)) {
                loginWithCredentials(username, password, true)
            } else {
                binding.internetErrorLayout.checkInternetLayout.visibility = View.VISIBLE
                binding.internetErrorLayout.checkInternetLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * isEncrypt is true only for a manual submit. Re-logins with decrypted stored credentials pass
     * false, so they navigate without saving again.
     */
    private fun loginWithCredentials(username: String, password: String, isEncrypt: Boolean) {

        // The progress bar blocks input until one of the two callbacks hides it.
        ApiUtils.showProgressBarWithUserInteractionDisable(this, binding.progressBar, binding.greyOutLayout)

        OauthGenerator.ropcGenerateOauth(
            applicationContext,
            username, password, object : OauthTokenGenerator {
                override fun onSuccess() {
                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LoginActivity, binding.progressBar, binding.greyOutLayout)

                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LoginActivity, binding.progressBar, binding.greyOutLayout)

                    // Biometric saving needs all four conditions: a secure device, an enrolled
                    // biometric, a manual login and the switch turned on. The prompt then returns
                    // in onAuthenticationSucceeded with mode 1.
                    if (KeyStoreManager.isDeviceSecure(this@LoginActivity) &&
                        biometricHelper.checkBiometricEnrolled() &&
                        isEncrypt &&
                        binding.biometricSwitch.isChecked
                    ) {
                        // If opening the prompt throws either of these exceptions, the code falls
                        // back to the device credential screen with request code 1, which leads to
                        // saving through onActivityResult.
                        try {
                            AppPrefs.setLoginType(AppPrefs.LoginType.BIOMETRIC)
                            biometricHelper.openBiometricPrompt()
                        } catch (e: UserNotAuthenticatedException) {
                            showAuthenticationScreen(1)
                        } catch (e: RuntimeException) {
                            showAuthenticationScreen(1)
                        }
                    } else {
                        // The device-lock path needs a secure device, no enrolled biometric, the
                        // switch off and a manual login. Every other combination, including any
                        // re-login, goes straight to navigation.
                        if (KeyStoreManager.isDeviceSecure(this@LoginActivity) && !biometricHelper.checkBiometricEnrolled() && !binding.biometricSwitch.isChecked && isEncrypt) {
                            AppPrefs.setLoginType(AppPrefs.LoginType.DEVICELOCK)
                            showAuthenticationScreen(1)
                        } else {
                            // Navigation happens only if the token response stored in DataProvider
                            // is non-null. Otherwise the screen stays as it is.
                            DataProvider.apigeeOAuthData?.let {
                                retrieveDataAndNavigate(it)
                            }
                        }
                    }

                    // Clears any error styling left over from an earlier failed attempt.
                    binding.errorText.visibility = View.GONE
                    binding.userIdEdt.setBackgroundResource(R.drawable.rounder_edt)
                    binding.passwordEdt.setBackgroundResource(R.drawable.rounder_edt)
                }

                override fun onFailure(errorType: Any) {
                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LoginActivity, binding.progressBar, binding.greyOutLayout)
                    // Only an error object outside the listed types counts as invalid credentials.
                    // For example, a ClientError gives false and the generic server message, while
                    // any other type gives true and the incorrect-password message.
                    val isInvalidCredentialsError = if (errorType is ApigeeFault) when (errorType.detail.faultType) {
                        ApigeeFaultType.RateQuotaExceeded -> false
                        else -> false
                    }
                    else if (errorType is ServerException || errorType is ServerError<*>) false
                    else errorType !is ClientError<*>
                    if (isInvalidCredentialsError) {
                        ApiUtils.hideProgressBarWithUserInteractionEnable(this@LoginActivity, binding.progressBar, binding.greyOutLayout)
                        binding.loginContainer.visibility = View.VISIBLE
                        binding.errorText.text = this@LoginActivity.getString(R.string.error_incorrect_password)
                        binding.errorText.visibility = View.VISIBLE
                        binding.userIdEdt.setBackgroundResource(R.drawable.rounder_edt_error)
                        binding.passwordEdt.setBackgroundResource(R.drawable.rounder_edt_error)
                    } else {
                        ApiUtils.hideProgressBarWithUserInteractionEnable(this@LoginActivity, binding.progressBar, binding.greyOutLayout)
                        showServerError()
                    }
                }
            }
        )
    }

    /**
     * runOnUiThread makes sure the overlay is changed on the main thread, whichever thread the
     * receiver calls from.
     */
    private fun onConnectionAvailable(hasConnection: Boolean) {
        runOnUiThread {
            binding.internetErrorLayout.checkInternetLayout.visibility = if (hasConnection) View.GONE else View.VISIBLE
        }
    }

    /**
     * cipher is the prompt's unlocked cipher on the biometric path and null on the device-lock
     * path. type is passed on to key creation.
     */
    private fun encryptAndSaveCredentials(cipher: Cipher?, type: AppPrefs.LoginType) {
        val username = binding.userIdEdt.text.toString()
        val password = binding.passwordEdt.text.toString()

        try {
            // Both keys are created or fetched before any encryption. The boolean arguments are
            // passed to KeyStoreManager unchanged.
            KeyStoreManager.getOrCreateSecretKey("UsernameAlias", false, false, type)
            KeyStoreManager.getOrCreateSecretKey("PasswordAlias", true, true, type)

            // The username is always encrypted without a cipher, so it can be decrypted without a
            // biometric prompt. Only the password uses the passed cipher.
            val encryptedLoginId = KeyStoreManager.encrypt(username, "UsernameAlias", null) // Do not use cipher no biometrics
            AppPrefs.saveEncryptedPair(encryptedLoginId, "UsernameAlias", "UsernameAliasIV")

            // Password
            val encryptedPwd = KeyStoreManager.encrypt(password, "PasswordAlias", cipher)
            val isSaved = AppPrefs.saveEncryptedPair(encryptedPwd, "PasswordAlias", "PasswordAliasIV")
            // Navigation waits until the password pair is saved. Any exception is printed and
            // leaves the user on this screen.
            if (isSaved) {
                retrieveDataAndNavigate(DataProvider.apigeeOAuthData!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the session as logged in before leaving, so onResume will not show the login form
     * again. The destination depends only on the shared profile flag.
     */
    private fun retrieveDataAndNavigate(response: ApigeeOAuthGenerateResponse) {
        AppPrefs.isLogin = true
        val intent =
            if (isFromProfile) Intent(applicationContext, ProfileActivity::class.java)
            else Intent(applicationContext, IDCardListActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The request code comes back in onActivityResult. The callers here always pass 1.
     */
    private fun showAuthenticationScreen(requestCode: Int) {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Create an intent to show the platform's credential confirmation screen:
        val intent = keyguardManager.createConfirmDeviceCredentialIntent(
            getString(R.string.secure_account_access),
            null
        )
        startActivityForResult(intent, requestCode)
    }

    private fun showServerError() {
        binding.loginContainer.visibility = View.VISIBLE
        binding.errorText.text = getString(R.string.client_error)
        binding.errorText.visibility = View.VISIBLE
    }

    private fun listenEditTextChange(view: EditText) {
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                validateForm()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Enables submit only when both fields are non-empty. Whitespace counts as text, so a single
     * space is enough.
     */
    fun validateForm() {
        val isValid = !TextUtils.isEmpty(binding.userIdEdt.text.toString()) && !TextUtils.isEmpty(binding.passwordEdt.text.toString())
        binding.submitBtn.isEnabled = isValid
    }

    /**
     * Request 1 means the user confirmed the device lock after a manual login, so credentials are
     * saved. Request 2 means the stored pair is decrypted with the saved IVs and sent back through
     * the login routine.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            encryptAndSaveCredentials(null, AppPrefs.LoginType.DEVICELOCK)
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                val loginId = KeyStoreManager.decrypt(biometricHelper.getEncryptedUsername()!!, "UsernameAlias", biometricHelper.getUsernameIV()!!).toString()
                val password = KeyStoreManager.decrypt(biometricHelper.getEncryptedPassword()!!, "PasswordAlias", biometricHelper.getPasswordIV()!!).toString()
                if (!TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(password)) {
                    loginWithCredentials(loginId, password, false)
                }
            } catch (e: Exception) {
                deviceCredentialsChangedAlert()
            }
        } else if ((requestCode == 2 && resultCode == RESULT_CANCELED) || (requestCode == 1 && resultCode == RESULT_CANCELED)) {
            binding.loginContainer.visibility = View.VISIBLE
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Mode 1 means this is the first encryption, started right after a manual login. Any other
     * mode decrypts the password with the cipher the prompt just unlocked.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult, mode: Int) {
        if (mode == 1) { // Encrypt for first time
            AppPrefs.setLoginType(AppPrefs.LoginType.BIOMETRIC)
            encryptAndSaveCredentials(result.cryptoObject?.cipher, AppPrefs.LoginType.BIOMETRIC)
        } else {
            try {
                val loginId = KeyStoreManager.decrypt(biometricHelper.getEncryptedUsername()!!, "UsernameAlias", biometricHelper.getUsernameIV()!!).toString()
                val password = KeyStoreManager.decryptWithCipher(result.cryptoObject?.cipher!!, biometricHelper.getEncryptedPassword()!!, biometricHelper.getPasswordIV()!!).toString()
                if (!TextUtils.isEmpty(loginId) && !TextUtils.isEmpty(password)) {
                    loginWithCredentials(loginId, password, false)
                }
            } catch (e: BadPaddingException) {
                e.printStackTrace()
                deviceCredentialsChangedAlert()
            }
        }
    }

    /**
     * Shows the login form behind the dialog. Dismissing it wipes all of the app's data, including
     * stored keys and preferences, and the system then ends the app process.
     */
    fun deviceCredentialsChangedAlert() {
        AlertUtils.alertDialog(this@LoginActivity, "Device Credentials changed", "Please restart the app and login again") {
            AlertUtils.negativeButton(this, getString(R.string.dismiss)) {
                val am = applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                am.clearApplicationUserData()
                it.dismiss()
            }
            show()
        }
        binding.loginContainer.visibility = View.VISIBLE
    }

    /**
     * Shows the login form whenever the saved login flag is false, including after returning from
     * the browser or a credential screen.
     */
    override fun onResume() {
        super.onResume()
        if (!AppPrefs.isLogin) {
            binding.loginContainer.visibility = View.VISIBLE
        }
    }

    override fun onNoHardwareFound() {}

    /**
     * The prompt's negative button shows the manual login form, while cancelling the prompt closes
     * this screen. Other error codes are ignored.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence, promptMode: Int) {
        when (errorCode) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {binding.loginContainer.visibility = View.VISIBLE}
            BiometricPrompt.ERROR_USER_CANCELED -> { finish() }
        }
    }

    override fun onAuthenticationFailed(promptMode: Int) {

    }

    override fun onNoneEnrolled() {

    }

    override fun onHardwareUnAvailable() {

    }

    /**
     * In every case handled here the switch row stays hidden. On success, the switch still mirrors
     * the saved preference, because the login routine reads its checked state.
     */
    private fun setBiometricSwitch() {
        when (biometricHelper.biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // the biometric switch is not shown on the login screen
                binding.biometricLayout.visibility = View.GONE
                binding.biometricSwitch.isChecked = AppPrefs.isBiometricSwitchOn == AppPrefs.BiometricSwitchPreference.ON
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                binding.biometricLayout.visibility = View.GONE
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                binding.biometricLayout.visibility = View.GONE
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                binding.biometricLayout.visibility = View.GONE
            }
        }

        // The listener is attached after the switch is set from the saved preference, so loading
        // that value does not write it back. Only later changes are saved.
        binding.biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.setBiometricSwitchPreference(if (isChecked) AppPrefs.BiometricSwitchPreference.ON else AppPrefs.BiometricSwitchPreference.OFF)
        }
    }
}
