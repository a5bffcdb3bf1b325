/*
 * Unchecked exceptions; ApiClient hands a ServerException to completion when the network fails.
 */
package com.welvalia.member.client.infrastructure

class ClientException(message: String) : RuntimeException(message)

class ServerException(message: String) : RuntimeException(message)
