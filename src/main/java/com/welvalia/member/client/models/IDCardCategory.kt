package com.welvalia.member.client.models

import com.squareup.moshi.Json

/**
 * Every field is a nullable String. The nested enums list expected values, but the properties do
 * not use them, so unknown codes still parse.
 */
data class IDCardCategory (
        /* Represents the name of the product */
        @Json(name = "benefit_type")
        val benefitType: String? = null,

        /* Represents the code of the product */
        @Json(name = "code")
        val code: String? = null,

        /* Represents the type of the product that maps to the product code on the id card */
        @Json(name = "product_type")
        val productType: String? = null,

        /* Represents the unique id of the coverage */
        @Json(name = "coverage_code")
        val coverageCode: String? = null,

        /* Represents the type of the coverage */
        @Json(name = "coverage_type")
        val coverageType: String? = null,

        /* Represents the unique id of the coverage provision */
        @Json(name = "coverage_provision_number")
        val coverageProvisionNumber: String? = null
) {

    /**
     * Represents the type of the product that maps to the product code on the id card
     *
     * Values: PPO, MDGMDCDHMO, DINDEMNITY, VPPO, FCW, FCWDHMO
     */
    enum class ProductType(val value: String) {
        PPO("PPO"),

        /**
         * Enum names drop the hyphen and underscore. value keeps the exact wire string, e.g.
         * MDG-MDC_DHMO.
         */
        MDGMDCDHMO("MDG-MDC_DHMO"),

        DINDEMNITY("DINDEMNITY"),

        VPPO("VPPO"),

        FCW("FCW"),

        FCWDHMO("FCW_DHMO");
    }

    /**
     * Represents the unique id of the coverage
     *
     * Values: VIS, DEN
     */
    enum class CoverageCode(val value: String) {
        VIS("VIS"),

        DEN("DEN");
    }

    /**
     * Represents the type of the coverage
     *
     * Values: VISION, DENTAL
     */
    enum class CoverageType(val value: String) {
        /**
         * Wire values are lowercase, unlike the enum names.
         */
        VISION("vision"),

        DENTAL("dental");
    }
}
