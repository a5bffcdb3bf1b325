/*
 * Runs the member client's sign-in providers and ID-card API against a StandInServer that each
 * test instance starts and the @After method stops. The client reports every result through a
 * callback, and await turns that into a return value that each test casts to the type it expects,
 * so an unexpected reply type fails the cast. Card calls take a provider that has already logged
 * in, which loggedIn supplies. The tests cover both grants, card lists, JSON and PDF cards,
 * refused tokens, a stopped server and how client-error bodies map.
 */
package com.welvalia.member.client

import com.welvalia.member.client.apis.IDCardsApi
import com.welvalia.member.client.authlibrary.ApigeeFault
import com.welvalia.member.client.authlibrary.ApigeeFaultType
import com.welvalia.member.client.authlibrary.ApigeeOAuthGenerateResponse
import com.welvalia.member.client.authlibrary.ApigeeOAuthIdentityProvider
import com.welvalia.member.client.authlibrary.ClientCredentialIdentityProvider
import com.welvalia.member.client.authlibrary.ClientCredentialResponse
import com.welvalia.member.client.infrastructure.ClientError
import com.welvalia.member.client.infrastructure.ClientException
import com.welvalia.member.client.infrastructure.ServerException
import com.welvalia.member.client.infrastructure.Serializer
import com.welvalia.member.client.infrastructure.Success
import com.welvalia.member.client.models.IDCardDetailV7
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MemberApiClientTest {
    /**
     * JUnit builds a new instance per test, so each test has its own server. It is a var because
     * one test replaces it, and stop() ends whichever server is current.
     */
    private var server = StandInServer(StandInServer.DATA, 3600).start(0)

    @After
    fun stop() = server.stop()

    /**
     * Waits up to 10 seconds for the callback to fire once. The latch also makes the callback's
     * write to result visible to this thread, and !! fails on a null reply.
     */
    private fun await(call: ((Any) -> Unit) -> Unit): Any {
        val latch = CountDownLatch(1)
        var result: Any? = null
        call { result = it; latch.countDown() }
        assertTrue("no reply", latch.await(10, TimeUnit.SECONDS))
        return result!!
    }

    /**
     * The url parameter lets a test keep using the address of a server it has already stopped.
     */
    private fun provider(url: String = server.url()) =
        ApigeeOAuthIdentityProvider("standin-member-app", "standin-member-secret", url, RuntimeEnvironment.getApplication())

    private fun loggedIn(): ApigeeOAuthIdentityProvider = provider().also { p ->
        assertTrue(await { p.login("patsample", "Sample#2026", it) } is ApigeeOAuthGenerateResponse)
    }

    @Test
    fun passwordLoginSucceedsAndAWrongPasswordIsABadGrant() {
        val provider = provider()
        val reply = await { provider.login("patsample", "Sample#2026", it) } as ApigeeOAuthGenerateResponse
        assertEquals("patsample", reply.glicUsername)
        assertEquals("patsample", provider.glicUsername)
        assertTrue(provider.validAccessToken())
        assertTrue(provider.validRefreshToken())

        // A fresh provider, so nothing from the first login carries over; the refused grant leaves
        // it with no access token.
        val wrong = provider()
        val refusal = await { wrong.login("patsample", "wrong", it) } as ClientException
        assertTrue(refusal.message!!.contains("invalid_grant"))
        assertNull(wrong.getAccessTokenValue())

        assertTrue(await { provider().login("rileysample", "Sample 2028", it) } is ApigeeOAuthGenerateResponse)
    }

    @Test
    fun clientCredentialGrantGivesAValidToken() {
        val provider = ClientCredentialIdentityProvider("standin-provider-app", "standin-provider-secret", server.url(), RuntimeEnvironment.getApplication())
        val reply = await { provider.loginWithClientCredential(it) } as ClientCredentialResponse
        assertEquals("standin-provider-app", reply.providersClientId)
        assertTrue(provider.validAccessToken())
        // The header is "Bearer " plus the token value from the grant's reply.
        assertEquals("Bearer " + reply.accessToken.value, provider.authorizationHeaderValue())
    }

    @Test
    fun cardListComesParsedByGroup() {
        val provider = loggedIn()
        val reply = await { IDCardsApi(server.url()).listIDCardsV4("patsample", provider, it) } as Success<*>
        // The body comes as plain lists and maps keyed by JSON names, not as model objects.
        val groups = reply.body as List<*>
        assertEquals("00712345", (groups[0] as Map<*, *>)["group_policy_id"])
        assertEquals(2, ((groups[0] as Map<*, *>)["id_card_summaries"] as List<*>).size)
    }

    @Test
    fun oneCardComesAsJsonAndAsPdf() {
        val provider = loggedIn()
        val api = IDCardsApi(server.url())
        val adapter = Serializer.moshi.adapter(IDCardDetailV7::class.java)

        // Without a format list the card has no pdfData; asking for PDF adds it as Base64 whose
        // first decoded bytes are %PDF.
        val json = await { api.getIDCardV8("patsample", "00712345", "DEN", null, provider, it) } as Success<*>
        val card = adapter.fromJson(json.body.toString())!!
        assertEquals("900100200", card.idCard!!.memberId)
        assertNull(card.pdfData)

        val pdf = await { api.getIDCardV8("patsample", "00712345", "DEN", arrayOf("PDF"), provider, it) } as Success<*>
        val bytes = Base64.getDecoder().decode(adapter.fromJson(pdf.body.toString())!!.pdfData)
        assertEquals("%PDF", String(bytes, 0, 4))
    }

    @Test
    fun aMissingOrExpiredTokenIsRefused() {
        // With no login, the call is refused as an ApigeeFault of type UnauthorizedRequest.
        val noLogin = await { IDCardsApi(server.url()).listIDCardsV4("patsample", provider(), it) } as ApigeeFault
        assertEquals(ApigeeFaultType.UnauthorizedRequest, noLogin.detail.faultType)

        server.stop()
        // A server made with 0 in place of 3600 hands out tokens that are invalid at once, and a
        // call with one comes back as a 401 ClientError.
        server = StandInServer(StandInServer.DATA, 0).start(0)
        val expired = loggedIn()
        assertFalse(expired.validAccessToken())
        val card = await { IDCardsApi(server.url()).getIDCardV8("patsample", "00712345", "DEN", null, expired, it) }
        assertEquals(401, (card as ClientError<*>).statusCode)
    }

    @Test
    fun anUnreachableServerIsAServerException() {
        val url = server.url()
        // With nothing answering at url, the login and the card call both report a ServerException
        // through the callback.
        server.stop()
        assertNotNull(await { provider(url).login("patsample", "Sample#2026", it) } as ServerException)
        assertNotNull(await { IDCardsApi(url).listIDCardsV4("patsample", provider(url), it) } as ServerException)
    }

    @Test
    fun anApigeeFaultBodyReachesTheCallerAsThatFault() {
        val body = mapOf("faultstring" to "Access Token expired", "detail" to mapOf("errorcode" to "keymanagement.service.access_token_expired"))
        // The fault type comes from detail.errorcode and the message from faultstring.
        val fault = await { IDCardsApi(server.url()).processClientErrorResponse(ClientError<Any?>(body, 401), it) } as ApigeeFault
        assertEquals(ApigeeFaultType.AccessTokenExpired, fault.detail.faultType)
        assertEquals("Access Token expired", fault.message)
    }

    @Test
    fun aClientErrorWithoutAJsonObjectBodyStillReachesTheCaller() {
        val api = IDCardsApi(server.url())
        // A null body and an empty-string body both give a ClientException saying "Client error".
        assertEquals("Client error", (await { api.processClientErrorResponse(ClientError<Any?>(null, 404), it) } as ClientException).message)
        assertEquals("Client error", (await { api.processClientErrorResponse(ClientError<Any?>("", 404), it) } as ClientException).message)
    }
}
