package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A language spoken at an office. Equal by value, like [DntlSpclty].
 */
data class Languages(
    @SerializedName("languageId")
    @Expose
    var languageId: String? = null,
    @SerializedName("languageName")
    @Expose
    var languageName: String? = null
) : Serializable
