/*
 * Converts a decoded token response map into an OAuthToken of type ClientCredentialAccess with a
 * refresh count of 0, paired with the provider client id.
 */
package com.welvalia.member.client.authlibrary

class ClientCredentialResponse(
    val accessToken: OAuthToken,
    val providersClientId: String) {

    companion object {
        fun buildClient(data: Map<*, *>): ClientCredentialResponse {
            // Every field goes through toString, so a missing key yields "null", and a JSON number
            // 3599 (decoded as Double) becomes "3599.0".
            val accessToken = OAuthToken(
                data["expires_in"].toString(),
                data["issued_at"].toString(),
                data["status"].toString(),
                refreshCount = 0,
                oAuthTokenType  = OAuthTokenType.ClientCredentialAccess,
                value = data["access_token"].toString()
            )
            return ClientCredentialResponse(accessToken, data["providers_client_id"].toString())
        }
    }
}
