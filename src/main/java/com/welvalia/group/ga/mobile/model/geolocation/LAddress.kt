package com.welvalia.group.ga.mobile.model.geolocation

/**
 * The address a search runs from: a ZIP code, or a city and state, with its coordinates.
 */
class LAddress {
    /**
     * Every field starts null, so an address known only in part can still be held.
     */
    var stateName: String? = null
    var stateCode: String? = null
    var cityName: String? = null
    var countryName: String? = null
    var countryCode: String? = null
    var zipCode: String? = null
    var lat: Double? = null
    var lng: Double? = null
}
