/*
 * Summarizes one ID card read from JSON. availableDataTypes is the only property without a
 * default, so every other key may be absent.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

data class IDCardSummaryV4(
		@Json(name = "level")
		val level: String? = null,

		@Json(name = "member_id")
		val memberId: String? = null,

		@Json(name = "categories")
		val categories: Array<IDCardCategory>? = null,

		@Json(name = "cru_number")
		val cruNumber: String? = null,

		@Json(name = "available_data_types")
		val availableDataTypes: Array<String>
) {

	enum class Level(val value: String) {

		P("P"),

		M("M")
	}

	/**
	 * Each constant wraps a one-element array, unlike the String values of Level.
	 */
	enum class AvailableDataTypes(val value: Array<String>) {

		PDF(arrayOf("PDF")),

		JSON(arrayOf("JSON"))
	}
}
