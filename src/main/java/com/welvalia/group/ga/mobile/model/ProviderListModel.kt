/*
 * Holds one provider search response as Gson parses it, pairing record counts and the searched
 * language and network names with the list of Provider objects.
 */
package com.welvalia.group.ga.mobile.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ProviderListModel {
     @SerializedName("oonInd")
     @Expose
     var oonInd: String? = null

     @SerializedName("providerRecordCount")
     @Expose
     var providerRecordCount: Int? = null

     @SerializedName("searchedLanguageName")
     @Expose
     var searchedLanguageName: Any? = null

     @SerializedName("searchedNetworkName")
     @Expose
     var searchedNetworkName: Any? = null

     @SerializedName("totalResults")
     @Expose
     var totalResults: Int? = null
     /**
      * Stays an empty list when the key is absent, but an explicit JSON null still stores null
      * despite the non-null type.
      */
     @SerializedName("providers")
     @Expose
     var provider: List<Provider> = ArrayList()

}
