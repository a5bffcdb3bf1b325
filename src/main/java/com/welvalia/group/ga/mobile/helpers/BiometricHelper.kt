/*
 * Wraps AndroidX BiometricPrompt so that a strong biometric unlocks a keystore cipher for the
 * stored password, and reads the encrypted credentials and their IVs from AppPrefs. Callers set
 * executor, biometricManager and biometricListener, then call setupBiometricPromptAndInfo with the
 * hosting activity, and only then call openBiometricPrompt, because the lateinit prompt and prompt
 * info are read there. openBiometricPrompt checks what the device can do, and
 * performBiometricAuthentication then picks decrypt or encrypt mode. Every prompt callback passes
 * that mode, held in biometricPromptMode, on to the listener.
 */
package com.welvalia.group.ga.mobile.helpers

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.welvalia.group.ga.mobile.R
import java.util.concurrent.Executor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher

class BiometricHelper(private val context: Context) {
    companion object {
        /**
         * BiometricPrompt's ERROR_USER_CANCELED and ERROR_NEGATIVE_BUTTON, so errorCode from
         * onAuthenticationError can be compared against them directly.
         */
        const val errorCodeCancelled: Int = BiometricPrompt.ERROR_USER_CANCELED
        const val errorCodeNegativeCancelled: Int = BiometricPrompt.ERROR_NEGATIVE_BUTTON
    }

    /**
     * Built in setupBiometricPromptAndInfo; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var securePrompt: BiometricPrompt
    lateinit var executor: Executor
    lateinit var biometricManager: BiometricManager
    lateinit var biometricListener: BiometricListeners
    private lateinit var securePromptInfo: BiometricPrompt.PromptInfo
    /**
     * The cipher mode of the current prompt, passed to every listener callback. It starts at 1,
     * the value of Cipher.ENCRYPT_MODE, and is overwritten before each authenticate call.
     */
    var biometricPromptMode: Int = 1

    enum class ENCRYPTION_TYPE {
        ENCRYPT, DECRYPT
    }

    /**
     * These methods read the encrypted user ID, the encrypted password
     * and their initialization vectors from [AppPrefs].
     * */
    @Throws(BadPaddingException::class)
    fun getDecryptedUserID(): String? = getUserID()
    fun getUsernameIV(): String? = AppPrefs.shared.getString("UsernameAliasIV", "")

    @Throws(BadPaddingException::class)
    fun getDecryptedPassword(): String? = getPassword()
    fun getPasswordIV(): String? = AppPrefs.shared.getString("PasswordAliasIV", "")

    fun getEncryptedUsername(): String? =
        AppPrefs.shared.getString("UsernameAlias", "")

    fun getEncryptedPassword(): String? =
        AppPrefs.shared.getString("PasswordAlias", "")

    // To check if a stored password can be decrypted for biometric login.
    @Throws(BadPaddingException::class)
    fun hasDecryptedPassword(): Boolean = !getPassword().isNullOrBlank()


    /**
     * True only when both the encrypted password and its IV are non-empty;
     * performBiometricAuthentication uses this to choose decrypt mode.
     */
    fun hasEncryptedPasswordAndIV(): Boolean =
        !TextUtils.isEmpty(getEncryptedPassword()) && !TextUtils.isEmpty(getPasswordIV())

    /**
     * Unlike openBiometricPrompt, this only reports readiness and notifies no listener; every
     * status other than success, including no enrolment, gives false.
     */
    fun checkBiometricEnrolled(): Boolean = biometricManager.canAuthenticate(
        BIOMETRIC_STRONG
    ) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Only four capability results are handled; any other status from canAuthenticate returns
     * without showing a prompt or calling the listener.
     */
    fun openBiometricPrompt() {
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                performBiometricAuthentication()
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                biometricListener.onNoneEnrolled()
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                biometricListener.onHardwareUnAvailable()
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                biometricListener.onNoHardwareFound()
            }
        }

    }

    /**
     * Decrypts the stored username with the UsernameAlias key and its stored IV; the non-null
     * assertion throws if the stored value is null.
     */
    @Throws(BadPaddingException::class)
    private fun getUserID(): String? {
        return KeyStoreManager.decrypt(
            getEncryptedUsername()!!,
            "UsernameAlias", getUsernameIV().toString()
        )
    }

    @Throws(BadPaddingException::class)
    private fun getPassword(): String? =
        KeyStoreManager.decrypt(getEncryptedPassword()!!, "PasswordAlias", getPasswordIV()!!)


    /**
     * Must run before openBiometricPrompt. Confirmation is required after a passive biometric
     * match, and the negative button text is required when only BIOMETRIC_STRONG is allowed;
     * pressing it reports ERROR_NEGATIVE_BUTTON through onAuthenticationError.
     */
    fun setupBiometricPromptAndInfo(fragmentActivity: FragmentActivity) {
        securePromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.secure_account_access))
            .setConfirmationRequired(true)
            .setNegativeButtonText(fragmentActivity.getString(R.string.cancel_text))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
        securePrompt = BiometricPrompt(fragmentActivity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Cancellation by the user or by the negative button also arrives here, so the
                    // listener can compare errorCode with the companion constants.
                    biometricListener.onAuthenticationError(errorCode, errString, biometricPromptMode)
                    if (errorCode == errorCodeNegativeCancelled)
                        println("Error: negative button pressed.")
                    println("AUTH ERROR")
                }

                // Called when a biometric is read but not recognised; the prompt stays open for
                // another try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    biometricListener.onAuthenticationFailed(biometricPromptMode)
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult,
                ) {
                    // The result's CryptoObject carries the cipher now unlocked by the user, and
                    // the mode tells the listener whether to encrypt or decrypt with it.
                    biometricListener.onAuthenticationSucceeded(result, biometricPromptMode)
                }
            })
    }

    /**
     * Sets biometricPromptMode before authenticate so that the callbacks report the mode this
     * prompt was started with.
     */
    private fun performBiometricAuthentication() {
        val cipher = if (hasEncryptedPasswordAndIV()) {  // A stored password and IV mean the prompt decrypts, otherwise it encrypts.
            biometricPromptMode = Cipher.DECRYPT_MODE
            KeyStoreManager.getInitializedCipherForDecryption(
                "PasswordAlias",
                true,
                true,
                AppPrefs.LoginType.BIOMETRIC,
                biometricPromptMode,
                Base64.decode(
                    getPasswordIV(),
                    Base64.DEFAULT
                ) // Need to Decode from Base64 to Bytes in Decryption.
            )
        } else {
            biometricPromptMode = Cipher.ENCRYPT_MODE
            KeyStoreManager.getInitializedCipherForEncryption(
                "PasswordAlias",
                true,
                true,
                AppPrefs.LoginType.BIOMETRIC,
                Cipher.ENCRYPT_MODE,
                null
            )
        }
        // Wrapping the cipher in a CryptoObject means onAuthenticationSucceeded receives the same
        // cipher back in its result.
        securePrompt.authenticate(
            securePromptInfo,
            BiometricPrompt.CryptoObject(cipher)
        )
    }
}
