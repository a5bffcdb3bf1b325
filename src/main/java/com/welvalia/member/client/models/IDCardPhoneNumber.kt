/*
 * A phone number stored both as country, area and local parts and as one full string, plus an
 * optional coverage code.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

data class IDCardPhoneNumber(
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "area_code") val areaCode: String? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "full_number") val fullNumber: String? = null,
    @Json(name = "coverage_code") val coverageCode: String? = null
) {
    /**
     * The entry names match their wire values exactly, unlike the lowercase values used by the
     * other enums here.
     */
    enum class CoverageCode(val value: String) {
        VIS("VIS"),
        DEN("DEN")
    }
}
