/*
 * Models a geocoding reply as nested classes that a JSON parser fills by field name, with
 * @SerializedName mapping the snake_case keys; every field is nullable and stays null when its key
 * is missing.
 */
package com.welvalia.group.ga.mobile.model.geolocation

import com.google.gson.annotations.SerializedName

/**
 * A geocoding reply: each result's address parts and location.
 */
class GLocationMaps {
    var status: String? = null
    var results: List<Result>? = null

    class Result {
        @SerializedName("address_components")
        var addressComponents: List<AddressComponent>? = null
        var geometry: Geometry? = null
    }

    class AddressComponent {
        @SerializedName("long_name")
        var longName: String? = null
        @SerializedName("short_name")
        var shortName: String? = null
        var types: List<String>? = null
    }

    class Geometry {
        var location: Location? = null
    }

    class Location {
        /**
         * Boxed Doubles, so a missing coordinate reads as null rather than 0.0.
         */
        var lat: Double? = null
        var lng: Double? = null
    }
}
