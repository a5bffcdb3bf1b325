/*
 * Declares the Retrofit service calls. Methods with a relative path resolve against the Retrofit
 * instance's base URL, while methods taking @Url use the caller's full URL instead. Each returns a
 * Call that the caller must execute or enqueue. Most calls take the complete Authorization header
 * value from the caller.
 */
package com.welvalia.group.ga.mobile.interfaces

import com.welvalia.group.ga.mobile.model.DntlSpclty
import com.welvalia.group.ga.mobile.model.Languages
import com.welvalia.group.ga.mobile.model.Network
import com.welvalia.group.ga.mobile.model.Provider
import com.welvalia.group.ga.mobile.model.ProviderListModel
import com.welvalia.group.ga.mobile.model.ServerMaintanenceMessage
import com.welvalia.group.ga.mobile.model.State
import com.welvalia.group.ga.mobile.model.geolocation.GLocationMaps
import com.welvalia.group.ga.mobile.model.geolocation.directions.GDirectionInstruction
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import java.util.HashMap

interface SOService {

    @GET("ppoprovider/servermaintenance")
    fun getServerMaintanenceMessage():Call<ServerMaintanenceMessage>

    /**
     * No fixed path: the caller supplies both the whole URL and the Authorization header, and the
     * raw ResponseBody is returned for the caller to parse.
     */
    @POST
    fun loginAuthenticate(@Header("Authorization") usernamePwdBase64: String, @Url url: String):Call<ResponseBody>

    /**
     * Uses an absolute URL built by the caller; the response is mapped to GLocationMaps by the
     * configured converter.
     */
    @GET
    fun googleAddressSearch(@Url url: String):Call<GLocationMaps>

    @GET
    fun googleDirectionInstruction(@Url url: String):Call<GDirectionInstruction>

    @GET("ppoprovider/languagename")
    fun getLanguageList(@Header("Authorization") bearerAccessToken: String):Call<List<Languages>>

    /**
     * dentalPlan replaces {planType} in the path and is URL-encoded by Retrofit by default.
     */
    @GET("ppoprovider/dentisttype/{planType}")
    fun getDentistTypeList(@Header("Authorization") bearerAccessToken: String, @Path("planType") dentalPlan: String):Call<List<DntlSpclty>>

    @GET("ppoprovider/statelist")
    fun getStates(@Header("Authorization") bearerAccessToken: String):Call<List<State>>

    /**
     * The map is serialized as the request body by the configured converter; its keys are set by
     * the caller.
     */
    @POST("ppoprovider/PostProviderDetails")
    fun getProviderList(@Header("Authorization") bearerAccessToken: String, @Body body: HashMap<String,String>):Call<ProviderListModel>

    @POST("ppoprovider/searchresult")
    fun getProviderSearchList(@Header("Authorization") bearerAccessToken: String, @Body body: HashMap<String,String>):Call<ProviderListModel>

    /**
     * stateCode fills the first path segment and dentalPlan the second.
     */
    @GET("ppoprovider/GetNetworks/{StateCode}/{DentalPlan}")
    fun getPPONetworkList(@Header("Authorization") bearerAccessToken: String, @Path("StateCode") stateCode: String, @Path("DentalPlan") dentalPlan: String):Call<List<Network>>

    /**
     * Unlike the two list searches, this returns a single Provider.
     */
    @POST("ppoprovider/prvdrdetail")
    fun getProvider(@Header("Authorization") bearerAccessToken: String, @Body body: HashMap<String,String>):Call<Provider>


}
