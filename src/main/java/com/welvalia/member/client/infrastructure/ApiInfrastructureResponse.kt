/*
 * Gives each reply of the member API its own subclass by status class, so callers branch with
 * is-checks or on responseType. Each subclass passes its fixed ResponseType to the base, and
 * statusCode falls back to -1 when no HTTP code is given.
 */
package com.welvalia.member.client.infrastructure

enum class ResponseType {
    Success, Informational, Redirection, ClientError, ServerError
}

/** A response of the member API, typed by its status class. */
abstract class ApiInfrastructureResponse<T>(val responseType: ResponseType) {
    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}

/**
 * ApiClient fills body with parsed JSON, a List or Map, or with the raw text when parsing is off.
 */
class Success<T>(
    val body: T,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Success)

class Informational<T>(
    val message: String,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Informational)

class Redirection<T>(
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Redirection)

/**
 * ApiClient puts the raw 4xx reply text in body.
 */
class ClientError<T>(
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.ClientError)

/**
 * ApiClient sets message from a network failure, with statusCode 0 and no body.
 */
class ServerError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.ServerError)
