/*
 * Wraps the Android Keystore to encrypt and decrypt short strings with AES/CBC/PKCS7 keys held in
 * the keystore. init must run first: it loads the keystore and obtains the AES KeyGenerator and
 * the shared decryptingCipher, and the other members read these lateinit fields without checks.
 * Keys are created on demand by getOrCreateSecretKey, with optional user-authentication and
 * biometric-enrollment rules. encrypt returns the ciphertext and the cipher's IV as a Base64 pair,
 * and decrypt needs both values back to rebuild the cipher.
 */
package com.welvalia.group.ga.mobile.helpers

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64
import android.util.Log
import androidx.annotation.RequiresApi
import com.welvalia.group.ga.mobile.helpers.AppPrefs.LoginType
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * KeyGenParameterSpec and the AndroidKeyStore KeyGenerator used here need API 23, so callers must
 * check the level first.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal object KeyStoreManager {

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    /**
     * CBC needs an IV: encryption lets the cipher pick one, and decryption must be given the same
     * IV that encryption produced.
     */
    private const val transformation = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_CBC + "/" +
            KeyProperties.ENCRYPTION_PADDING_PKCS7
    private val TAG = KeyStoreManager::class.java.simpleName

    /**
     * These are set by init; reading any of them before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyGenerator: KeyGenerator
    private lateinit var keyStore: KeyStore
    private lateinit var decryptingCipher: Cipher

    const val USERNAME_ALIAS = "UsernameAlias"
    const val USERNAME_ALIAS_IV = "UsernameAliasIV"
    const val PASSWORD_ALIAS = "PasswordAlias"
    const val PASSWORD_ALIAS_IV = "PasswordAliasIV"
    const val ACCESS_TOKEN_ALIAS = "ACCESS_TOKEN_ALIAS"
    const val REFRESH_TOKEN_ALIAS = "REFRESH_TOKEN_ALIAS"

    /**
     * Generates and stores a new AES key under name. The key can both encrypt and decrypt, uses
     * CBC with PKCS7 padding, and, when isUserAuthenticationRequired is true, each use needs the
     * user to have authenticated.
     */
    private fun createKey(name: String, invalidatedByBiometricEnrollment: Boolean, isUserAuthenticationRequired: Boolean, loginType: LoginType): SecretKey {
        try {
            keyGenerator.run {
                val builder = KeyGenParameterSpec.Builder(name, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(isUserAuthenticationRequired)

                // For DEVICELOCK logins, authentication stays valid for 1 second, so the key must
                // be used right after the user unlocks. Other login types leave the duration
                // unset, which, when authentication is required, means authenticating for each
                // operation.
                if (loginType == LoginType.DEVICELOCK) {
                    builder.setUserAuthenticationValidityDurationSeconds(1)
                }

                builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
                // init binds the shared keyGenerator to this spec; generateKey then creates the
                // key and saves it in AndroidKeyStore.
                init(builder.build())

                return this.generateKey()
            }
        } catch (e: Exception) {
            // Checked setup failures are wrapped in RuntimeException; anything else is rethrown
            // unchanged.
            when (e) {
                is NoSuchAlgorithmException, is InvalidAlgorithmParameterException, is CertificateException, is IOException -> throw RuntimeException(e)
                else -> throw e
            }
        }
    }

    @JvmStatic
    fun init() {
        setupKeystore()
        setupKeyGenerator()
        setupCiphers()
    }

    /**
     * Initialises a caller-supplied cipher in place and reports the outcome as a Boolean. It
     * returns false for a missing IV in decrypt mode, for any mode other than encrypt or decrypt,
     * or for a key that is invalidated or needs authentication first. Other keystore failures
     * become RuntimeException. If no key exists under keyName, the cast to SecretKey throws and
     * that exception is rethrown.
     */
    private fun initCipher(cipher: Cipher, keyName: String, opmode: Int, initializationVector: ByteArray?): Boolean {
        try {
            keyStore.load(null)
            val key = keyStore.getKey(keyName, null) as SecretKey

            when (opmode) {
                Cipher.ENCRYPT_MODE -> cipher.init(opmode, key)
                Cipher.DECRYPT_MODE -> {
                    if (initializationVector != null && initializationVector.isNotEmpty()) {
                        cipher.init(opmode, key, IvParameterSpec(initializationVector))
                    } else {
                        return false
                    }
                }
                else -> return false
            }

            return true
        } catch (e: Exception) {
            when (e) {
                is KeyPermanentlyInvalidatedException, is UserNotAuthenticatedException -> return false
                is KeyStoreException, is CertificateException, is UnrecoverableKeyException, is IOException, is NoSuchAlgorithmException, is InvalidKeyException -> throw RuntimeException("Failed to init Cipher", e)
                else -> throw e
            }
        }
    }

    /**
     * Unlike initCipher, this builds a fresh cipher and signals problems by throwing. It throws
     * InvalidKeyException for a missing IV in decrypt mode or for an unsupported mode, and
     * keystore or authentication errors propagate to the caller.
     */
    private fun initCipher2(keyName: String, opmode: Int, initializationVector: ByteArray?): Cipher {
        val cipher = Cipher.getInstance(transformation)
        keyStore.load(null)
        val key = keyStore.getKey(keyName, null) as SecretKey

        when (opmode) {
            Cipher.ENCRYPT_MODE -> cipher.init(opmode, key)
            Cipher.DECRYPT_MODE -> if (initializationVector != null && initializationVector.isNotEmpty()) {
                cipher.init(opmode, key, IvParameterSpec(initializationVector))
            } else {
                throw InvalidKeyException()
            }
            else -> throw InvalidKeyException()
        }

        return cipher
    }

    private fun setupCiphers() {
        try {
            decryptingCipher = Cipher.getInstance(transformation)
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException, is NoSuchPaddingException -> throw RuntimeException("Failed to get an instance of Cipher", e)
                else -> throw e
            }
        }
    }

    private fun setupKeyGenerator() {
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException, is NoSuchProviderException -> throw RuntimeException("Failed to get an instance of KeyGenerator", e)
                else -> throw e
            }
        }
    }

    private fun setupKeystore() {
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to get an instance of KeyStore", e)
        }
    }

    /**
     * A wrong key, a wrong IV or truncated data usually surfaces as BadPaddingException or
     * IllegalBlockSizeException. These are logged and rethrown, so no partial string is ever
     * returned.
     */
    private fun tryDecrypt(cipher: Cipher, encryptedValue: ByteArray): String {
        try {
            return String(cipher.doFinal(encryptedValue), Charset.forName("UTF-8"))
        } catch (e: Exception) {
            when (e) {
                is BadPaddingException, is IllegalBlockSizeException -> {
                    Log.e(TAG, "Failed to decrypt the data with the generated key. $e")
                    throw e
                }
                else -> throw e
            }
        }
    }

    /**
     * Unlike tryDecrypt, padding or block-size failures are swallowed and return an empty array,
     * which encrypt turns into a (null, null) pair.
     */
    private fun tryEncrypt(cipher: Cipher, password: String): ByteArray {
        val passwordBytes = password.toByteArray(charset("UTF-8"))

        return try {
            cipher.doFinal(passwordBytes)
        } catch (e: Exception) {
            when (e) {
                is BadPaddingException, is IllegalBlockSizeException -> {
                    Log.e(TAG, "Failed to encrypt the data with the generated key. $e")
                    ByteArray(0)
                }
                else -> throw e
            }
        }
    }

    /**
     * Returns null when either input is blank or decodes to no bytes. Otherwise it builds a
     * decrypt cipher from the key stored under alias and the given IV. For example, the pair
     * returned by encrypt for the same alias goes back in as value and iv.
     */
    fun decrypt(value: String, alias: String, iv: String): String? {
        if (value.isBlank() || iv.isBlank()) {
            return null
        }

        val ivByte = Base64.decode(iv, Base64.DEFAULT)
        val dataByte = Base64.decode(value, Base64.DEFAULT)

        if (dataByte.isEmpty() || ivByte.isEmpty()) {
            return null
        }

        val cipher = initCipher2(alias, Cipher.DECRYPT_MODE, ivByte)

        return tryDecrypt(cipher, dataByte)
    }

    /**
     * Applies the same input checks as decrypt, but the cipher must already be initialised for
     * decryption with the matching IV, for example one from getInitializedCipherForDecryption.
     * Here the iv string is only checked, not used.
     */
    fun decryptWithCipher(cipher: Cipher, value: String, iv: String): String? {
        if (value.isBlank() || iv.isBlank()) {
            return null
        }

        val ivByte = Base64.decode(iv, Base64.DEFAULT)
        val dataByte = Base64.decode(value, Base64.DEFAULT)

        if (dataByte.isEmpty() || ivByte.isEmpty()) {
            return null
        }

        return tryDecrypt(cipher, dataByte)
    }

    /**
     * A blank value or alias gives (null, null). A supplied cipher is used as is and must already
     * be in encrypt mode; otherwise one is built from the key under alias, which must already
     * exist. The IV is read from the cipher that did the encryption and must be stored alongside
     * the ciphertext for decryption.
     */
    fun encrypt(value: String, alias: String, cipher: Cipher?): Pair<String?, String?> {
        if (value.isBlank() || alias.isBlank()) {
            return Pair(null,null)
        }

        val localCipher = cipher ?: initCipher2(alias, Cipher.ENCRYPT_MODE, null)
        val passwordBytes = tryEncrypt(localCipher, value)

        if (passwordBytes.isEmpty()) {
            return Pair(null,null)
        }

        val encryptedString = Base64.encodeToString(passwordBytes, Base64.DEFAULT)
        val ivString = Base64.encodeToString(localCipher.iv, Base64.DEFAULT)

        return Pair(encryptedString, ivString)
    }

    /**
     * Makes sure the key exists, then builds a cipher through initCipher2, and the following init
     * sets that cipher again with the same key and IV. iv must be non-null and non-empty in
     * decrypt mode, or initCipher2 throws InvalidKeyException.
     */
    fun getInitializedCipherForDecryption(keyName: String, invalidatedByBiometricEnrollment: Boolean, userAuthenticationRequired: Boolean, loginType: LoginType, mode: Int, iv: ByteArray?): Cipher {
        val key = getOrCreateSecretKey(keyName, invalidatedByBiometricEnrollment, userAuthenticationRequired, loginType)
        val cipher = initCipher2(keyName, mode, iv)
        cipher.init(mode, key, IvParameterSpec(iv))

        return cipher
    }

    /**
     * Creates the key if it is missing, then initialises the cipher without an IV. In ENCRYPT_MODE
     * the keystore chooses the IV, which is read later through cipher.iv.
     */
    fun getInitializedCipherForEncryption(keyName: String, invalidatedByBiometricEnrollment: Boolean, userAuthenticationRequired: Boolean, loginType: LoginType, mode: Int, iv: ByteArray?): Cipher {
        val key = getOrCreateSecretKey(keyName, invalidatedByBiometricEnrollment, userAuthenticationRequired, loginType)
        val cipher = initCipher2(keyName, mode, iv)
        cipher.init(mode, key)

        return cipher
    }

    /**
     * Returns the key stored under keyName, creating it with the given rules when it is absent. An
     * entry that cannot be recovered is replaced by a newly generated key, so data encrypted with
     * the old key can no longer be decrypted.
     */
    fun getOrCreateSecretKey(keyName: String, invalidatedByBiometricEnrollment: Boolean, userAuthenticationRequired: Boolean, loginType: LoginType): SecretKey {
        return try {
            keyStore.load(null)
            keyStore.getKey(keyName, null)?.let { it as SecretKey } ?: createKey(keyName, invalidatedByBiometricEnrollment, userAuthenticationRequired, loginType)
        } catch (e: UnrecoverableKeyException) {
            createKey(keyName, invalidatedByBiometricEnrollment, userAuthenticationRequired, loginType)
        }
    }

    /**
     * Prepares the shared decryptingCipher for the PASSWORD_ALIAS key using the stored Base64 IV;
     * false means it could not be initialised, for example because the key was invalidated or
     * needs authentication.
     */
    fun initDecryptingCipher(iv: String): Boolean {
        if (iv.isEmpty()) { return false }
        return initCipher(decryptingCipher, PASSWORD_ALIAS, Cipher.DECRYPT_MODE, Base64.decode(iv, Base64.DEFAULT))
    }

    fun isDeviceSecure(context: Context): Boolean {
        // Reports whether a PIN, pattern or password secures the device, which keys requiring user
        // authentication depend on.
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
    }

    // Emulator builds pass; otherwise test-keys builds and devices with su binaries are rejected
    fun isReadyToUse(): Boolean {
        // Build.TAGS may be null, and the safe call then treats the build as having no test-keys.
        return Build.DEVICE.equals("generic", ignoreCase = true) || !(Build.TAGS?.contains("test-keys") == true ||
                File("/system/app/Superuser.apk").exists() ||
                File("/system/xbin/su").exists())
    }
}
