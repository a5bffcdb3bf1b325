/*
 * Keeps a list of map markers and reacts to gestures on a MapView. A long press turns the pressed
 * pixel into a GeoPoint, adds a marker there and pins a popup above it. Touching that popup, or
 * tapping a marker that is not on MapsActivity's location, opens DirectionsActivity with the
 * provider details and the tapped coordinates as extras. Tapping the marker on that location shows
 * its title popup instead. The Activity must be a MapsActivity, because its location and
 * providerDetails fields are read through casts.
 */
package com.welvalia.group.ga.mobile.fap.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvalia.group.ga.mobile.R;
import com.welvalia.group.ga.mobile.fap.common.activity.DirectionsActivity;
import com.welvalia.group.ga.mobile.fap.common.activity.MapsActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class GAItemizedOverlay extends ItemizedOverlay<OverlayItem>{

    private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
    Activity mActivity;
    MapView mapView;
    /**
     * Reads the GeoPoint that onLongPress stored as the popup's tag. Start coordinates are sent
     * only when the activity has a location with nonzero latitude and longitude, and they are the
     * pressed point, not that location. Without them DirectionsActivity falls back to the
     * provider's own coordinates. Returning false leaves the touch unconsumed.
     */
    private final View.OnTouchListener popTouch = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            try{
                Intent showContent = new Intent(mActivity.getApplicationContext(), DirectionsActivity.class);
                GeoPoint point = (GeoPoint) view.getTag();
                showContent.putExtra("providerDetails", ((MapsActivity)mActivity).providerDetails);
                if(((MapsActivity)mActivity).location!=null && ((MapsActivity)mActivity).location.getLatitude()!=0 && ((MapsActivity)mActivity).location.getLongitude()!=0) {
                    // E6 integers are scaled to degrees and turned into text, e.g. 40712800 / 1E6
                    // gives "40.7128".
                    showContent.putExtra("currentLat", point.getLatitudeE6()/1E6 + "");
                    showContent.putExtra("currentLng", point.getLongitudeE6()/1E6 + "");
                }
                mActivity.startActivity(showContent);
                }
            catch(Exception ex){
                Log.e("Exception while loading Direcrions Activity", ex.toString());
            }
            return false;
        }
    };

    final GestureDetector gestureDetector = new GestureDetector(
            new GestureDetector.SimpleOnGestureListener(){

                @Override
                public void onLongPress(MotionEvent event) {
                    // Uses the mapView field set by the constructor to turn the press position in
                    // pixels into map coordinates.
                    GeoPoint point = mapView.getProjection().fromPixels((int)event.getX(),(int)event.getY());
                    OverlayItem overlayitem = new OverlayItem(point, "Get Direction From here", "");

                    View popUp = mActivity.getLayoutInflater().inflate(R.layout.fap_map_popup_layout, mapView, false);
                    popUp.setOnTouchListener(popTouch);
                    popUp.setTag(point);

                    TextView title =(TextView) popUp.findViewById(R.id.map_popup_title);
                    TextView snippet =(TextView) popUp.findViewById(R.id.map_popup_subtitle);

                    title.setText(overlayitem.getTitle());
                    snippet.setText(overlayitem.getSnippet()); 

                    Drawable marker = mActivity.getResources().getDrawable(R.drawable.marker);

                    // The y offset of minus the marker's intrinsic height lifts the popup's
                    // bottom-centre anchor above the marker drawn at the same point.
                    MapView.LayoutParams params = new MapView.LayoutParams(
                                            MapView.LayoutParams.WRAP_CONTENT, 
                                            MapView.LayoutParams.WRAP_CONTENT, 
                                            point,
                                            0, -marker.getIntrinsicHeight(),
                                            MapView.LayoutParams.BOTTOM_CENTER);
                    mapView.addView(popUp, params);

                    addOverlay(overlayitem);
                }

            });

    /**
     * Leaves mActivity and mapView null; taps and long presses read both, so they need the
     * three-argument constructor. boundCenterBottom anchors each marker's bottom centre on its
     * point.
     */
    public GAItemizedOverlay(Drawable defaultMarker) {
        super(boundCenterBottom(defaultMarker));
        populate();
    }

    public GAItemizedOverlay(Drawable defaultMarker, Activity activty, MapView map) {
        super(boundCenterBottom(defaultMarker));
        this.mActivity = activty;
        this.mapView = map;
        populate();
    }

    /**
     * Each addition calls populate again, because the base class draws only the items it read
     * through size and createItem during populate.
     */
    public void addOverlay(OverlayItem overlay) {
        mOverlays.add(overlay);
        populate();
    }

    protected OverlayItem createItem(int i) {
        return mOverlays.get(i);
    }

    public int size() {
        return mOverlays.size();
    }

    /**
     * Compares the tapped item with MapsActivity's location at E6 precision. Latitude 40.7128
     * becomes (int)(40.7128*1E6) = 40712800, and both coordinates must equal the item's. A null
     * location goes to the directions branch.
     */
    protected boolean onTap(int index) {
        Drawable marker;
        View popUp;
        TextView title;
        TextView snippet;
        OverlayItem item = mOverlays.get(index);
        GeoPoint point = item.getPoint();

        if(((MapsActivity)mActivity).location!=null && 
            ((point.getLatitudeE6() == (int)(((MapsActivity)mActivity).location.getLatitude()*1E6) &&
                point.getLongitudeE6() == (int)(((MapsActivity)mActivity).location.getLongitude()*1E6)))){
           marker = mActivity.getResources().getDrawable(R.drawable.marker);
           popUp = mActivity.getLayoutInflater().inflate(R.layout.fap_map_popup_layout, mapView, false);

           title  = (TextView) popUp.findViewById(R.id.map_popup_title);
           snippet = (TextView) popUp.findViewById(R.id.map_popup_subtitle);

           title.setText(item.getTitle());
           snippet.setText(item.getSnippet());

           MapView.LayoutParams params = new MapView.LayoutParams(
                                           MapView.LayoutParams.WRAP_CONTENT, 
                                           MapView.LayoutParams.WRAP_CONTENT, 
                                           item.getPoint(),
                                           0, -marker.getIntrinsicHeight(),
                                           MapView.LayoutParams.BOTTOM_CENTER);
           // Clearing all child views first removes any earlier popup, including those pinned by
           // long presses.
           mapView.removeAllViews();
           mapView.addView(popUp, params);
        } else {
            try{
            Intent showContent = new Intent(mActivity.getApplicationContext(), DirectionsActivity.class);
            showContent.putExtra("providerDetails", ((MapsActivity)mActivity).providerDetails);
            // Unlike popTouch, this branch always sends the tapped point as the start coordinates.
            showContent.putExtra("currentLat", point.getLatitudeE6()/1E6+"");
            showContent.putExtra("currentLng", point.getLongitudeE6()/1E6+"");
            mActivity.startActivity(showContent);
            }
            catch(Exception ex){
                Log.e("Exception while loading Direcrions Activity", ex.toString());
            }
        }

        return true;
    }

    /**
     * Feeds every touch to the long-press detector and returns false, so the map still handles the
     * same events. This mapView parameter shadows the field, and the detector uses the field.
     */
    public boolean onTouchEvent(MotionEvent event, MapView mapView){
        gestureDetector.onTouchEvent(event);
        return false;
    }

}
