package com.welvalia.member.client.infrastructure

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Sends the member API's requests to [baseUrl] and wraps the replies by status class. */
open class ApiClient(val baseUrl: String) {

    companion object {
        const val JsonMediaType = "application/json"
        const val FormUrlEncMediaType = "application/x-www-form-urlencoded"

        /**
         * One client for every instance, so all calls share its connection pool and threads.
         */
        val client: OkHttpClient = OkHttpClient()

        /** Merged under each call's own headers; both are required by the callers. */
        val defaultHeaders: Map<String, String> = mapOf("Content-Type" to JsonMediaType, "Accept" to JsonMediaType)
    }

    /** A form body for the form media type (a map of names to values), otherwise [content] as JSON. */
    protected fun requestBody(content: Any?, mediaType: String): RequestBody =
        if (mediaType == FormUrlEncMediaType) {
            // content must be a Map, or the cast throws; null values are sent as "".
            URLFormEncodingWithPercentageEncoding.Builder().apply {
                (content as Map<*, *>).forEach { (name, value) -> add(name.toString(), value?.toString() ?: "") }
            }.build()
        } else {
            // Moshi reads numbers in untyped JSON as Double.
            Serializer.moshi.adapter(Any::class.java).toJson(content).toRequestBody(mediaType.toMediaType())
        }

    /** Runs the call on this thread; a network failure comes back as a ServerError with status 0. */
    fun <T> request(config: RequestConfig): ApiInfrastructureResponse<T?> =
        try {
            // execute blocks, so it must not run on the main thread.
            wrap(client.newCall(build(config)).execute(), true)
        } catch (e: IOException) {
            // Status 0 marks that no reply was received.
            ServerError(e.message, null, 0)
        }

    /**
     * Runs the call on OkHttp's thread. A 2xx reply reaches [completion] as Success with the parsed
     * JSON (a List or Map), a 4xx reply reaches [clientErrorHandler], other replies reach
     * [completion] as they are, and a network failure as a ServerException.
     */
    fun <T> requestAsync(
        config: RequestConfig,
        completion: (Any) -> Unit,
        clientErrorHandler: (ApiInfrastructureResponse<Any?>) -> Unit
    ) = enqueue(config, true, completion, clientErrorHandler)

    /** As requestAsync, but Success carries the raw JSON text and client errors reach [completion]. */
    fun <T> requestAsyncReturnBody(config: RequestConfig, completion: (Any) -> Unit) =
        enqueue(config, false, completion, completion)

    private fun enqueue(
        config: RequestConfig,
        parse: Boolean,
        completion: (Any) -> Unit,
        clientErrorHandler: (ApiInfrastructureResponse<Any?>) -> Unit
    ) {
        client.newCall(build(config)).enqueue(object : Callback {
            // The exception is handed to completion as a value, not thrown; callers tell the
            // outcomes apart by type.
            override fun onFailure(call: Call, e: IOException) = completion(ServerException(e.message ?: "Server error"))

            override fun onResponse(call: Call, response: Response) {
                val result = wrap<Any?>(response, parse)
                // Both handlers run on OkHttp's thread, so UI work must be posted to the main
                // thread.
                if (result is ClientError<*>) clientErrorHandler(result) else completion(result)
            }
        })
    }

    private fun build(config: RequestConfig): Request {
        // Leading slashes are dropped, so the path is appended below the base URL's path.
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegments(config.path.trimStart('/')).apply {
            // Each value in a list becomes its own repeat of the key.
            config.query.forEach { (key, values) -> values.forEach { addQueryParameter(key, it) } }
        }.build()
        // The call's headers win over the defaults, but only where the key is spelled exactly
        // "Content-Type" or "Accept".
        val headers = defaultHeaders + config.headers
        // OkHttp requires a body for POST, PUT and PATCH and rejects one for GET and HEAD.
        val body = if (config.method in setOf(RequestMethod.POST, RequestMethod.PUT, RequestMethod.PATCH))
            // getValue can't fail here, because the defaults always carry Content-Type.
            requestBody(null, headers.getValue("Content-Type")) else null
        return Request.Builder().url(url).method(config.method.name, body)
            .apply { headers.forEach { (name, value) -> addHeader(name, value) } }.build()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> wrap(response: Response, parse: Boolean): ApiInfrastructureResponse<T?> = response.use {
        val headers = it.headers.toMultimap()
        when {
            // isRedirect covers only the codes OkHttp follows, so a 3xx such as 304 falls through
            // to ServerError.
            it.isRedirect -> Redirection(it.code, headers)
            it.isInformational -> Informational(it.message, it.code, headers)
            it.isSuccessful -> {
                val text = it.body?.string()
                // An empty 2xx body is passed on as it is rather than parsed.
                val body = if (parse && !text.isNullOrEmpty()) Serializer.moshi.adapter(Any::class.java).fromJson(text) else text
                // T is not checked at runtime, so a wrong T fails only where the caller uses the
                // body.
                Success(body as T?, it.code, headers)
            }
            it.isClientError -> ClientError(it.body?.string(), it.code, headers)
            else -> ServerError(null, it.body?.string(), it.code, headers)
        }
    }
}
