/*
 * Holds one titled block of supplemental ID card text with an optional kind.
 */
package com.welvalia.member.client.models

/**
 * These properties carry no @Json names, unlike the sibling models.
 */
data class IDCardSupplementalTextV7(
		val kind: String? = null,
		val title: String? = null,
		val text: String? = null
) {

	/**
	 * Constant names are the wire values upper-cased without underscores, and value keeps the
	 * snake_case string. For example, FORDENTAL carries for_dental, so match kind against value,
	 * not name.
	 */
	enum class Kind(val value: String) {

		FORDENTAL("for_dental"),

		PROVIDERSELECTION("provider_selection"),

		BENEFITSSELECTION("benefits_selection"),

		GUARDIANANYTIMEURL("guardian_anytime_url"),

		FORVISION("for_vision"),

		VISIONBENEFITSADMINISTERED("vision_benefits_administered"),

		DENTALEMERGENCY("dental_emergency"),

		CARRIERINFO("carrier_info"),

		HCRINSTRUCTION("hcr_instruction"),

		CLAIMINSTRUCTIONS("claim_instructions"),

		CHANNELPARTNER("channel_partner")
	}
}
