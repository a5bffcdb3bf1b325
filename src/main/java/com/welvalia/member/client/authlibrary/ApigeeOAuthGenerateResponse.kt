package com.welvalia.member.client.authlibrary

/** Access and refresh tokens with the client id and user name from an Apigee OAuth response. */
data class ApigeeOAuthGenerateResponse(
    val accessToken: OAuthToken,
    val refreshToken: OAuthToken,
    val clientId: String,
    val glicUsername: String
) {

    companion object {

        /**
         * Builds an [ApigeeOAuthGenerateResponse] from the deserialized response.
         *
         * The Apigee response holds access and refresh token data under different keys;
         * both are mapped to the same structure (`OAuthToken`).
         */
        fun build(data: Map<*, *>): ApigeeOAuthGenerateResponse {

            // A missing key is not rejected here: toString() on null gives the text "null", so
            // absent fields become "null" strings. The access token always has a refresh count of
            // 0.
            val accessToken = OAuthToken(
                data["expires_in"].toString(),
                data["issued_at"].toString(),
                data["status"].toString(),
                0,
                OAuthTokenType.Access,
                data["access_token"].toString()
            )

            // refresh_count is the only field that can make this throw. toInt() raises
            // NumberFormatException when the key is missing ("null") or not an integer, such as
            // "2.0".
            val refreshToken = OAuthToken(
                data["refresh_token_expires_in"].toString(),
                data["refresh_token_issued_at"].toString(),
                data["refresh_token_status"].toString(),
                data["refresh_count"].toString().toInt(),
                OAuthTokenType.Refresh,
                data["refresh_token"].toString()
            )

            return ApigeeOAuthGenerateResponse(
                accessToken, refreshToken, data["client_id"].toString(), data["glic_username"].toString()
            )
        }
    }
}
