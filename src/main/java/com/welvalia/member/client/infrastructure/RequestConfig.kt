package com.welvalia.member.client.infrastructure

enum class RequestMethod {
    /**
     * In ApiClient, only POST, PUT and PATCH carry a body; the other methods send none.
     */
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}

/** What one call sends: method, path below the base URL, headers and query values. */
data class RequestConfig(
    val method: RequestMethod,
    val path: String,
    val headers: Map<String, String> = mapOf(),
    val query: Map<String, List<String>> = mapOf()
)

/** "multi" keeps one entry per item (a repeated query key); otherwise the items are joined by commas. */
fun toMultiValue(items: Iterable<Any?>, collectionFormat: String): List<String> =
    if (collectionFormat == "multi") items.map { it.toString() } else listOf(items.joinToString(","))
