package com.welvalia.group.ga.mobile.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The login state and the encrypted credentials, in the app's preferences; [init] runs at
 * application start.
 */
object AppPrefs {
    /**
     * Stored by constant name. Renaming a constant makes valueOf throw on values saved under the
     * old name.
     */
    enum class LoginType { BIOMETRIC, DEVICELOCK }

    enum class BiometricSwitchPreference { ON, OFF }

    private const val KEY_IS_LOGIN = "isLogin"
    private const val KEY_LOGIN_TYPE = "loginType"
    private const val KEY_BIOMETRIC_SWITCH = "biometricSwitch"

    /**
     * Set only by init. Reading any property before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shared: SharedPreferences

    fun init(context: Context) {
        shared = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    }

    var isLogin: Boolean
        get() = shared.getBoolean(KEY_IS_LOGIN, false)
        set(value) = shared.edit().putBoolean(KEY_IS_LOGIN, value).apply()

    /** How the stored credentials are protected; null before any are stored. */
    val loginType: LoginType?
        get() = shared.getString(KEY_LOGIN_TYPE, null)?.let { LoginType.valueOf(it) }

    fun setLoginType(loginType: LoginType) = shared.edit().putString(KEY_LOGIN_TYPE, loginType.name).apply()

    /**
     * Reads ON when never set.
     */
    val isBiometricSwitchOn: BiometricSwitchPreference
        get() = BiometricSwitchPreference.valueOf(shared.getString(KEY_BIOMETRIC_SWITCH, BiometricSwitchPreference.ON.name)!!)

    fun setBiometricSwitchPreference(preference: BiometricSwitchPreference) =
        shared.edit().putString(KEY_BIOMETRIC_SWITCH, preference.name).apply()

    /** Stores a ciphertext and its IV under the two keys; false when either is missing. */
    fun saveEncryptedPair(pair: Pair<String?, String?>, key: String, ivKey: String): Boolean {
        val (value, iv) = pair
        if (value == null || iv == null) return false
        // Both keys go in one edit. Commit, not apply, writes now and reports whether the write
        // succeeded.
        return shared.edit().putString(key, value).putString(ivKey, iv).commit()
    }

    /**
     * Wipes this whole file, credentials and isLogin included.
     */
    fun clearAll() = shared.edit().clear().apply()
}
