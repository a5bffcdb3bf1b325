package com.welvalia.member.client.authlibrary

enum class OAuthTokenType {
    Access, Refresh, ClientCredentialAccess
}

/**
 * A token as the OAuth service sends it: [issuedAt] in epoch milliseconds and [expiresIn] in
 * seconds, both as text.
 */
data class OAuthToken(
    val expiresIn: String,
    val issuedAt: String,
    val status: String,
    val refreshCount: Int,
    val oAuthTokenType: OAuthTokenType,
    val value: String
) {
    /** False once issuedAt + expiresIn has passed, or when either is not a number. */
    val isValid: Boolean
        get() {
            // Read as Double, so text such as "3599.0" still parses.
            val issued = issuedAt.toDoubleOrNull() ?: return false
            val lifetime = expiresIn.toDoubleOrNull() ?: return false
            // For example, issuedAt "1000" with expiresIn "60" stays valid until 61000 ms.
            return System.currentTimeMillis() < issued + lifetime * 1000
        }
}
