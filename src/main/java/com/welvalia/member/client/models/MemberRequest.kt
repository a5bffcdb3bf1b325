/*
 * Pairs a member id with an array of group policy ids, and the data class compares that array by
 * reference.
 */
package com.welvalia.member.client.models

data class MemberRequest(val groupPolicyIds: Array<String>, val memberId: String)
