/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: a
 * plain map with no tiles, holding only the members the app calls (README, Stand-ins).
 */
package com.google.android.maps;

import android.view.MotionEvent;

/** Something drawn over a map; it sees the map's touches first. */
public abstract class Overlay {
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }

    /** A tap at a point of the map; true when handled. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
