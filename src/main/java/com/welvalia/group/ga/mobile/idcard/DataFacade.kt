package com.welvalia.group.ga.mobile.idcard

import com.welvalia.member.client.authlibrary.ApigeeOAuthIdentityProvider

/** The identity provider of the member who logged in last; the ID card calls read its token. */
object DataFacade {
    /**
     * Reading before the first successful member login throws.
     */
    lateinit var identityProvider: ApigeeOAuthIdentityProvider
}
