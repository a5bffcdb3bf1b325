package com.welvalia.member.client.models

import com.squareup.moshi.Json as e_2

/**
 * Equality on the array fields compares array identity, so equal-looking summaries may differ.
 */
data class IDCardSummaryV4(
		@e_2(name = "level")
		val level: String? = null,

		@e_2(name = "member_id")
		val memberId: String? = null,

		@e_2(name = "categories")
		val categories: Array<IDCardCategory>? = null,

		@e_2(name = "cru_number")
		val cruNumber: String? = null,

		@e_2(name = "available_data_types")
		val availableDataTypes: Array<String>
) {

	/**
	 * Expected codes for level, which stays a String.
	 */
	enum class Level(val value: String) {

		P("P"),

		M("M")
	}

	/**
	 * Each constant holds a one-element array of type names, matched against availableDataTypes.
	 */
	enum class AvailableDataTypes(val value: Array<String>) {

		PDF(arrayOf("PDF")),

		JSON(arrayOf("JSON"))
	}
}
