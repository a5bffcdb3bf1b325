/*
 * Groups office entries under one shared instruction. offices has no default, so it must always be
 * supplied.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

class IDCardPrimaryCareOffices(
		@Json(name = "instruction")
		val instruction: String? = null,
		@Json(name = "offices")
		val offices: Array<IDCardPrimaryCareOfficeV3>
)
