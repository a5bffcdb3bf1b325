/*
 * Wraps the member's coverage list; it is null until set or parsed.
 */
package com.welvalia.group.ga.mobile.model

class CoverageData {
    var coverageList: List<Coverage>? = null
}
