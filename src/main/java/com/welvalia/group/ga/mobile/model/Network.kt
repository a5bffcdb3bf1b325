package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A dental network, such as code "DGR".
 */
data class Network(
    @SerializedName("networkCode")
    @Expose
    var networkCode: String? = null,
    @SerializedName("networkName")
    @Expose
    var networkName: String? = null
) : Serializable
