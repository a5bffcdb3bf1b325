package com.welvalia.group.ga.mobile.model.geolocation.directions

import com.google.gson.annotations.SerializedName

/**
 * A directions reply: routes, their legs from start to end address, and each leg's steps.
 */
class GDirectionInstruction {
    var routes: List<Route>? = null

    class Route {
        var legs: List<Leg>? = null
    }

    class Leg {
        @SerializedName("start_address")
        var startAddress: String? = null
        @SerializedName("end_address")
        var endAddress: String? = null
        var steps: List<Step>? = null
    }

    class Step {
        @SerializedName("html_instructions")
        var htmlInstructions: String? = null
        var distance: Distance? = null
        var polyline: Polyline? = null
    }

    class Polyline {
        /**
         * An encoded polyline string, which must be decoded into coordinates before it can be
         * drawn.
         */
        var points: String? = null
    }
}
