/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: a
 * plain map with no tiles, holding only the members the app calls (README, Stand-ins).
 */
package com.google.android.maps;

import android.graphics.Point;

/** Turns screen pixels of a map into points. */
public interface Projection {
    GeoPoint fromPixels(int x, int y);

    /** The pixel of a point, in out (or a new Point when out is null). */
    Point toPixels(GeoPoint in, Point out);
}
