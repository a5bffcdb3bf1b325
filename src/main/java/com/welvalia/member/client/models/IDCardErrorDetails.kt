package com.welvalia.member.client.models

/**
 * All fields are optional. field is null when the error is not tied to a request field.
 */
data class IDCardErrorDetails (
    /* The program defined internal error code. */
    val code: String? = null,

    /* The field name passed in the request, if any. */
    val field: String? = null,

    /* A human-readable description of the error. */
    val message: String? = null
)
