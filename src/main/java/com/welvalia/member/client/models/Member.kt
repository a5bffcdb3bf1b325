/*
 * Holds a user's id and name, with an optional, nullable array of group benefits.
 */
package com.welvalia.member.client.models

data class Member(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val benefits: Array<GroupBenefit>? = null
)
