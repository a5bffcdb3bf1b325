package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A dentist specialty. Equal by value, so a selection kept from an earlier list still matches the
 * same specialty in a list loaded again.
 */
data class DntlSpclty(
    @SerializedName("dentalSpecialtyName")
    @Expose
    var dentalSpecialtyName: String? = null
) : Serializable
