/*
 * A process-wide singleton that keeps OAuth responses and the group policy JSON in memory until
 * clearAll resets all three. isMultipleIDCards parses groupPolicyList with the shared Moshi
 * serializer on each call and reads only the first policy's card summaries.
 */
package com.welvalia.group.ga.mobile.helpers

import com.welvalia.member.client.authlibrary.ApigeeOAuthGenerateResponse
import com.welvalia.member.client.authlibrary.ClientCredentialResponse
import com.welvalia.member.client.infrastructure.Serializer
import com.welvalia.member.client.models.IDCardGroupPolicy
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * Holds app data such as the Apigee and client credential OAuth responses
 * and the group policy list in memory.
 */
object DataProvider {
    private var clientCredentialOAuthData: ClientCredentialResponse? = null
    var apigeeOAuthData: ApigeeOAuthGenerateResponse? = null
    fun getClientCredentialOAuthData(): ClientCredentialResponse? {
        return clientCredentialOAuthData
    }

    fun setClientCredentialOAuthData(clientCredentialResponse: ClientCredentialResponse?) {
        clientCredentialOAuthData = clientCredentialResponse
    }


    val gson: Gson = Gson()

    /**
     * A raw JSON array of IDCardGroupPolicy, left unparsed until isMultipleIDCards reads it.
     */
    var groupPolicyList: String? = null

    fun clearAll(){
        clientCredentialOAuthData = null
        apigeeOAuthData = null
        groupPolicyList = null
    }

    @JvmStatic
    fun isMultipleIDCards(): Int {
        var idCardsMembersCount = 0
        groupPolicyList?.let {
            val moshi = Serializer.moshi
            val listMyData = Types.newParameterizedType(
                List::class.java,
                IDCardGroupPolicy::class.java
            )
            val adapter: JsonAdapter<List<IDCardGroupPolicy>> = moshi.adapter(listMyData)
            val idCardGroupPolicies: List<IDCardGroupPolicy>? = adapter.fromJson(it)
            if (!idCardGroupPolicies.isNullOrEmpty()) {
                val groupPolicies: IDCardGroupPolicy = idCardGroupPolicies[0]
                idCardsMembersCount = groupPolicies.idCardSummaries.size
            }
        }
        return idCardsMembersCount
    }
}
