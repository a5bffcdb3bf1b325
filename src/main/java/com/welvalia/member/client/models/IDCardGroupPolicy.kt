/*
 * Links one group policy id to its card summaries; unlike the other models here, both are non-null
 * and have no default.
 */
package com.welvalia.member.client.models

import com.squareup.moshi.Json

data class IDCardGroupPolicy(
    @Json(name = "group_policy_id") val groupPolicyId: String,
    @Json(name = "id_card_summaries") val idCardSummaries: Array<IDCardSummaryV4>
)
