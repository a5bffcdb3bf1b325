/*
 * Holds one primary care office entry read by Moshi from snake_case JSON keys. Every property is
 * nullable and defaults to null, so any key missing from the payload stays null.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

data class IDCardPrimaryCareOfficeV3(

		@Json(name = "kind")
		val kind: String? = null,

		@Json(name = "name")
		val name: String? = null,

		@Json(name = "code")
		val code: String? = null,

		@Json(name = "override_instruction")
		val overrideInstruction: String? = null,

		@Json(name = "appointment_phone_numbers")
		val appointmentPhoneNumbers: Array<IDCardPhoneNumber>? = null,

		@Json(name = "members")
		val members: Array<String>? = null
) {

	/**
	 * kind is stored as a raw String, so compare it with these constants through value.
	 */
	enum class Kind(val value: String) {

		DEN("DEN"),

		VIS("VIS")
	}
}
