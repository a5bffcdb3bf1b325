package com.welvalia.group.ga.mobile.idcard

/**
 * A row of the ID card list: type 0 is a group policy's header, type 1 one of its cards with its
 * coverage label and code.
 */
class IDCardListObject(val type: Int, val groupPolicyId: String?, val coverage: String?, val coverageCode: String?)
