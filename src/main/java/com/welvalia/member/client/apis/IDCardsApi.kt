/*
 * Builds member ID card requests on the shared ApiClient, each carrying a UserID header and a
 * bearer token from the given ApigeeOAuthIdentityProvider. Callers get results only through the
 * completion callback, which takes Any: a response body, an ApigeeFault or a ClientException.
 * listIDCardsV4 sends client errors to processClientErrorResponse, which reduces them to one of
 * those error values. getIDCardV8 sends the same config twice, first synchronously and then
 * asynchronously.
 */
package com.welvalia.member.client.apis

import com.welvalia.member.client.authlibrary.ApigeeFault
import com.welvalia.member.client.authlibrary.ApigeeFaultDetail
import com.welvalia.member.client.authlibrary.ApigeeOAuthIdentityProvider
import com.welvalia.member.client.infrastructure.ApiClient
import com.welvalia.member.client.infrastructure.ApiInfrastructureResponse
import com.welvalia.member.client.infrastructure.ClientError
import com.welvalia.member.client.infrastructure.ClientException
import com.welvalia.member.client.infrastructure.RequestConfig
import com.welvalia.member.client.infrastructure.RequestMethod
import com.welvalia.member.client.infrastructure.toMultiValue

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class IDCardsApi(basePath: String) : ApiClient(basePath) {

    companion object {
        const val AcceptEncoding: String = "Accept-Encoding"

        const val AuthHeader: String = "Authorization"

        const val AndroidAuthHeader: String = "androidtoken"
    }

    /**
     * coverage_code is always sent, and data_type only when dataType is non-null. The path
     * placeholder takes groupPolicyId as given, so "G1" gives /member-api/v8/member/id-cards/G1.
     * Only the async call reports to completion.
     */
    fun getIDCardV8(userID: String, groupPolicyId: String, coverageCode: String, dataType: kotlin.Array<String>? = null,apigeeOauthProvider: ApigeeOAuthIdentityProvider, completion: (Any) -> Unit): Unit {

        val localVariableQuery: Map<String, List<String>>
        = (if (dataType == null)
            mapOf("coverage_code" to listOf(coverageCode.toString()))
        else
            mutableMapOf("coverage_code" to listOf(coverageCode.toString()), "data_type" to toMultiValue(dataType.asIterable(), "multi"))
        )

        // The token is read once per call, and both requests below share this header map.
        var localVariableHeaders: MutableMap<String, String> = mutableMapOf("UserID" to userID.toString(), AuthHeader to "Bearer ${apigeeOauthProvider.getAccessTokenValue()}")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/member-api/v8/member/id-cards/{group_policy_id}".replace("{"+"group_policy_id"+"}", "$groupPolicyId"),
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // Synchronous request; its result is not used
        request<Any>(
            localVariableConfig
        )

        // Async Path
        requestAsyncReturnBody<Any>(localVariableConfig, completion)

    }

    /**
     * The response must be a ClientError, or the cast below throws. Checks run in order: a fault
     * built from a map body, then a 401 fault, then a ClientException. Each path calls completion
     * exactly once.
     */
    internal fun processClientErrorResponse(response: ApiInfrastructureResponse<Any?>, completion: (Any) -> Unit){

        val res = response as ClientError<Any?>

        if(res.body !== null){
            var json: Map<String, Any?>? = null
            // A body that is not a map gives null here, which skips straight to the status checks.
            json = (res.body as? Map<String, Any?>)
            if(json != null) {
                val building = ApigeeFault.build(json)
                // If ApigeeFault.build rejects the map, control also falls through to the status
                // checks.
                if(building != null){
                    completion(building)
                    return
                }
            }
        }

        // On 401 the fault detail is built from the text "401", with an empty second argument.
        if (res.statusCode == 401) {
            val detail = ApigeeFaultDetail.build(res.statusCode.toString())
            completion(ApigeeFault(detail, ""))
        } else {
            // The body is parsed again from its string form. For an array, only the first element
            // is used. A body that isn't JSON, or has no object there, gives the generic error.
            val jsonValue = runCatching { JSONTokener(res.body.toString()).nextValue() }.getOrNull()
            val jsonObj = when(jsonValue){
                    is JSONObject -> JSONObject(res.body.toString())
                    is JSONArray -> JSONArray(res.body.toString()).optJSONObject(0)
                    else -> null
                }
            if(jsonObj != null){
                val message =
                if(jsonObj.has("message")) {
                    // A message that is not a string, such as a number, becomes null, so the
                    // generic "Client error" text is used.
                    jsonObj.get("message") as? String
                }else{
                    null
                }
                completion(ClientException(message ?: "Client error"))
            } else completion(ClientException("Client error"))
        }

    }
    

    /**
     * To return a full list of all ID Cards on a member&#39;s profile 
     * 
     * @param userID  
     */
    fun listIDCardsV4(userID: String,apigeeOauthProvider: ApigeeOAuthIdentityProvider, completion: (Any) -> Unit): Unit {

        var localVariableHeaders: MutableMap<String, String> = mutableMapOf("UserID" to userID.toString(), AuthHeader to "Bearer ${apigeeOauthProvider.getAccessTokenValue()}")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/member-api/v4/member/id-cards",
            headers = localVariableHeaders
        )

        // Async Path; client errors are handled by processClientErrorResponse
        requestAsync<Any>(localVariableConfig, completion) { response ->
            processClientErrorResponse(response, completion)
        }

    }

}
