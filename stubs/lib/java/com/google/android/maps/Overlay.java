/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: a
 * plain map with no tiles, holding only the members the app calls (README, Stand-ins).
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** Something drawn over a map; it sees the map's touches first. */
public abstract class Overlay {
    /** Draws the overlay on the map (no shadows here). */
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }

    /** A tap at a point of the map; true when handled. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
