package com.welvalia.member.client.authlibrary

/** The responses of known fault types. */
enum class ApigeeFaultType {

    /** The OAuth 2 access token has expired. */
    AccessTokenExpired,

    /** The API request is unauthorized, error code "401". */
    UnauthorizedRequest,

    /** The system was unable to identify the fault type. */
    UnknownFaultType,

    /** The API request exhausted their available quota. */
    RateQuotaExceeded;

    companion object {
        /** Get the fault based on the error code returned by apigee. */
        fun build(value: String): ApigeeFaultType {
            // Codes are matched exactly and case-sensitively; any other string, including
            // near-misses, maps to UnknownFaultType.
            return when (value) {
                "401" -> UnauthorizedRequest
                "keymanagement.service.access_token_expired" -> AccessTokenExpired
                "policies.ratelimit.QuotaViolation" -> RateQuotaExceeded
                else -> UnknownFaultType
            }
        }
    }
}
