/*
 * Describes one ID card as Moshi maps it from JSON, where each @Json name gives the snake_case key
 * that a property reads from and nested card parts come as arrays of their own model types. Only
 * groupPolicyId and level have no default, so both must be given, while every other field is
 * nullable and stays null when not supplied.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

/**
 * Array properties make the generated equals and hashCode compare those arrays by reference, not
 * by their contents.
 */
data class IDCardV7(
    @Json(name = "group_policy_id") val groupPolicyId: String,
    @Json(name = "member_id") val memberId: String? = null,
    @Json(name = "vision_member_id") val visionMemberId: String? = null,
    @Json(name = "level") val level: Level,
    @Json(name = "cru_code") val cruCode: String? = null,
    @Json(name = "categories") val categories: Array<IDCardCategory>? = null,
    @Json(name = "plan_holder_name") val planHolderName: String? = null,
    @Json(name = "plan_type") val planType: String? = null,
    @Json(name = "network_names") val networkNames: Array<IDCardNetwork>? = null,
    @Json(name = "submit_claims_to") val submitClaimsTo: Array<IDCardAddress>? = null,
    @Json(name = "cru_phone_numbers") val cruPhoneNumbers: Array<IDCardPhoneNumber>? = null,
    @Json(name = "primary_care_offices") val primaryCareOffices: IDCardPrimaryCareOffices? = null,
    @Json(name = "members") val members: Array<IDCardMemberV2>? = null,
    @Json(name = "images") val images: Array<IDCardImageV2>? = null,
    @Json(name = "supplemental_texts") val supplementalTextV7s: Array<IDCardSupplementalTextV7>? = null,
    @Json(name = "visit_copay") val visitCopay: String? = null,
    @Json(name = "subscriber_instruction") val subscriberInstruction: String? = null
) {
    /**
     * Moshi matches enum constants by name, so the strings "P" and "M" select these constants, and
     * value only repeats each name.
     */
    enum class Level(val value: String) {
        P("P"),
        M("M")
    }
}
