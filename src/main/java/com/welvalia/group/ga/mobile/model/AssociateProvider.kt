/*
 * Holds one associate provider's name parts, degree and specialty as Gson reads them from the JSON
 * keys named above each field; a field stays null when its key is absent, and @Expose only matters
 * to a Gson built to skip unexposed fields.
 */
package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A provider who practises at a facility, listed under that facility.
 */
class AssociateProvider : Serializable {
    @SerializedName("firstName")
    @Expose
    var firstName: String? = null
    @SerializedName("middleName")
    @Expose
    var middleName: String? = null
    @SerializedName("lastName")
    @Expose
    var lastName: String? = null
    @SerializedName("degree")
    @Expose
    var degree: String? = null
    @SerializedName("dntlSpcltyName")
    @Expose
    var dntlSpcltyName: String? = null
}
