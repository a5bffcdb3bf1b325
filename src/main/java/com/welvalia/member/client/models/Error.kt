/*
 * Holds an optional error title and message, each null when absent.
 */
package com.welvalia.member.client.models

data class Error (
    val title: String? = null,
    val message: String? = null
)
