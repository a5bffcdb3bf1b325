package com.welvalia.member.client.models

import com.squareup.moshi.Json

/**
 * streets is an array, so the generated equals compares it by reference, not by content.
 */
data class IDCardAddress (
        val streets: Array<String>? = null,

        val city: String? = null,

        val state: String? = null,

        @Json(name = "postal_code")
        val postalCode: String? = null,

        @Json(name = "coverage_code")
        val coverageCode: String? = null
) {

    /**
     * Represents the type of coverage for which the address is being used
     *
     * Values: VIS, DEN
     */
    enum class CoverageCode(val value: String) {
        /**
         * coverageCode itself stays a String, so values outside this enum still parse.
         */
        VIS("VIS"),

        DEN("DEN");
    }
}
