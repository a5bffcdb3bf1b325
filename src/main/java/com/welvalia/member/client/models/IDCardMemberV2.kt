/*
 * Marks a member's text as belonging to either a subscriber or a dependent.
 */
package com.welvalia.member.client.models

data class IDCardMemberV2(
    val kind: String? = null,
    val text: String? = null
) {
    enum class Kind(val value: String) {
        SUBSCRIBER("subscriber"),
        DEPENDENT("dependent")
    }
}
