/*
 * Requests an OAuth client-credentials access token over OkHttp and reports the outcome through a
 * caller-supplied completion callback. loginWithClientCredential sends a POST with Basic
 * credentials and grant parameters in the query string, and queues it without waiting for the
 * reply. The callback wraps each reply in an ApiInfrastructureResponse subtype.
 * processSuccessResponse and processClientErrorResponse then turn that wrapper into the value
 * given to the completion. A successful JSON object reply stores its token in accessToken. The
 * header accessors and validAccessToken read that token, and reset clears it.
 */
package com.welvalia.member.client.authlibrary

import android.content.Context
import android.util.Base64

import com.welvalia.member.client.infrastructure.ApiClient
import com.welvalia.member.client.infrastructure.ApiInfrastructureResponse
import com.welvalia.member.client.infrastructure.ClientError
import com.welvalia.member.client.infrastructure.ClientException
import com.welvalia.member.client.infrastructure.Informational
import com.welvalia.member.client.infrastructure.Redirection
import com.welvalia.member.client.infrastructure.RequestConfig
import com.welvalia.member.client.infrastructure.RequestMethod
import com.welvalia.member.client.infrastructure.ResponseType
import com.welvalia.member.client.infrastructure.Serializer
import com.welvalia.member.client.infrastructure.ServerError
import com.welvalia.member.client.infrastructure.ServerException
import com.welvalia.member.client.infrastructure.Success
import com.welvalia.member.client.infrastructure.isClientError
import com.welvalia.member.client.infrastructure.isInformational

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class ClientCredentialIdentityProvider(
        val providersClientId: String,
        val providersClientSecret: String,
        val basePath: String = "",
        val context: Context
) : ApiClient(basePath) {

    /**
     * Null until a successful token response has been processed, and null again after reset; every
     * header accessor reads this field.
     */
    private var accessToken: OAuthToken? = null

    /**
     * Recomputed on each read: id and secret are joined with a colon and Base64-encoded, so id "a"
     * with secret "b" gives "Basic YTpi". NO_WRAP keeps a line break out of the header value.
     */
    private val authHeader: String
       get() {
           var data = "$providersClientId:$providersClientSecret".toByteArray()
           val base64 = Base64.encodeToString(data, Base64.NO_WRAP)
           return "Basic $base64"
       }

    init {
        Serializer.moshi.adapter(OAuthToken::class.java)
    }

    /**
     * The response must be a ClientError, or the cast throws ClassCastException. A fault parsed
     * from a map body takes priority. Otherwise status 401 becomes an ApigeeFault built from the
     * status text, and any other status becomes a ClientException.
     */
    internal fun processClientErrorResponse(response: ApiInfrastructureResponse<Any>, completion: (Any) -> Unit) {
        var clientError = response as ClientError<*>

        var res: Any

        if (clientError.body != null) {
            // The safe cast skips bodies that are not maps; if ApigeeFault.build returns null,
            // control falls through to the status checks.
            val apigeeFault = (clientError.body as? Map<String, Any>)?.let { ApigeeFault.build(it) }
            if (apigeeFault != null) {
                completion(apigeeFault)
                return
            }
        }

        // For example, status 401 gives a detail built from the string "401" and an empty second
        // argument.
        if (response.statusCode == 401) {
            val detail = ApigeeFaultDetail.build(response.statusCode.toString())
            res = ApigeeFault(detail, "")
        } else {
            // A body that is not a String falls back to the fixed "Client error" message.
            res = ClientException(clientError.body as? String ?: "Client error")
        }
        completion(res)
    }

    /**
     * The response must be a Success. A map body, which is how a decoded JSON object arrives, is
     * turned into a ClientCredentialResponse. Any other body is passed on unchanged, and the !!
     * throws if it is null.
     */
    internal fun processSuccessResponse(response: ApiInfrastructureResponse<Any>, completion: (Any) -> Unit) {

        val successResponse = response as Success<*>

        val body = successResponse.body

        if (body is Map<*, *>)
        {
            val clientCredentialResponse = ClientCredentialResponse.buildClient(body)
            // The token is stored before the completion runs, so header accessors called from
            // inside the completion already see it.
            accessToken = clientCredentialResponse.accessToken
            completion(clientCredentialResponse)
        } else {
            completion(successResponse.body!!)
        }

    }

    /**
     * Returns ("Authorization", "Bearer <value>") whenever a token is stored, without checking
     * isValid. With no token it returns a pair of empty strings, which callers must treat as "no
     * header".
     */
    fun authorizationHeaderPair(): Pair<String,String>{
        var header: String
        accessToken?.let {
            header = "Bearer ${it.value}"
            return Pair("Authorization", header)
        }
        return Pair("","")
    }

    /**
     * Unlike authorizationHeaderPair, this also returns null when the stored token has no value;
     * it does not check isValid either.
     */
    fun authorizationHeaderValue(): String? {
        var header: String?
        accessToken?.let {
            it.value?.let {
                header = "Bearer $it"
                return header
            }
        }
        return null
    }

    /**
     * Returns at once; the completion later receives a ClientCredentialResponse, a raw body, an
     * ApigeeFault, a ClientException or a ServerException. It throws IllegalStateException
     * synchronously if the merged headers lack Content-Type or Accept.
     */
    fun loginWithClientCredential(completion: (Any) -> Unit) {

        val localVariableBody: Any? = null

        // Each list element becomes a separate query parameter; the single scopes value contains a
        // space, which the URL builder percent-encodes.
        val localVariableQuery = mapOf(
                "grant_type" to listOf<String>("client_credentials"),
                "scopes" to listOf<String>("app_read_access app_write_access")
        )

        val localVariableHeaders = mapOf(
                "Authorization" to authHeader
        )

        val localVariableConfig = RequestConfig(
                RequestMethod.POST,
                "/api/v1/cc/oauth2/token/generate",
                headers = localVariableHeaders,
                query = localVariableQuery
        )

        // toHttpUrl throws IllegalArgumentException for a base URL that is not http or https.
        // Trimming the leading slash prevents an empty path segment.
        val urlBuilder = baseUrl.toHttpUrl().newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> urlBuilder.addQueryParameter(query.key, queryValue) }
        }
        val url = urlBuilder.build()

        // Map addition lets the right-hand side win on duplicate keys, so the Basic Authorization
        // here replaces any default one.
        val headers = defaultHeaders + localVariableConfig.headers
        if ((headers["Content-Type"] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers["Accept"] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without parameters such as charset
        val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase()
        val accept = (headers["Accept"] as String).substringBefore(";").lowercase()

        var session = client

        // The config is always POST here, so only the POST branch runs for this request.
        val localVariableRequest: Request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody(localVariableBody, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody(localVariableBody, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody(localVariableBody, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, so each merged header is added exactly once
            // after the builder's own settings.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // enqueue runs the call on OkHttp's dispatcher, so both callback methods, and therefore
        // the completion, run on a background thread.
        session.newCall(localVariableRequest).enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                call.cancel()
                // A network failure is wrapped as a ServerError with status 0 and no headers, so
                // it goes through the same responseType dispatch as real replies.
                val excp = ServerError<Any>(e.message, null, 0, mapOf())

                when (excp.responseType) {
                    ResponseType.Success -> processSuccessResponse(excp, completion)
                    ResponseType.Informational -> TODO()
                    ResponseType.Redirection -> TODO()
                    ResponseType.ClientError -> processClientErrorResponse(excp, completion)
                    ResponseType.ServerError ->{
                        completion(ServerException(excp.message ?: "Server error"))
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val apiInfraResponse: ApiInfrastructureResponse<Any>
                if(response.isRedirect) {
                    apiInfraResponse = Redirection<Any>(response.code, response.headers.toMultimap())
                    when (apiInfraResponse.responseType) {
                        ResponseType.Success -> processSuccessResponse(apiInfraResponse, completion)
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                        ResponseType.ClientError -> {
                            processClientErrorResponse(apiInfraResponse, completion)
                            return
                        }
                        ResponseType.ServerError -> {
                            completion(ServerException((apiInfraResponse as ServerError<*>).message ?: "Server error"))
                            return
                        }
                    }
                } else if(response.isInformational) {
                    apiInfraResponse = Informational<Any>(response.message, response.code, response.headers.toMultimap())
                    when (apiInfraResponse.responseType) {
                        ResponseType.Success -> processSuccessResponse(apiInfraResponse, completion)
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                        ResponseType.ClientError -> {
                            processClientErrorResponse(apiInfraResponse, completion)
                            return
                        }
                        ResponseType.ServerError -> {
                            completion(ServerException((apiInfraResponse as ServerError<*>).message ?: "Server error"))
                            return
                        }
                    }
                } else if (response.isSuccessful) {
                    // A successful reply with no body skips decoding and is reported below as a
                    // server error.
                    if (response.body != null) {
                        when(accept) {
                            "application/json" ->{}
                            else -> TODO()
                        }

                        // Moshi's Any adapter decodes a JSON object into a Map and JSON numbers
                        // into Double; processSuccessResponse relies on the Map case.
                        val bodyContent = Serializer.moshi.adapter(Any::class.java).fromJson(response.body!!.source())

                        // A literal JSON null body decodes to null, and the !! then throws.
                        apiInfraResponse = Success<Any>(bodyContent!!, response.code, response.headers.toMultimap())
                    } else {
                        apiInfraResponse = ServerError<Any>(null, "No response", 0, mapOf())
                    }

                    when (apiInfraResponse.responseType) {
                        ResponseType.Success -> processSuccessResponse(apiInfraResponse, completion)
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                        ResponseType.ClientError -> processClientErrorResponse(apiInfraResponse, completion)
                        ResponseType.ServerError -> completion(ServerException((apiInfraResponse as ServerError<*>).message ?: "Server error"))
                    }

                } else if(response.isClientError) {
                    // string() reads and closes the body, so it cannot be read again later.
                    apiInfraResponse = ClientError<Any>(response.body?.string(), response.code, response.headers.toMultimap())
                    when (apiInfraResponse.responseType) {
                        ResponseType.Success -> processSuccessResponse(apiInfraResponse, completion)
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                        ResponseType.ClientError -> {
                            processClientErrorResponse(apiInfraResponse, completion)
                            return
                        }
                        ResponseType.ServerError -> {
                            completion(ServerException((apiInfraResponse as ServerError<*>).message ?: "Server error"))
                            return
                        }
                    }
                } else {
                    // Any remaining status, such as 5xx, keeps its code and the body text.
                    apiInfraResponse = ServerError<Any>(null, response.body?.string(), response.code, response.headers.toMultimap())
                    when (apiInfraResponse.responseType) {
                        ResponseType.Success -> processSuccessResponse(apiInfraResponse, completion)
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                        ResponseType.ClientError -> {
                            processClientErrorResponse(apiInfraResponse, completion)
                            return
                        }
                        ResponseType.ServerError -> {
                            completion(ServerException((apiInfraResponse as ServerError<*>).message ?: "Server error"))
                            return
                        }
                    }
                }
            }
        })
    }

    /**
     * After this, validAccessToken is false and the header accessors return empty or null until
     * the next successful login.
     */
    fun reset(){
        accessToken = null
    }

    fun validAccessToken(): Boolean {
        // True only when a token is stored and its isValid check passes.
        return !(accessToken == null || !accessToken!!.isValid)
    }

    /**
     * AuthHeader matches the header name that authorizationHeaderPair returns.
     */
    companion object {
        const val AuthHeader = "Authorization"
        const val AndroidAuthHeader = "androidtoken"
        const val AcceptEncoding = "Accept-Encoding"
    }
}
