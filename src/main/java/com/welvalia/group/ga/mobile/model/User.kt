/*
 * Plain holder for user identity, group, error code and coverage data.
 */
package com.welvalia.group.ga.mobile.model

class User {
   var userName: String? = null
   var userId: String? = null
   var groupId: String? = null
   var errorCd: String? = null
   var coverageData: CoverageData? = null
}
