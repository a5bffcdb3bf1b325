/*
 * Models one provider record that Gson reads from JSON, and lets the Google Maps clustering
 * utility place it as a marker. Each field is tied to a JSON key by @SerializedName, so the key
 * and the property name can differ, as with dentalNetwork feeding selectedDentalNetwork. Nested
 * JSON objects become AssociateProvider, Network and DntlSpclty values, while fields typed Any
 * keep whatever form Gson gives them. The three clustering methods read only lat, lng and
 * firstName.
 */
package com.welvalia.group.ga.mobile.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import java.io.Serializable

/**
 * Java serialization of an instance also writes the objects held in nested fields such as
 * associatedPrvdrs and network, and throws NotSerializableException if any of them is not
 * Serializable.
 */
class Provider : Serializable, ClusterItem {
    /**
     * Every JSON-bound field is nullable and starts at null; Gson leaves it null when the key is
     * missing or the value is JSON null, so each read needs a null check.
     */
    @SerializedName("addressLine1")
    @Expose
    var addressLine1: String? = null
    @SerializedName("addressLine2")
    @Expose
    var addressLine2: String? = null
    @SerializedName("associatedPrvdrs")
    @Expose
    var associatedPrvdrs: List<AssociateProvider>? = null
    /**
     * Typed Any, so Gson picks the value's form from the JSON: a Map for an object, a List for an
     * array, a Double for any number, or a String or Boolean; the other Any fields behave the same
     * way.
     */
    @SerializedName("boardCertification")
    @Expose
    var boardCertification: Any? = null
    @SerializedName("californiaLicense")
    @Expose
    var californiaLicense: Any? = null
    @SerializedName("californiaLicenseNumber")
    @Expose
    var californiaLicenseNumber: String? = null
    @SerializedName("cardType")
    @Expose
    var cardType: String? = null
    @SerializedName("cityNm")
    @Expose
    var cityNm: String? = null
    @SerializedName("commentText")
    @Expose
    var commentText: Any? = null
    @SerializedName("county")
    @Expose
    var county: Any? = null
    @SerializedName("creditCardAccepted")
    @Expose
    var creditCardAccepted: String? = null
    @SerializedName("dbaNm")
    @Expose
    var dbaNm: String? = null
    @SerializedName("degree")
    @Expose
    var degree: String? = null
    @SerializedName("denMastId")
    @Expose
    var denMastId: Int? = null
    @SerializedName("dentalNetworkList")
    @Expose
    var dentalNetworkList: List<Network>? = null
    @SerializedName("dentistTypeCode")
    @Expose
    var dentistTypeCode: String? = null
    @SerializedName("discounted")
    @Expose
    var discounted: Boolean? = null
    @SerializedName("distance")
    @Expose
    var distance: Double? = null
    @SerializedName("dntlSpclty")
    @Expose
    var dntlSpclty: DntlSpclty? = null
    @SerializedName("dntlSpcltyName")
    @Expose
    var dntlSpcltyName: String? = null
    @SerializedName("emailId")
    @Expose
    var emailId: String? = null
    @SerializedName("firstName")
    @Expose
    var firstName: String? = null
    @SerializedName("footnoteIndicator")
    @Expose
    var footnoteIndicator: String? = null
    @SerializedName("fridayHours")
    @Expose
    var fridayHours: String? = null
    @SerializedName("gender")
    @Expose
    var gender: String? = null
    @SerializedName("handicapedAccessibility")
    @Expose
    var handicapedAccessibility: String? = null
    @SerializedName("hcrOptFlag")
    @Expose
    var hcrOptFlag: String? = null
    @SerializedName("indianHealthCareOfficeStatus")
    @Expose
    var indianHealthCareOfficeStatus: String? = null
    @SerializedName("instituteAffiliation")
    @Expose
    var instituteAffiliation: String? = null
    @SerializedName("isHCRProviderSearch")
    @Expose
    var isHCRProviderSearch: String? = null
    @SerializedName("languageName")
    @Expose
    var languageName: String? = null
    @SerializedName("languages")
    @Expose
    var languages: Any? = null
    @SerializedName("lastName")
    @Expose
    var lastName: String? = null
    /**
     * Read with lng by getPosition, which throws when either one is null.
     */
    @SerializedName("lat")
    @Expose
    var lat: Double? = null
    @SerializedName("licenseNumber")
    @Expose
    var licenseNumber: String? = null
    @SerializedName("lng")
    @Expose
    var lng: Double? = null
    @SerializedName("localMedUrl")
    @Expose
    var localMedUrl: String? = null
    @SerializedName("locationType")
    @Expose
    var locationType: String? = null
    @SerializedName("lowestCost")
    @Expose
    var lowestCost: Boolean? = null
    @SerializedName("middleName")
    @Expose
    var middleName: String? = null
    @SerializedName("mondayHours")
    @Expose
    var mondayHours: String? = null
    @SerializedName("nPIN")
    @Expose
    var nPIN: String? = null
    @SerializedName("network")
    @Expose
    var network: Network? = null
    @SerializedName("networkNameCode")
    @Expose
    var networkNameCode: String? = null
    @SerializedName("networks")
    @Expose
    var networks: String? = null
    @SerializedName("npi")
    @Expose
    var npi: String? = null
    @SerializedName("ntwrkRltn")
    @Expose
    var ntwrkRltn: String? = null
    @SerializedName("numberOfProviders")
    @Expose
    var numberOfProviders: Int? = null
    @SerializedName("officeName")
    @Expose
    var officeName: String? = null
    @SerializedName("officeStatus")
    @Expose
    var officeStatus: String? = null
    @SerializedName("partnerNetwork")
    @Expose
    var partnerNetwork: Boolean? = null
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null
    @SerializedName("planName")
    @Expose
    var planName: String? = null
    @SerializedName("practiceId")
    @Expose
    var practiceId: Any? = null
    @SerializedName("practiceName")
    @Expose
    var practiceName: Any? = null
    @SerializedName("saturdayHours")
    @Expose
    var saturdayHours: String? = null
    /**
     * Matched to the key dentalNetwork, so the annotation string, not the property name, must
     * agree with the JSON.
     */
    @SerializedName("dentalNetwork")
    @Expose
    var selectedDentalNetwork: Network? = null
    @SerializedName("specialtyId")
    @Expose
    var specialtyId: String? = null
    @SerializedName("stateCode")
    @Expose
    var stateCode: String? = null
    @SerializedName("suffixName")
    @Expose
    var suffixName: String? = null
    @SerializedName("suiteNumber")
    @Expose
    var suiteNumber: String? = null
    @SerializedName("sundayHours")
    @Expose
    var sundayHours: String? = null
    @SerializedName("thursdayHours")
    @Expose
    var thursdayHours: String? = null
    @SerializedName("tiers")
    @Expose
    var tiers: String? = null
    /**
     * Matched to the key tittle exactly as written; renaming the property leaves parsing
     * unchanged.
     */
    @SerializedName("tittle")
    @Expose
    var tittle: Any? = null
    @SerializedName("tuesdayHours")
    @Expose
    var tuesdayHours: String? = null
    @SerializedName("wednesdayHours")
    @Expose
    var wednesdayHours: String? = null
    @SerializedName("zipCd")
    @Expose
    var zipCd: String? = null
    @JvmField
    var facilityCardType: String="F"

    /**
     * Builds a new LatLng on each call; the !! operators throw NullPointerException when lat or
     * lng is null, so only providers with both coordinates set can be given to the clustering
     * manager.
     */
    override fun getPosition(): LatLng {
        return LatLng(lat!!, lng!!)
    }

    /**
     * Title and snippet both return firstName, so a marker shows the same text in each, and both
     * are null when firstName is missing.
     */
    override fun getTitle(): String? {
        return firstName
    }

    override fun getSnippet(): String? {
        return firstName
    }
}
