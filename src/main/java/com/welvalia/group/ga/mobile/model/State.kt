/*
 * Holds one state entry from JSON with its code and name; city, county and coordinates are typed
 * Any, so Gson stores whatever value arrives, such as a Double for a number.
 */
package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class State {

     @SerializedName("cityName")
     @Expose
     var cityName: Any? = null

     @SerializedName("countyName")
     @Expose
     var countyName: Any? = null

     @SerializedName("latitude")
     @Expose
     var latitude: Any? = null

     @SerializedName("longitude")
     @Expose
     var longitude: Any? = null

     @SerializedName("stateCode")
     @Expose
     var stateCode: String? = null

     @SerializedName("stateName")
     @Expose
     var stateName: String? = null



}
