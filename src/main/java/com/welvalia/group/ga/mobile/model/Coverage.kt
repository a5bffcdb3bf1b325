package com.welvalia.group.ga.mobile.model

/**
 * One coverage of the member; coverageCode is "DEN" or "VIS".
 */
class Coverage {
    /**
     * Kept as plain text, so a code other than these two is carried as it is.
     */
    var coverageCode: String? = null
}
