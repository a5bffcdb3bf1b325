/*
 * Moshi model pairing an ID card with PDF data from snake_case keys.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

data class IDCardDetailV7 (
    @Json(name = "id_card")
    val idCard: IDCardV7? = null,

    @Json(name = "pdf_data")
    val pdfData: String? = null
)
