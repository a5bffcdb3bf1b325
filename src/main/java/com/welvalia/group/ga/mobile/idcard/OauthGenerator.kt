package com.welvalia.group.ga.mobile.idcard

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.interfaces.OauthTokenGenerator
import com.welvalia.member.client.authlibrary.ApigeeOAuthGenerateResponse
import com.welvalia.member.client.authlibrary.ApigeeOAuthIdentityProvider
import com.welvalia.member.client.authlibrary.ClientCredentialIdentityProvider
import com.welvalia.member.client.authlibrary.ClientCredentialResponse

/**
 * Gets OAuth tokens from the sign-in service named in the settings and keeps them in
 * [DataProvider]. The listener hears on the main thread: onSuccess once the token is stored, or
 * onFailure with the error as the client reported it.
 */
object OauthGenerator {

    /**
     * Results are posted to the main thread, whatever thread the client calls back on. Listeners
     * may therefore touch views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The client-credential token that the provider search uses. */
    fun clientCredentialGenerateOauth(context: Context, listener: OauthTokenGenerator) {
        // A new provider is made on every call.
        val provider = ClientCredentialIdentityProvider(
            context.getString(R.string.providers_client_id),
            context.getString(R.string.providers_client_secret),
            context.getString(R.string.oauth_base_url),
            context
        )
        provider.loginWithClientCredential { result ->
            mainHandler.post {
                // Any other result, null included, is passed to onFailure as received.
                if (result is ClientCredentialResponse) {
                    DataProvider.setClientCredentialOAuthData(result)
                    listener.onSuccess()
                } else listener.onFailure(result)
            }
        }
    }

    /** The member's own token, from their user ID and password. */
    fun ropcGenerateOauth(context: Context, username: String, password: String, listener: OauthTokenGenerator) {
        val provider = ApigeeOAuthIdentityProvider(
            context.getString(R.string.member_client_id),
            context.getString(R.string.member_client_secret),
            context.getString(R.string.oauth_base_url),
            context
        )
        provider.login(username, password) { result ->
            mainHandler.post {
                if (result is ApigeeOAuthGenerateResponse) {
                    // The token and the provider are stored before onSuccess, so the listener
                    // already finds both in place.
                    DataProvider.apigeeOAuthData = result
                    DataFacade.identityProvider = provider
                    listener.onSuccess()
                } else listener.onFailure(result)
            }
        }
    }
}
