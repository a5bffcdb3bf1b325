/*
 * Obtains and renews OAuth tokens from a token service for the member client and keeps them on the
 * provider for later requests. login and loginFromRefreshToken each build a form-encoded POST
 * carrying Basic client credentials, enqueue it on the inherited OkHttp client, and sort the
 * answer by HTTP status class into infrastructure wrapper objects. processSuccessResponse and
 * processClientErrorResponse turn those wrappers into the single value handed to the caller's
 * completion. A JSON object on success also overwrites accessToken, refreshToken and glicUsername.
 * The header and validity helpers read that stored state, and reset or a server error during
 * refresh clears it, after which loginFromRefreshToken returns without sending anything until a
 * token response sets refreshToken again.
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

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * clientId and clientSecret are used here only to build the Basic credential in authHeader.
 * basePath goes to ApiClient, and the request URLs below are built from the inherited baseUrl
 * rather than from this property directly.
 */
class ApigeeOAuthIdentityProvider(val clientId: String,
                                  val clientSecret: String,
                                  val basePath: String = "",
                                  val context: Context) : ApiClient(basePath) {

    /**
     * Header names for the requests below. AuthHeader carries both the Basic client credential
     * sent to the token endpoints and the Bearer value handed out by authorizationHeaderPair.
     */
    companion object {
        const val AuthHeader = "Authorization"
        const val AndroidAuthHeader = "androidtoken"
        const val AcceptEncoding = "Accept-Encoding"
    }

    /**
     * Joins the client id and secret with a colon and Base64-encodes the UTF-8 bytes with NO_WRAP,
     * so the header stays on one line. For id "a" and secret "b" the result is "Basic YTpi".
     */
    private fun authHeader(): String =
        "Basic " + Base64.encodeToString("$clientId:$clientSecret".toByteArray(), Base64.NO_WRAP)

    /**
     * Set from a successful token response in processSuccessResponse and cleared by reset or by a
     * refresh that ends in a server error. While it is null the header helpers return their empty
     * forms.
     */
    internal var accessToken: OAuthToken? = null
    /**
     * Read by loginFromRefreshToken to build its request body; while it is null that method
     * returns without calling completion.
     */
    internal var refreshToken: OAuthToken? = null
    /**
     * Copied from the token response together with the two tokens and cleared together with them,
     * so it follows the same stored session.
     */
    var glicUsername: String? = null

    init {
        // The adapter is looked up only; the result is not kept.
        Serializer.moshi.adapter(OAuthToken::class.java)
    }

    /**
     * Requests a new token pair with the password grant. The call returns as soon as the request
     * is enqueued, and the outcome arrives later through completion, for example as a parsed token
     * response, an ApigeeFault, a ClientException or a ServerException. A missing required header
     * throws IllegalStateException on the calling thread instead.
     */
    fun login(
        username: String,
        password: String,
        completion: (Any) -> Unit) {
        // Username and password travel in the body, which is handed to requestBody together with
        // the content type parsed below, not in the query string.
        val localVariableBody: kotlin.Any? = mapOf("username" to username, "password" to password)
        // Grant type and scopes go in the query string. The scope value is one string with a space
        // between the two scopes, not a list of two entries, so it becomes a single scopes
        // parameter.
        val localVariableQuery: MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf("grant_type" to listOf("password"), "scopes" to listOf("app_read_access app_write_access"))
        // Content-Type is fixed here, so the Content-Type check below cannot fail for this
        // request. The Basic credential is computed again on every call.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "application/x-www-form-urlencoded", AuthHeader to authHeader())
        // Bundles method, path, headers and query for the URL and request steps below; the method
        // is POST, so the when further down takes its POST branch.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/api/v1/oauth2/token/generate",
            localVariableHeaders,
            localVariableQuery
        )

        val localVariableUrlBuilder = baseUrl.toHttpUrl().newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value in each list becomes its own query parameter, so a key mapped to two values
        // would appear twice. OkHttp encodes the values, including the space inside the scopes
        // value.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> localVariableUrlBuilder.addQueryParameter(query.key, queryValue) }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        // Map plus keeps the right-hand entry on duplicate keys, so these per-request headers
        // override any default with the same name. Accept is not set here and must come from
        // ApiClient.defaultHeaders.
        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers
        // A missing value and an empty value are both treated as absent because the lookup falls
        // back to an empty string. The exception is thrown before any request is made.
        if ((localVariableAllHeaders["Content-Type"] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // If defaultHeaders lacks a non-empty Accept, login throws here and completion is never
        // called.
        if ((localVariableAllHeaders["Accept"] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Keeps only the media type, lowercased, so "application/x-www-form-urlencoded;
        // charset=UTF-8" would become "application/x-www-form-urlencoded". The non-null cast holds
        // because the check above already found a value.
        val localVariableContentType = (localVariableAllHeaders["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
        // The normalized Accept value decides later whether a successful body is parsed as JSON;
        // "application/json; charset=utf-8" becomes "application/json".
        val localVariableAccept = (localVariableAllHeaders["Accept"] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Exhaustive over RequestMethod. Only PATCH, PUT and POST receive the body from
        // requestBody.
        val localVariableRequest: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(requestBody(localVariableBody, localVariableContentType))
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(requestBody(localVariableBody, localVariableContentType))
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(requestBody(localVariableBody, localVariableContentType))
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, and the merged map is the full set of headers
        // sent with the request.
        localVariableAllHeaders.forEach { header -> localVariableRequest.addHeader(header.key, header.value) }
        val localVariableCall: Call = client.newCall(localVariableRequest.build())
        // enqueue runs the request asynchronously on OkHttp's dispatcher. onFailure or onResponse,
        // and so completion and any token writes, run on a background thread, not on the caller's
        // thread.
        localVariableCall.enqueue(
            object : Callback {
                // Reached on transport problems such as no connection or a timeout, when no HTTP
                // response exists.
                override fun onFailure(call: Call,
                                       e: IOException) {
                    call.cancel()
                    // Status code 0 and empty headers mark a failure that never produced an HTTP
                    // response.
                    val localVariableError = ServerError<kotlin.Any?>(
                        message = e.message,
                        body = null,
                        statusCode = 0,
                        headers = mapOf()
                    )
                    // The handler is chosen by the wrapper's responseType rather than by the
                    // status code directly.
                    when (val responseType = localVariableError.responseType) {
                        ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                        ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                        // The exception keeps the IOException text. An IOException with message
                        // "timeout" becomes ServerException("timeout"), and a null message becomes
                        // "Server error".
                        ResponseType.ServerError -> completion(localVariableError.message.let { ServerException(it ?: "Server error") })
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                    }
                }

                override fun onResponse(call: Call,
                                        response: Response) {

                    // Conditions are tested in order. OkHttp's isRedirect covers 300, 301, 302,
                    // 303, 307 and 308, then comes the informational check, then isSuccessful for
                    // 200 to 299, then the client-error check. Every other code falls into the
                    // server-error branch.
                    when {
                        // A redirect is wrapped with its code and headers but no body, and a new
                        // wrapper is built for whichever handler the response type selects.
                        response.isRedirect -> when (val responseType = Redirection<kotlin.Any?>(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        ).responseType) {
                            ResponseType.Success -> processSuccessResponse(
                                response = Redirection<kotlin.Any?>(
                                    statusCode = response.code,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.ClientError -> processClientErrorResponse(
                                response = Redirection<kotlin.Any?>(
                                    statusCode = response.code,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.Informational -> TODO()
                            ResponseType.Redirection -> TODO()
                            ResponseType.ServerError -> completion((Redirection<kotlin.Any?>(
                                statusCode = response.code,
                                headers = response.headers.toMultimap()
                            ) as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                        }

                        // Informational responses keep OkHttp's status message text alongside code
                        // and headers; the body is not read.
                        response.isInformational -> when (val responseType = Informational<kotlin.Any?>(
                            statusCode = response.code,
                            message = response.message,
                            headers = response.headers.toMultimap()
                        ).responseType) {
                            ResponseType.Success -> processSuccessResponse(
                                response = Informational<kotlin.Any?>(
                                    statusCode = response.code,
                                    message = response.message,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.ClientError -> processClientErrorResponse(
                                response = Informational<kotlin.Any?>(
                                    statusCode = response.code,
                                    message = response.message,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.Informational -> TODO()
                            ResponseType.Redirection -> TODO()
                            ResponseType.ServerError -> completion((Informational<kotlin.Any?>(
                                statusCode = response.code,
                                message = response.message,
                                headers = response.headers.toMultimap()
                            ) as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                        }

                        // The body stream is parsed only when Accept is application/json. Moshi's
                        // Any adapter yields Maps, Lists, Strings, Doubles, Booleans or null, so a
                        // JSON object reaches processSuccessResponse as a Map.
                        response.isSuccessful -> {
                            val localVariableBody: kotlin.Any? =
                                response.body?.source()?.let {
                                    if (localVariableAccept == "application/json") {
                                        Serializer.moshi.adapter(kotlin.Any::class.java).fromJson(it)!!
                                    } else TODO()
                                }

                            // A success with no body at all is wrapped as a ServerError with
                            // status 0 and body "No response". Its message is null, so the
                            // ServerException text is "Server error".
                            if (localVariableBody == null) {
                                val localVariableError = ServerError<kotlin.Any?>(
                                    message = null,
                                    body = "No response",
                                    statusCode = 0,
                                    headers = mapOf()
                                )
                                when (val responseType = localVariableError.responseType) {
                                    ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                                    ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                                    ResponseType.ServerError -> completion(localVariableError.message.let { ServerException(it ?: "Server error") })
                                    ResponseType.Informational -> TODO()
                                    ResponseType.Redirection -> TODO()
                                }
                            } else when (val responseType = Success<kotlin.Any?>(
                                localVariableBody,
                                response.code,
                                response.headers.toMultimap()
                            ).responseType) {
                                ResponseType.Success -> processSuccessResponse(response = Success<kotlin.Any?>(
                                    localVariableBody,
                                    response.code,
                                    response.headers.toMultimap()
                                ), completion = completion)
                                ResponseType.ClientError -> processClientErrorResponse(
                                    response = Success<kotlin.Any?>(
                                        localVariableBody,
                                        response.code,
                                        response.headers.toMultimap()
                                    ),
                                    completion = completion)
                                ResponseType.Informational -> TODO()
                                ResponseType.Redirection -> TODO()
                                ResponseType.ServerError -> completion((Success<kotlin.Any?>(
                                    localVariableBody,
                                    response.code,
                                    response.headers.toMultimap()
                                ) as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                            }
                        }

                        // The body is read once as a string, stored as the ClientError body and
                        // passed to processClientErrorResponse, which decides between a fault, a
                        // 401 fault and a ClientException.
                        response.isClientError -> {
                            val localVariableError = ClientError<kotlin.Any?>(
                                response.body?.string(),
                                response.code,
                                response.headers.toMultimap()
                            )
                            when (val responseType = localVariableError.responseType) {
                                ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                                ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                                ResponseType.Informational -> TODO()
                                ResponseType.Redirection -> TODO()
                                ResponseType.ServerError -> completion((localVariableError as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                            }
                        }

                        else -> {
                            // Any leftover status, such as 500, is wrapped with the body text but
                            // a null message. The exception text therefore falls back to "Server
                            // error", and the body is not passed on to completion.
                            val localVariableError = ServerError<kotlin.Any?>(
                                message = null,
                                body = response.body?.string(),
                                statusCode = response.code,
                                headers = response.headers.toMultimap()
                            )
                            when (val responseType = localVariableError.responseType) {
                                ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                                ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                                ResponseType.Informational -> TODO()
                                ResponseType.Redirection -> TODO()
                                ResponseType.ServerError -> completion(localVariableError.message.let { ServerException(it ?: "Server error") })
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Exchanges the stored refresh token for new tokens at the refresh endpoint. It follows the
     * same request and dispatch steps as login. Every path that ends in a ServerException first
     * clears the stored tokens and username, while client errors leave them in place.
     */
    fun loginFromRefreshToken(
        completion: (Any) -> Unit
    ) {
        // Without a refresh token nothing is sent and completion is not called, so a caller
        // waiting on completion gets no signal.
        if (refreshToken == null)
            return
        val localVariableBody: kotlin.Any? = mapOf("refresh_token" to refreshToken?.value)
        // Same scopes as login, but the grant type is refresh_token, and the path below points at
        // the refresh endpoint.
        val localVariableQuery: MutableMap<kotlin.String, kotlin.collections.List<kotlin.String>> = mutableMapOf("grant_type" to listOf("refresh_token"), "scopes" to listOf("app_read_access app_write_access"))
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "application/x-www-form-urlencoded", AuthHeader to authHeader())
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/api/v1/oauth2/token/refresh",
            localVariableHeaders,
            localVariableQuery
        )

        val localVariableUrlBuilder = baseUrl.toHttpUrl().newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue -> localVariableUrlBuilder.addQueryParameter(query.key, queryValue) }
        }
        val localVariableUrl = localVariableUrlBuilder.build()

        val localVariableAllHeaders = ApiClient.defaultHeaders + localVariableConfig.headers
        if ((localVariableAllHeaders["Content-Type"] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableAllHeaders["Accept"] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableAllHeaders["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableAllHeaders["Accept"] as String).substringBefore(";").lowercase(Locale.getDefault())

        val localVariableRequest: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(requestBody(localVariableBody, localVariableContentType))
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(requestBody(localVariableBody, localVariableContentType))
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(requestBody(localVariableBody, localVariableContentType))
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }
        localVariableAllHeaders.forEach { header -> localVariableRequest.addHeader(header.key, header.value) }
        val localVariableCall: Call = client.newCall(localVariableRequest.build())
        localVariableCall.enqueue(
            object : Callback {
                // When this transport failure is dispatched as a ServerError, the stored session
                // is cleared before completion runs, so even a dropped connection ends it.
                override fun onFailure(call: Call,
                                       e: IOException) {
                    call.cancel()
                    val localVariableError = ServerError<kotlin.Any?>(
                        message = e.message,
                        body = null,
                        statusCode = 0,
                        headers = mapOf()
                    )
                    when (val responseType = localVariableError.responseType) {
                        ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                        ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                        // Clears the same three fields as reset before completion runs, so code
                        // inside completion already sees validAccessToken and validRefreshToken
                        // return false.
                        ResponseType.ServerError -> {
                            accessToken = null
                            refreshToken = null
                            glicUsername = null
                            completion(localVariableError.message.let { ServerException(it ?: "Server error") })
                        }
                        ResponseType.Informational -> TODO()
                        ResponseType.Redirection -> TODO()
                    }
                }

                override fun onResponse(call: Call,
                                        response: Response) {

                    when {
                        response.isRedirect -> when (val responseType = Redirection<kotlin.Any?>(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        ).responseType) {
                            ResponseType.Success -> processSuccessResponse(
                                response = Redirection<kotlin.Any?>(
                                    statusCode = response.code,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.ClientError -> processClientErrorResponse(
                                response = Redirection<kotlin.Any?>(
                                    statusCode = response.code,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.Informational -> TODO()
                            ResponseType.Redirection -> TODO()
                            // The same clearing is repeated in each server-error branch below, so
                            // no response path of this method reports a ServerException while old
                            // tokens remain stored.
                            ResponseType.ServerError -> {
                                accessToken = null
                                refreshToken = null
                                glicUsername = null
                                completion((Redirection<kotlin.Any?>(
                                    statusCode = response.code,
                                    headers = response.headers.toMultimap()
                                ) as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                            }
                        }

                        response.isInformational -> when (val responseType = Informational<kotlin.Any?>(
                            statusCode = response.code,
                            message = response.message,
                            headers = response.headers.toMultimap()
                        ).responseType) {
                            ResponseType.Success -> processSuccessResponse(
                                response = Informational<kotlin.Any?>(
                                    statusCode = response.code,
                                    message = response.message,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.ClientError -> processClientErrorResponse(
                                response = Informational<kotlin.Any?>(
                                    statusCode = response.code,
                                    message = response.message,
                                    headers = response.headers.toMultimap()
                                ),
                                completion = completion)
                            ResponseType.Informational -> TODO()
                            ResponseType.Redirection -> TODO()
                            ResponseType.ServerError -> {
                                accessToken = null
                                refreshToken = null
                                glicUsername = null
                                completion((Informational<kotlin.Any?>(
                                    statusCode = response.code,
                                    message = response.message,
                                    headers = response.headers.toMultimap()
                                ) as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                            }
                        }

                        // Same JSON parsing as login. A successful refresh replaces the stored
                        // tokens through processSuccessResponse rather than clearing them.
                        response.isSuccessful -> {
                            val localVariableBody: kotlin.Any? =
                                response.body?.source()?.let {
                                    if (localVariableAccept == "application/json") {
                                        Serializer.moshi.adapter(kotlin.Any::class.java).fromJson(it)!!
                                    } else TODO()
                                }

                            if (localVariableBody == null) {
                                val localVariableError = ServerError<kotlin.Any?>(
                                    message = null,
                                    body = "No response",
                                    statusCode = 0,
                                    headers = mapOf()
                                )
                                when (val responseType = localVariableError.responseType) {
                                    ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                                    ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                                    ResponseType.ServerError -> {
                                        accessToken = null
                                        refreshToken = null
                                        glicUsername = null
                                        completion(localVariableError.message.let { ServerException(it ?: "Server error") })
                                    }
                                    ResponseType.Informational -> TODO()
                                    ResponseType.Redirection -> TODO()
                                }
                            } else when (val responseType = Success<kotlin.Any?>(
                                localVariableBody,
                                response.code,
                                response.headers.toMultimap()
                            ).responseType) {
                                ResponseType.Success -> processSuccessResponse(response = Success<kotlin.Any?>(
                                    localVariableBody,
                                    response.code,
                                    response.headers.toMultimap()
                                ), completion = completion)
                                ResponseType.ClientError -> processClientErrorResponse(
                                    response = Success<kotlin.Any?>(
                                        localVariableBody,
                                        response.code,
                                        response.headers.toMultimap()
                                    ),
                                    completion = completion)
                                ResponseType.Informational -> TODO()
                                ResponseType.Redirection -> TODO()
                                ResponseType.ServerError -> {
                                    accessToken = null
                                    refreshToken = null
                                    glicUsername = null
                                    completion((Success<kotlin.Any?>(
                                        localVariableBody,
                                        response.code,
                                        response.headers.toMultimap()
                                    ) as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                                }
                            }
                        }

                        // A client-error status goes to processClientErrorResponse without
                        // clearing anything. The old tokens stay stored, and validRefreshToken
                        // still reports whatever their isValid says.
                        response.isClientError -> {
                            val localVariableError = ClientError<kotlin.Any?>(
                                response.body?.string(),
                                response.code,
                                response.headers.toMultimap()
                            )
                            when (val responseType = localVariableError.responseType) {
                                ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                                ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                                ResponseType.Informational -> TODO()
                                ResponseType.Redirection -> TODO()
                                ResponseType.ServerError -> {
                                    accessToken = null
                                    refreshToken = null
                                    glicUsername = null
                                    completion((localVariableError as ServerError<*>).message.let { ServerException(it ?: "Server error") })
                                }
                            }
                        }

                        else -> {
                            // Leftover statuses also clear the session before the ServerException
                            // is delivered.
                            val localVariableError = ServerError<kotlin.Any?>(
                                message = null,
                                body = response.body?.string(),
                                statusCode = response.code,
                                headers = response.headers.toMultimap()
                            )
                            when (val responseType = localVariableError.responseType) {
                                ResponseType.Success -> processSuccessResponse(localVariableError, completion)
                                ResponseType.ClientError -> processClientErrorResponse(localVariableError, completion)
                                ResponseType.Informational -> TODO()
                                ResponseType.Redirection -> TODO()
                                ResponseType.ServerError -> {
                                    accessToken = null
                                    refreshToken = null
                                    glicUsername = null
                                    completion(localVariableError.message.let { ServerException(it ?: "Server error") })
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns the header name with a Bearer value when an access token is stored, and a pair of
     * empty strings otherwise. Callers adding it as a header need to skip the empty pair.
     */
    fun authorizationHeaderPair(): Pair<String, String> = if (accessToken != null) Pair(
        AuthHeader, "Bearer ${accessToken?.value}") else Pair("","")
    /**
     * Unlike the pair form, this returns null when there is no token or the token has no value.
     * For value "abc" it returns "Bearer abc".
     */
    fun authorizationHeaderValue(): String? = accessToken?.value?.let { "Bearer $it" }

    /**
     * Raw token value without the Bearer prefix, or null.
     */
    fun getAccessTokenValue(): String? = accessToken?.value

    /**
     * Clears the same three fields that a failed refresh clears. Afterwards loginFromRefreshToken
     * does nothing until a token response stores a refresh token again.
     */
    fun reset() {
        accessToken = null
        refreshToken = null
        glicUsername = null
    }

    /**
     * The == true comparison turns a missing token into false instead of null.
     */
    fun validAccessToken(): Boolean = accessToken?.isValid == true
    /**
     * loginFromRefreshToken itself checks only for null, not validity, so this is the check for an
     * expired or otherwise invalid refresh token before calling it.
     */
    fun validRefreshToken(): Boolean = refreshToken?.isValid == true

    /**
     * Turns a client-error wrapper into the value for completion. A Map body that
     * ApigeeFault.build accepts becomes that fault. Otherwise a 401 becomes an ApigeeFault built
     * from the status text, and anything else becomes a ClientException.
     */
    internal fun processClientErrorResponse(
        response: ApiInfrastructureResponse<Any?>,
        completion: (Any) -> Unit) {
        val errorResponse = (response as ClientError<*>).body
        if (errorResponse != null)
            (errorResponse as? Map<String, String>)?.let {
                // A non-null fault from build goes to completion. Because let is inline, the
                // return leaves processClientErrorResponse itself, so completion is not called a
                // second time below.
                ApigeeFault.build(it)?.let { faultError ->
                    completion(faultError)
                    return
                }
            }

        // Status 401 gives an ApigeeFault whose detail is built from "401" and whose second
        // argument is empty. Status 403 with body "denied" gives ClientException("denied"), and a
        // body that is not a String gives "Client error".
        val error = if (response.statusCode == 401) (ApigeeFault(ApigeeFaultDetail.build(response.statusCode.toString()), "")) else ClientException(response.body as? String
            ?: "Client error")
        completion(error)
    }

    /**
     * Hands the body of a success wrapper to completion. A JSON object is first turned into a
     * token response whose values are stored on this provider.
     */
    internal fun processSuccessResponse(
        response: ApiInfrastructureResponse<Any?>,
        completion: (Any) -> Unit) {
        val processedResponse = when (val body = (response as Success<*>).body) {
            is Map<*, *> -> ApigeeOAuthGenerateResponse.build(body as Map<String, *>).apply {
                // Inside apply the built response is the innermost receiver, so the unqualified
                // names on the right resolve first to its members, while the labeled this targets
                // the provider. The fields are stored before completion runs.
                this@ApigeeOAuthIdentityProvider.accessToken = accessToken
                this@ApigeeOAuthIdentityProvider.refreshToken = refreshToken
                this@ApigeeOAuthIdentityProvider.glicUsername = glicUsername
            }
            else -> body
        }

        // Bodies that are not Maps, such as a JSON array or string, are passed through unchanged.
        completion(processedResponse!!)
    }
}
