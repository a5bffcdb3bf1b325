/*
 * Status-range checks that ApiClient.wrap uses alongside isSuccessful and isRedirect.
 */
package com.welvalia.member.client.infrastructure

import okhttp3.Response

val Response.isInformational: Boolean get() = code in 100..199

val Response.isClientError: Boolean get() = code in 400..499
