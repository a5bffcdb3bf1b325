/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: a
 * plain map with no tiles, holding only the members the app calls (README, Stand-ins).
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

/** An overlay of items that the subclass hands out by index; a tap near an item calls onTap(index). */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    /** Items within this many microdegrees of a tap count as tapped. */
    private static final int TAP_SLOP_E6 = 500;
    private final Drawable defaultMarker;
    /** The items as populate() last read them; none before its first call, as the subclass must call it first. */
    private List<Item> items;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Puts the marker's bottom centre on its point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int w = marker.getIntrinsicWidth();
        int h = marker.getIntrinsicHeight();
        marker.setBounds(-w / 2, -h, w - w / 2, 0);
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Reads the items again from the subclass. */
    protected final void populate() {
        items = new ArrayList<Item>();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    /** Draws the marker at each item's point. */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Point pixel = new Point();
        for (Item item : items) {
            mapView.getProjection().toPixels(item.getPoint(), pixel);
            canvas.save();
            canvas.translate(pixel.x, pixel.y);
            defaultMarker.draw(canvas);
            canvas.restore();
        }
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < items.size(); i++) {
            GeoPoint p = items.get(i).getPoint();
            // A tap counts within a fixed microdegree distance at any zoom, unlike the maps
            // library, which hit-tests the marker's pixel bounds.
            if (Math.abs(p.getLatitudeE6() - point.getLatitudeE6()) <= TAP_SLOP_E6
                    && Math.abs(p.getLongitudeE6() - point.getLongitudeE6()) <= TAP_SLOP_E6) {
                return onTap(i);
            }
        }
        return false;
    }

    public int getLatSpanE6() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLatitudeE6());
            max = Math.max(max, item.getPoint().getLatitudeE6());
        }
        return items.isEmpty() ? 0 : max - min;
    }

    public int getLonSpanE6() {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLongitudeE6());
            max = Math.max(max, item.getPoint().getLongitudeE6());
        }
        return items.isEmpty() ? 0 : max - min;
    }
}
