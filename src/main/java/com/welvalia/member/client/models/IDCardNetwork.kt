/*
 * Tags network text as primary or secondary dental or vision coverage. Each explicit @Json key is
 * the same as its property name.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

data class IDCardNetwork(
    @Json(name = "kind") val kind: String? = null,
    @Json(name = "text") val text: String? = null
) {
    enum class Kind(val value: String) {
        PRIMARYDENTAL("primary_dental"),
        PRIMARYVISION("primary_vision"),
        SECONDARYDENTAL("secondary_dental"),
        SECONDARYVISION("secondary_vision")
    }
}
