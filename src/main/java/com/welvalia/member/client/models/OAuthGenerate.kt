/*
 * Mutable holder for token response fields whose snake_case names mirror the keys, and every field
 * starts null, so an instance is built empty and then filled by assignment.
 */
package com.welvalia.member.client.models

class OAuthGenerate {
    var access_token: String? = null
    var api_product_list: String? = null
    /**
     * This list form is a separate field from the plain-string api_product_list, and nothing here
     * keeps the two in step.
     */
    var api_product_list_json: List<String>? = null
    var application_name: String? = null
    var client_id: String? = null
    var developerEmail: String? = null
    /**
     * Expiry, issue and count values are kept as strings, so they must be parsed before any
     * arithmetic.
     */
    var expires_in: String? = null
    var glic_username: String? = null
    var issued_at: String? = null
    var organization_name: String? = null
    var refresh_count: String? = null
    var refresh_token: String? = null
    var refresh_token_expires_in: String? = null
    var refresh_token_issued_at: String? = null
    var refresh_token_status: String? = null
    var scope: String? = null
    var status: String? = null
    var token_type: String? = null
}
