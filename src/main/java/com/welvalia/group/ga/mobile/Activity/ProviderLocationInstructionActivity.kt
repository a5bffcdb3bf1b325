/*
 * Shows a route on a map between the user's selected address and a provider's location, with the
 * step-by-step directions listed below the map. onCreate reads the provider and the selected
 * address from the shared StateController, shows a blocking progress bar and asks for the map
 * asynchronously. onMapReady places both markers and builds the camera bounds, then requests
 * directions through the StateController. The callback decodes each step's encoded polyline,
 * stores the instruction and distance lists back on the controller, and then fits the camera and
 * fills the RecyclerView. The progress bar is hidden when the callback finishes, whether it
 * succeeds or fails, and again on back.
 */
package com.welvalia.group.ga.mobile.Activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvalia.group.ga.mobile.Adapter.ListAdapter
import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.model.Provider
import com.welvalia.group.ga.mobile.model.geolocation.LAddress
import com.welvalia.group.ga.mobile.model.geolocation.directions.Distance
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class ProviderLocationInstructionActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Set in onCreate before the map is requested; onMapReady and actionTurnbyTurn dereference it
     * with !!, so a missing current provider fails there.
     */
    private var provider: Provider? = null;
    private var currentSelectedLocation: LAddress? = null

    /**
     * Obtained when the activity object is constructed; it carries the provider, the selected
     * address and the directions result between screens.
     */
    private val stateController = StateController.getInstance(this)
    private var mAdapter: ListAdapter? = null
    private var recyclerView: RecyclerView? = null

    private var progressBar: ProgressBar? = null
    private var greyOutLayout: LinearLayout? = null



    private var mapFragment: SupportMapFragment? = null
    /**
     * Built only once the map view has been laid out, because it needs the view's pixel width and
     * height.
     */
    private var cu: CameraUpdate? = null
    private var bounds: LatLngBounds? = null
    /**
     * Public and replaced for each route in the directions result, so the line drawn later holds
     * the points of the last route processed.
     */
    var lineOptions: PolylineOptions? = null
    private var mMap: GoogleMap? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_provider_location_instruction)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The "card type" extra chooses the title: "F" gives "Office Location" and "P" gives
        // "Provider Location"; any other value keeps the layout's title, and an intent with no
        // extras throws here.
        if(intent.extras!!.getString("card type") == "F"){
            this.supportActionBar!!.setTitle("Office Location")
        }else if(intent.extras!!.getString("card type") == "P"){
            this.supportActionBar!!.setTitle("Provider Location")
        }

        // back arrow in toolbar
        val upArrow = R.drawable.ic_arrow_back_black_24dp
        toolbar.setNavigationIcon(upArrow);

        val fab = findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()
        }

        greyOutLayout = findViewById(R.id.greyOutLayout)
        progressBar = findViewById(R.id.progressBar4)
        // Blocks the screen until the directions callback or back navigation hides it again.
        ApiUtils.showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)


        provider = stateController!!.getCurrentProvider()
        currentSelectedLocation = stateController.currSelectedAddress


        // The provider and address must already be set, because getMapAsync can call onMapReady,
        // which reads both.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)



        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu);
        // Takes the first item of menu_main and recolours its title with a span over the whole
        // text.
        val  item: MenuItem  = menu.getItem(0);

        val s = SpannableString("Turn by Turn");
        s.setSpan(ForegroundColorSpan(Color.parseColor("#0D3F5E")), 0, s.length, 0)
        item.setTitle(s)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item with id action_settings is the "Turn by Turn" entry; it does not return here,
        // so the call falls through to super.
        if(item.itemId == R.id.action_settings){
            actionTurnbyTurn()
        }
        if(item.itemId == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends a view intent to the Google Maps web URL, with saddr and daddr as "lat,lng" pairs, so
     * the user's maps app or browser can handle navigation.
     */
    private fun actionTurnbyTurn() {
        val saddr = currentSelectedLocation!!.lat.toString();
        val sadd2 = currentSelectedLocation!!.lng.toString();
        val daddr = provider!!.lat.toString();
        val url = "http://maps.google.com/maps?saddr="+saddr+","+sadd2+"&daddr="+daddr+","+provider!!.lng;
        val intentUri = Uri.parse(url);
        val mapIntent = Intent(Intent.ACTION_VIEW, intentUri);
        startActivity(mapIntent);
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The bounds hold exactly the two marker positions, so the later camera fit shows both the
        // user and the provider.
        val builder = LatLngBounds.Builder()
        val currentLocation = LatLng(currentSelectedLocation!!.lat!!, currentSelectedLocation!!.lng!!)
        val providerLocation = LatLng(provider!!.lat!!, provider!!.lng!!)
        val currentOptions = MarkerOptions()
            .position(currentLocation).title("You are here")
        currentOptions.icon(bitmapDescriptorFromVector(this, R.drawable.ic_location_on_red_24dp))

        // without a last name the marker is titled as the office
        val destinationOptions = MarkerOptions().position(providerLocation).title(
            if (provider!!.lastName != null && provider!!.lastName != "") provider!!.lastName else "Office is Here")
        destinationOptions.icon(bitmapDescriptorFromVector(this, R.drawable.ic_place_blue_24dp))

        builder.include(currentOptions.position)
        builder.include(destinationOptions.position)

        mMap!!.addMarker(currentOptions)
        mMap!!.addMarker(destinationOptions)


        bounds = builder.build()

        val url = getUrl(currentLocation, providerLocation)


        stateController!!.loadGoogleDirectioninstruction(url,object: DentistSearchActivityManager.ApiCallback{

            override fun onComplete(error: Throwable?, statusCode: Int) {
                ApiUtils.hideProgressBarWithUserInteractionEnable(this@ProviderLocationInstructionActivity, progressBar, greyOutLayout)

                // Any error, a non-200 status or a missing directions result ends here. For
                // example, 503 gives the "not responding" message, while 404 or a thrown error
                // gives "Invalid Data From Server".
                if(error != null || statusCode != 200 || stateController.getGoogleDirctionInstruction() == null){
                    var message = "Invalid Data From Server"
                    if(statusCode in 500..599){
                        message = "Server is not responding. Please try after sometime"
                    }
                    stateController.showAlertDialog(this@ProviderLocationInstructionActivity, "Error", message)

                    return;
                }
                val routes: MutableList<List<HashMap<String, String>>> =
                    ArrayList<List<HashMap<String, String>>>()
                val points = ArrayList<HashMap<String, String>>()

                var instructions_list: ArrayList<String> = ArrayList<String>()
                var distance_list: ArrayList<Distance> = ArrayList<Distance>()

                // For each route and leg, the start and end addresses are written to the
                // controller, so the values left there are those of the last leg.
                for(item in stateController.getGoogleDirctionInstruction()!!.routes!!){
                    val path =  ArrayList<LatLng>()
                    lineOptions = PolylineOptions()
                    // Each step adds its HTML instruction and distance only when these are
                    // non-null, so the two lists can differ in length.
                    item.legs!!.forEach{ legItem ->
                        stateController.setStartAddress(legItem.startAddress)
                        stateController.setEndAddress(legItem.endAddress)

                        legItem.steps!!.forEach{stepsItem ->
                            val poly = stepsItem.polyline!!.points

                            val list = decodePoly(poly)
                            val htmlInstruction = stepsItem.htmlInstructions
                            if(htmlInstruction != null){
                                instructions_list.add(htmlInstruction)
                            }
                            val distance = stepsItem.distance
                            if(distance != null){
                                distance_list.add(distance)
                            }

                            // Each decoded point goes into both a lat/lng string map and the path
                            // that becomes the polyline.
                            for(l in list.indices){
                                val hm = HashMap<String, String>()
                                hm.put("lat", list[l].latitude.toString())
                                hm.put("lng", list[l].longitude.toString())
                                points.add(hm)
                                path.add(list[l])
                            }
                        }
                        lineOptions!!.addAll(path)
                        lineOptions!!.width(10f)
                        lineOptions!!.color(Color.RED)

                        routes.add(points)
                    }

                }

                // The lists are stored before loadRecyclerView runs, and the camera is fitted
                // first.
                stateController.setHtmlInstructionList(instructions_list)
                stateController.setInstructionDistanceList(distance_list)
                zoomMapView()
                loadRecyclerView()



            }
        })
    }
    private fun getUrl(origin: LatLng, dest: LatLng): String {
        // Origin of route
        val str_origin = "origin=" + origin.latitude + "," + origin.longitude
        // Destination of route
        val str_dest = "destination=" + dest.latitude + "," + dest.longitude
        val sensor = "sensor=false"
        // With an origin of (1.5, 2.5) and a destination of (3.0, 4.0), this gives
        // "origin=1.5,2.5&destination=3.0,4.0&sensor=false". The base URL from resources is
        // followed by "maps/api/directions/json?", these parameters and the key.
        val parameters = str_origin + "&" + str_dest + "&" + sensor
        val output = "json"
        return getString(R.string.google_maps_api_base_url) + "maps/api/directions/" + output + "?" + parameters+"&key="+API_KEY
    }

    // Method to decode polyline points
    private fun decodePoly(encoded: String?): List<LatLng> {
        // Decodes Google's encoded polyline format, in which each coordinate is a delta from the
        // previous point, stored in 5-bit chunks offset by 63.
        val poly:ArrayList<LatLng> = ArrayList()
        var index = 0
        // A null string throws here; an empty string returns an empty list.
        val len = encoded!!.length
        var lat = 0
        var lng = 0

        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                // Each character minus 63 gives a chunk. The low 5 bits are shifted into place,
                // and bit 0x20 means another chunk follows. '?' (63) gives 0, which is a zero
                // delta.
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            }
            while (b >= 0x20)
            // The lowest bit carries the sign. A result of 4 gives +2, and a result of 3 gives (3
            // shr 1).inv() = -2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            }
            while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // The running totals are integers in units of 1e-5 degrees, so 3850000 becomes 38.5.
            val p = LatLng((lat.toDouble() / 1E5),
                (lng.toDouble() / 1E5))
            poly.add(p)
        }

        return poly
    }


    private fun loadRecyclerView() {

        recyclerView = findViewById(R.id.recycler_view)

        mAdapter = ListAdapter(this, ListAdapter.ListType.ProviderInstructionItemList,
            object: ListAdapter.ClickListener {
                override fun onItemClicked(position: Int) {
                    //do nothing
                }

                override fun onLongClicked(position: Int) {
//do nothing
                }
            }
        )

        // Uses a vertical linear list with a divider drawable between rows; the click callbacks do
        // nothing.
        recyclerView!!.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView!!.getContext(),
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
           ContextCompat.getDrawable(baseContext, R.drawable.item_decorator)!!
        )
        recyclerView!!.addItemDecoration(dividerItemDecoration)

        recyclerView!!.adapter = mAdapter
    }

    private fun zoomMapView() {
        try {

            // The try only covers registering the listener. A null fragment or view throws a
            // NullPointerException here, which is logged, and the camera is then never moved.
            val view = mapFragment!!.view!!
            if(view.viewTreeObserver.isAlive) {
                // Waits for a layout pass so the map view has a real size, because newLatLngBounds
                // with width and height needs it.
                view.viewTreeObserver.addOnGlobalLayoutListener (object : ViewTreeObserver.OnGlobalLayoutListener {
                    @SuppressLint("NewApi")
                    override fun onGlobalLayout() {

                        if (lineOptions != null) {

                            // The polyline is added here, after layout, rather than in the
                            // directions callback.
                            mMap!!.addPolyline(lineOptions!!)
                        }else {
                            Log.d("onPostExecute","without Polylines drawn")
                        }


                        val width = mapFragment!!.requireView().width
                        val height = mapFragment!!.requireView().height
                        val minMetric = width.toDouble()


                        // The padding is the smaller of the width and 10% of the height, plus 100.
                        // For example, 1080 by 1920 gives min(1080, 192) + 100 = 292 pixels.
                        val padding = minMetric.coerceAtMost(height.toDouble() * 0.10
                        ).toInt()
                        cu = CameraUpdateFactory.newLatLngBounds(bounds!!, width, height, padding + 100)

                        // The same update is applied at once and then animated again.
                        if(cu !=null){mMap!!.moveCamera(cu!!)}
                        if(cu !=null){mMap!!.animateCamera(cu!!) }


                        // Removes itself so later layout passes do not add the polyline again or
                        // move the camera.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }catch (e : NullPointerException){

            Log.d("Exception - ",e.toString())
        }

    }
    /**
     * Converts a fixed hex colour to HSV and returns a default marker tinted with its hue; the
     * color argument is not read.
     */
    private fun getMarkerIcon(color: String): BitmapDescriptor {
        val hsv = FloatArray(3)
        Color.colorToHSV(Color.parseColor("#002D5F"), hsv)
        return BitmapDescriptorFactory.defaultMarker(hsv[0])
    }


    companion object {

        const val API_KEY = "YOUR_API_KEY"

        fun bitmapDescriptorFromVector(context: Context?, drawableId: Int): BitmapDescriptor {
            // Renders a drawable into an ARGB_8888 bitmap of its intrinsic size, because map
            // markers take bitmaps rather than drawables.
            var vectorDrawable = ContextCompat.getDrawable(context!!, drawableId)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Below Lollipop, the drawable is wrapped and mutated through DrawableCompat
                // before it is drawn.
                vectorDrawable = DrawableCompat.wrap(vectorDrawable!!).mutate()
            }
            val bitmap = Bitmap.createBitmap(
                vectorDrawable!!.intrinsicWidth,
                vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }


    override fun onBackPressed() {
        // Hides the progress overlay in case the directions request has not yet finished, then
        // closes the screen without calling super.
        ApiUtils.hideProgressBarWithUserInteractionEnable(this, progressBar, greyOutLayout)
        finish()
    }
}
