package com.welvalia.member.client.models

import com.squareup.moshi.Json as e_2

/**
 * Unlike offices, instruction may be absent; offices is required even if empty.
 */
class IDCardPrimaryCareOffices(
		@e_2(name = "instruction")
		val instruction: String? = null,
		@e_2(name = "offices")
		val offices: Array<IDCardPrimaryCareOfficeV3>
)
