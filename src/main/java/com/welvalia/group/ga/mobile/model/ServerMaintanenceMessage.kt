/*
 * Carries a server maintenance notice from JSON: a nullable flag plus title and message text, each
 * left null when its key is absent.
 */
package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ServerMaintanenceMessage {

    @SerializedName("isScheduledMaintenance")
    @Expose
    var isScheduledMaintenance: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
