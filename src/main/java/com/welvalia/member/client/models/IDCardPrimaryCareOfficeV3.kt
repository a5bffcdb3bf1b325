package com.welvalia.member.client.models

import com.squareup.moshi.Json as e_2

/**
 * Data class equality on the array fields compares array identity, not contents, so two
 * equal-looking offices may differ under equals.
 */
data class IDCardPrimaryCareOfficeV3(

		@e_2(name = "kind")
		val kind: String? = null,

		@e_2(name = "name")
		val name: String? = null,

		@e_2(name = "code")
		val code: String? = null,

		@e_2(name = "override_instruction")
		val overrideInstruction: String? = null,

		@e_2(name = "appointment_phone_numbers")
		val appointmentPhoneNumbers: Array<IDCardPhoneNumber>? = null,

		@e_2(name = "members")
		val members: Array<String>? = null
) {

	/**
	 * Lists the codes expected in kind, which itself stays a plain String.
	 */
	enum class Kind(val value: String) {

		DEN("DEN"),

		VIS("VIS")
	}
}
