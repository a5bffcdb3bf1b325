/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves: a
 * plain map with no tiles, holding only the members the app calls (README, Stand-ins).
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles: a linear projection of its centre and spans onto its size. Children placed
 * with MapView.LayoutParams sit at their point; overlays see touches and taps.
 */
public class MapView extends ViewGroup {
    GeoPoint center = new GeoPoint(0, 0);
    int latSpanE6 = 1000000;
    int lonSpanE6 = 1000000;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private final GestureDetector taps;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                GeoPoint point = getProjection().fromPixels((int) e.getX(), (int) e.getY());
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    if (overlays.get(i).onTap(point, MapView.this)) return true;
                }
                return false;
            }
        });
    }

    /** Zoom buttons are drawn by the maps library; this map has none to show. */
    public void setBuiltInZoomControls(boolean on) {
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return new Projection() {
            public GeoPoint fromPixels(int x, int y) {
                // A linear projection; the library's maps use Mercator, so points far from the
                // centre land elsewhere than there.
                int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
                return new GeoPoint(center.getLatitudeE6() + (int) ((long) latSpanE6 * (h / 2 - y) / h),
                        center.getLongitudeE6() + (int) ((long) lonSpanE6 * (x - w / 2) / w));
            }

            public Point toPixels(GeoPoint p, Point out) {
                int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
                Point pixel = out != null ? out : new Point();
                pixel.set(w / 2 + (int) ((long) (p.getLongitudeE6() - center.getLongitudeE6()) * w / lonSpanE6),
                        h / 2 - (int) ((long) (p.getLatitudeE6() - center.getLatitudeE6()) * h / latSpanE6));
                return pixel;
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).onTouchEvent(event, this)) return true;
        }
        taps.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            int x = 0, y = 0;
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams p = (LayoutParams) child.getLayoutParams();
                Point pixel = getProjection().toPixels(p.point, null);
                x = pixel.x + p.x - cw / 2;
                y = pixel.y + p.y - ch;
            }
            child.layout(x, y, x + cw, y + ch);
        }
    }

    /** A plain ground colour (no tiles), the overlays, then the children (popups) over them. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(0xFFE4EDD5);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
        super.dispatchDraw(canvas);
    }

    /** Places a child with its bottom centre at a point, moved by x and y pixels (the one alignment). */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int BOTTOM_CENTER = 81;
        public final GeoPoint point;
        public final int x;
        public final int y;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            // The alignment is ignored; the library honours the one given.
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
        }
    }
}
