package com.welvalia.group.ga.mobile

import android.os.Looper
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.helpers.KeyStoreManager
import com.welvalia.group.ga.mobile.idcard.DataFacade
import com.welvalia.group.ga.mobile.idcard.OauthGenerator
import com.welvalia.group.ga.mobile.interfaces.OauthTokenGenerator
import com.welvalia.group.ga.mobile.model.Provider
import com.welvalia.member.client.authlibrary.ApigeeFault
import com.welvalia.member.client.authlibrary.ApigeeFaultType
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SupportClassesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun appPrefsKeepTheLoginStateUntilCleared() {
        assertFalse(AppPrefs.isLogin)
        AppPrefs.isLogin = true
        AppPrefs.setLoginType(AppPrefs.LoginType.DEVICELOCK)
        assertFalse(AppPrefs.saveEncryptedPair(Pair("cipher", null), "PasswordAlias", "PasswordAliasIV"))
        assertTrue(AppPrefs.saveEncryptedPair(Pair("cipher", "iv"), "PasswordAlias", "PasswordAliasIV"))
        assertTrue(AppPrefs.isLogin)
        assertEquals(AppPrefs.LoginType.DEVICELOCK, AppPrefs.loginType)
        assertEquals("iv", AppPrefs.shared.getString("PasswordAliasIV", null))

        AppPrefs.cleallAll()
        assertFalse(AppPrefs.isLogin)
        assertNull(AppPrefs.loginType)
    }

    @Test
    fun prefManagerStoresAndClearsProviderLists() {
        assertTrue(PrefManager.getArrayList("LocalProviders", Provider::class.java).isEmpty())
        val provider = Provider().apply { npi = "1234567890"; officeName = "Sample Dental" }
        PrefManager.put("LocalProviders", arrayListOf(provider))
        PrefManager.put("glic_1234567890", provider)

        val saved = PrefManager.getArrayList("LocalProviders", Provider::class.java)
        assertEquals("Sample Dental", saved.single().officeName)
        assertEquals("1234567890", PrefManager.getObject("glic_1234567890", Provider::class.java)!!.npi)
        PrefManager.clear("glic_1234567890")
        assertNull(PrefManager.getObject("glic_1234567890", Provider::class.java))
    }

    @Test
    fun keyStoreManagerEncryptsAndDecryptsThroughTheDeviceKeystore() {
        KeyStoreManager.getOrCreateSecretKey("UsernameAlias", false, false, AppPrefs.LoginType.DEVICELOCK)
        val (cipherText, iv) = KeyStoreManager.encrypt("patsample", "UsernameAlias", null)
        assertFalse(cipherText!!.contains("patsample"))
        assertEquals("patsample", KeyStoreManager.decrypt(cipherText, "UsernameAlias", iv!!))
    }

    /** Runs a grant and waits, on the main looper, for the listener. */
    private fun grant(call: (OauthTokenGenerator) -> Unit): Any {
        var outcome: Any? = null
        call(object : OauthTokenGenerator {
            override fun onSuccess() {
                assertSame(Looper.getMainLooper(), Looper.myLooper())
                outcome = true
            }

            override fun onFailure(errorType: Any) {
                outcome = errorType
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        return outcome!!
    }

    @Test
    fun oauthGeneratorStoresTokensFromTheSignInServiceOrHandsOnTheFault() {
        DataProvider.clearAll()
        val server = StandInServer(StandInServer.DATA, 3600).start(URI(context.getString(R.string.oauth_base_url)).port)
        try {
            assertEquals(true, grant { OauthGenerator.clientCredentialGenerateOauth(context, it) })
            assertTrue(DataProvider.getClientCredentialOAuthData()!!.accessToken.isValid)

            val fault = grant { OauthGenerator.ropcGenerateOauth(context, "patsample", "wrong", it) } as ApigeeFault
            assertEquals(ApigeeFaultType.UnauthorizedRequest, fault.detail.faultType)
            assertNull(DataProvider.apigeeOAuthData)

            assertEquals(true, grant { OauthGenerator.ropcGenerateOauth(context, "patsample", "Sample#2026", it) })
            assertEquals("patsample", DataProvider.apigeeOAuthData!!.glicUsername)
            assertNotNull(DataFacade.identityProvider.getAccessTokenValue())
        } finally {
            server.stop()
        }
    }
}
