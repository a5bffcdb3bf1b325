/*
 * Pairs an optional policy id with an optional member id.
 */
package com.welvalia.member.client.models

data class GroupBenefit (
    val policyId: String? = null,
    val memberId: String? = null
)
