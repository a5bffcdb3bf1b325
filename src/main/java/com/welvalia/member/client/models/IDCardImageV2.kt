/*
 * Describes one image shown on an ID card. Kind, side and preferred_position are plain strings,
 * and the nested enums list the wire values they are expected to hold.
 */
package com.welvalia.member.client.models

data class IDCardImageV2(
    val kind: String? = null,
    val side: String? = null,
    val preferred_position: String? = null,
    val url: String? = null,
    val title: String? = null,
    val accessibilityLabel: String? = null
) {
    /**
     * The fields stay strings, so a value outside these entries is kept as-is; compare against
     * value, not the entry name.
     */
    enum class Kind(val value: String) {
        MAINLOGO("main_logo"),
        STATEBADGE("state_badge"),
        NETWORKLOGO("network_logo"),
        DHMOLOGO("dhmo_logo"),
        HCRLOGO("hcr_logo"),
        PLANHOLDER("plan_holder")
    }

    enum class Side(val value: String) {
        FRONT("front"),
        BACK("back")
    }

    /**
     * FIELDVALUE is the only entry that names neither a corner nor an edge of the card.
     */
    enum class PreferredPosition(val value: String) {
        TOPLEFT("top_left"),
        BOTTOMLEFT("bottom_left"),
        BOTTOMCENTER("bottom_center"),
        BOTTOMRIGHT("bottom_right"),
        FIELDVALUE("field_value")
    }
}
