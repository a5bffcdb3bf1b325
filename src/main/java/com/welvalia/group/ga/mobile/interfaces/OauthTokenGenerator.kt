/*
 * Token-request callback with no-op defaults; implementers override only needed cases.
 */
package com.welvalia.group.ga.mobile.interfaces

interface OauthTokenGenerator {

    fun onSuccess() {}
    fun onFailure(errorType: Any) {}
}
