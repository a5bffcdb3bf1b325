/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: a
 * plain map with no tiles, holding only the members the app calls (README, Stand-ins).
 */
package com.google.android.maps;

/** Moves and zooms its map. */
public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        // Jumps at once, where the library animates.
        mapView.center = point;
        mapView.requestLayout();
    }

    /** Zooms so that the spans fit; an empty span keeps the current zoom. */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        if (latSpanE6 > 0 && lonSpanE6 > 0) {
            mapView.latSpanE6 = latSpanE6;
            mapView.lonSpanE6 = lonSpanE6;
            mapView.requestLayout();
        }
    }
}
