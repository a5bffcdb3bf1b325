/*
 * An error body in which every field is optional, so a missing key leaves that field null.
 */
package com.welvalia.member.client.models

data class IDCardErrorResponse(
    val corelationId: String? = null,
    val code: String? = null,
    val message: String? = null,
    val moreInfo: Array<IDCardErrorDetails>? = null
)
