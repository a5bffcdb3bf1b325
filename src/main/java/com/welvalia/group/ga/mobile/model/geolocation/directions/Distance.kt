package com.welvalia.group.ga.mobile.model.geolocation.directions

/**
 * A step's distance, as text for showing (such as "0.4 mi").
 */
class Distance {
    /**
     * Text for showing only; there is no number to compute with.
     */
    var text: String? = null
}
