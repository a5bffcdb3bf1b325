/*
 * Shows dental providers as a list beside a clustered map: saved providers from
 * StateController.getProviders() when the ProviderListType extra is LocalItemList, or the search
 * results in providerListModel otherwise. providerList is the state shared by row clicks, swipe
 * deletion and the map, which read it by position or order; onResume replaces it when filter data
 * changed. A remote row tap, or a saved facility tap, calls loadProvider and opens a detail screen
 * by card type once the callback reports HTTP 200. In saved mode, a permission grant leads to the
 * last location, an OAuth token, reverse geocoding and a geocode lookup that set the selected
 * address.
 */
package com.welvalia.group.ga.mobile.Activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.welvalia.group.ga.mobile.Adapter.ListAdapter
import com.welvalia.group.ga.mobile.ApiUtils.facilityCardType
import com.welvalia.group.ga.mobile.ApiUtils.hideProgressBarWithUserInteractionEnable
import com.welvalia.group.ga.mobile.helpers.isInternetAvailable
import com.welvalia.group.ga.mobile.ApiUtils.providerCardType
import com.welvalia.group.ga.mobile.ApiUtils.showProgressBarWithUserInteractionDisable
import com.welvalia.group.ga.mobile.LocationUtil.PermissionUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityProviderListBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.helpers.AppUtils
import com.welvalia.group.ga.mobile.helpers.AppUtils.checkPlayServices
import com.welvalia.group.ga.mobile.idcard.OauthGenerator
import com.welvalia.group.ga.mobile.interfaces.OauthTokenGenerator
import com.welvalia.group.ga.mobile.listener.RecyclerItemTouchHelper
import com.welvalia.group.ga.mobile.model.Provider
import com.welvalia.group.ga.mobile.model.geolocation.LAddress
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import java.util.stream.Collectors

/**
 * Acts as the map-ready callback, as the PermissionUtils result receiver and as the swipe listener
 * for RecyclerItemTouchHelper; all three paths end in reads or updates of providerList and the
 * adapter.
 */
class ProviderListActivity : AppCompatActivity(), OnMapReadyCallback,
    PermissionUtils.PermissionResultCallback,
    RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * Set only by permissionGranted; getLocation does nothing while it is false, so location work
     * waits for the grant.
     */
    private var isPermissionGranted = false
    private lateinit var binding: ActivityProviderListBinding
    private var permissionUtils: PermissionUtils? = null
    /**
     * Holds the latest result of the fused lastLocation call, which may be null when the device
     * has no known location.
     */
    private var mLastLocation: Location? = null
    /**
     * Zoom flag set in onMapReady: 2 when the list has fewer than two providers, which makes
     * zoomMapView zoom to level 17 after fitting the bounds; 0 otherwise.
     */
    var zSize = 0
    private var mAdapter: ListAdapter? = null
    /**
     * Filled with the fine and coarse location permissions in loadPermissions, then passed to
     * PermissionUtils.checkPermission.
     */
    var permissions = ArrayList<String>()
    private var filterTextView: TextView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    /**
     * True only for the saved list; getLocation and loadAddress return without work unless it is
     * set, so the address lookup runs only in saved mode.
     */
    private var isLocalListProvider = false
    private var itemListType: String? = null
    private var greyOutLayout: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    /**
     * Keeps a second OAuth and address lookup from starting while one is running; set before the
     * token request and cleared when the token fails, when no address is found, and when the
     * geocode call completes or fails.
     */
    private var isAddressStartedloading = false

    private var stateController: StateController? = null

    /**
     * The list type must be read from the extras before the adapter is built, because adapter
     * type, click handling and swipe support all depend on it; a missing extras bundle throws at
     * the !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProviderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        stateController = StateController.getInstance(this)
        val bundle = intent.extras!!
        itemListType = bundle.get("ProviderListType") as String?
        if (itemListType == "LocalItemList") {
            // Saved mode starts with no selected address; loadAddress fills it later from the
            // device location.
            stateController?.setCurrSelectedAddress(null)
            isLocalListProvider = true
            providerList = stateController?.getProviders()
            if (supportActionBar != null) {
                supportActionBar!!.title = "Saved Dentist"
            }
        } else {
            isLocalListProvider = false
            // With no stored list model, providerList stays null, which leaves the map empty and
            // the bottom note hidden.
            if (stateController?.providerListModel != null) {
                providerList = stateController?.providerListModel?.provider
            }
        }
        // Starts the location settings check and the permission request; their callbacks run
        // separately from the map callback requested next.
        loadPermissions()
        // getMapAsync later calls onMapReady, which reads providerList, so providerList is set
        // above before this request.
        mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        if (mapFragment != null) {
            mapFragment!!.getMapAsync(this)
        }
        filterTextView = findViewById(R.id.filter_text)
        showHideFilterTextView()

        stateController?.checkForFilterApplied()
        greyOutLayout = findViewById(R.id.greyOutLayout)
        progressBar = findViewById(R.id.progressBar4)
        // Ensures the grey overlay is off and input is enabled when the screen opens.
        hideProgressBarWithUserInteractionEnable(this, progressBar, greyOutLayout)
        recyclerView = findViewById(R.id.recycler_view)

        val dividerItemDecoration =
            DividerItemDecoration(recyclerView!!.context, DividerItemDecoration.VERTICAL)
        val mDivider: Drawable = ContextCompat.getDrawable(baseContext, R.drawable.item_decorator)!!
        dividerItemDecoration.setDrawable(mDivider)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        // Saved rows handle clicks here: facility cards need a network load through
        // itemListClicked, while other cards open ProviderDetailsActivity straight from the stored
        // provider.
        mAdapter = if (itemListType == "LocalItemList") {
            ListAdapter(
                this,
                ListAdapter.ListType.LocalProviderItemList,
                object : ListAdapter.ClickListener {
                    override fun onItemClicked(position: Int) {
                        var strCardType = providerList?.get(position)?.cardType
                        var intent: Intent
                        // A facility card without a network connection only shows the connection
                        // dialog; nothing is opened.
                        if (strCardType == facilityCardType) {
                            if (!isInternetAvailable(this@ProviderListActivity)) {
                                if (stateController != null) {                                    // Handle the situation when there is no internet connection
                                    stateController!!.showAlertDialog(
                                        this@ProviderListActivity,
                                        resources.getString(R.string.internet_connect_title),
                                        resources.getString(R.string.internet_connect_message)
                                    )
                                }
                                return
                            }
                            // The tapped provider is stored as current before the load, so the
                            // loadProvider callback finds a current provider.
                            if (stateController != null) {
                                stateController!!.setCurrentProvider(providerList?.get(position))
                            }

                            if (isInternetAvailable(this@ProviderListActivity)) {
                                itemListClicked(position, "LocalItemList")
                            } else { // Handle the lack of internet connection
                                intent = Intent(this@ProviderListActivity, FacilityDetailsActivity::class.java)
                                intent.putExtra("ProviderListType", "LocalItemList")
                                startActivity(intent)
                            }
                        } else {
                            // Non-facility saved entries open details with no network call, using
                            // the stored entry as the current provider.
                            if (stateController != null) {
                                stateController!!.setCurrentProvider(providerList?.get(position))
                            }
                            intent = Intent(this@ProviderListActivity, ProviderDetailsActivity::class.java)
                            intent.putExtra("ProviderListType", "LocalItemList")
                            startActivity(intent)
                        }
                    }

                    override fun onLongClicked(position: Int) {}
                })
        } else {
            // Search results always go through itemListClicked, which fetches details before
            // opening a screen.
            ListAdapter(
                this,
                ListAdapter.ListType.ProviderItemList,
                object : ListAdapter.ClickListener {
                    override fun onItemClicked(position: Int) {
                        itemListClicked(position, "RemoteItemList")
                    }

                    override fun onLongClicked(position: Int) {}
                })
        }
        recyclerView?.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        recyclerView?.adapter = mAdapter

        // Set the edit functions here
        if (itemListType == "LocalItemList") {
            // Only saved entries can be removed: left swipes reach onSwiped through
            // RecyclerItemTouchHelper, and 0 enables no drag directions.
            val itemTouchHelperCallback: ItemTouchHelper.SimpleCallback =
                RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)
            ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView)
        }

        // Enable back event
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        Log.d(TAG, "onCreate: " + providerList?.size)
        // Sets the bottom note for the list chosen above.
        checkBottomLable()
    }

    /**
     * Shows the note panel only when some provider is a partner network member on the PPO or ELITE
     * plan. The note text is set in both cases; otherwise the text is INVISIBLE and its container
     * GONE. Called again after each deletion, since the remaining list may no longer qualify.
     */
    private fun checkBottomLable() {
        val relative = findViewById<RelativeLayout>(R.id.relativeLayoutsList)
        val containsName = containsName(providerList, "PPO") || containsName(providerList, "ELITE")
        if (containsName) {
            Log.d(TAG, "containsName: True")
            relative.visibility = View.VISIBLE
            val tvProviderDetailsNotes =
                HtmlCompat.fromHtml(getString(R.string.oneSuperStringNote), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val tvProviderDetails = findViewById<AppCompatTextView>(R.id.tvProviderDetailsNotes)
            tvProviderDetails.text = tvProviderDetailsNotes
            tvProviderDetails.visibility = View.VISIBLE
        } else {
            Log.d(TAG, "containsName: False")
            val tvProviderDetailsNotes =
                HtmlCompat.fromHtml(getString(R.string.oneSuperStringNote), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val tvProviderDetails = findViewById<AppCompatTextView>(R.id.tvProviderDetailsNotes)
            tvProviderDetails.text = tvProviderDetailsNotes
            tvProviderDetails.visibility = View.INVISIBLE
            relative.visibility = View.GONE
        }
    }

    /**
     * True when at least one non-null entry has exactly that planName and partnerNetwork true; a
     * null list, null entries, a null partnerNetwork or a case difference give false. For example,
     * one ELITE entry whose partnerNetwork is null gives false for ELITE.
     */
    private fun containsName(provider: List<Provider?>?, name: String): Boolean {
        return provider?.stream()?.filter { o -> (o?.planName) == name }
            ?.filter { o -> (o?.partnerNetwork == true) }?.findFirst()?.isPresent == true
    }


    /**
     * Hides the summary first so that a stale summary never stays visible; runs on create and
     * again after filter data changes in onResume.
     */
    private fun showHideFilterTextView() {
        filterTextView?.visibility = View.GONE
        val tempData = stateController?.checkForFilterApplied()
        // The filter summary is shown only when the filter screen has left its static filterStatus
        // at 2. Otherwise the text view stays hidden.
        if (FilterProviderListActivity.filterStatus == 2) {
            filterTextView?.text = tempData
            filterTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * Receives the result of the system dialog that asks the user to turn location on; only
     * RESULT_OK retries getLocation. It is registered as a property initializer because the
     * Activity Result API needs registration before the activity is started.
     */
    private var permissionResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { o ->
            if (o.resultCode == RESULT_OK) getLocation()
        }

    /**
     * Checks device location settings against AppUtils.getLocationRequest(). When they are usable,
     * getLocation runs at once; a resolvable failure launches the system resolution dialog through
     * permissionResult, and other failures or a failed intent send are ignored. getLocation still
     * needs isPermissionGranted, so an early success before the grant does nothing and
     * permissionGranted retries it later.
     */
    private fun buildLocationRequest() {
        val settingsClient = LocationServices.getSettingsClient(this)
        settingsClient.checkLocationSettings(AppUtils.getLocationRequest())
            .addOnSuccessListener { response ->
                val state = response.locationSettingsStates
                if (state!!.isLocationUsable) {
                    Log.i(TAG, "starts to get location")
                    getLocation()
                }
            }.addOnFailureListener { e ->
            if (e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                val resolvableApiException = e
                try {
                    permissionResult.launch(
                        IntentSenderRequest.Builder(resolvableApiException.resolution.intentSender)
                            .build()
                    )
                } catch (sendIntentException: IntentSender.SendIntentException) {
                }
            }
        }
    }

    /**
     * Disables input with the progress overlay, derives the plan, specialty and office values that
     * loadProvider needs, then opens a detail screen from the callback; the callback hides the
     * overlay on every outcome.
     */
    private fun itemListClicked(position: Int, stringItemListType: String) {
        showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)
        // getOrNull returns null for an out-of-range position; the load below is reached only with
        // a non-null denMastId, since its !! throws otherwise.
        val provider = providerList?.getOrNull(position)
        var planName: String?
        var specialityLocationName: String?
        var officeName: String?
        when {
            // PPO sends the office name with specialty DENTAL, and ELITE sends practiceId as text.
            // Other plans take the selected dentist type's specialty, or DENTAL with none
            // selected, and practiceId with 0000 when it is null or empty; for example, a plan X
            // entry with a null practiceId sends officeName 0000.
            provider?.planName == "PPO" -> {
                planName = provider.planName
                specialityLocationName = "DENTAL"
                officeName = provider.officeName
            }
            provider?.planName == "ELITE" -> {
                planName = provider.planName
                specialityLocationName = "DENTAL"
                officeName = provider.practiceId.toString()
            }
            else -> {
                planName = provider?.planName
                // A selected dentist type whose dentalSpecialtyName is null leaves the specialty
                // null rather than DENTAL.
                specialityLocationName = if (stateController?.getSelectedDentistType() != null) {
                    stateController?.getSelectedDentistType()?.dentalSpecialtyName
                } else {
                    "DENTAL"
                }
                officeName = provider?.practiceId?.toString()
                if (officeName == null || officeName.isEmpty()) {
                    officeName = "0000"
                }
            }
        }
        if (stateController != null) {
            val loadProviderCallback: DentistSearchActivityManager.ApiCallback = object : DentistSearchActivityManager.ApiCallback {
                override fun onComplete(error: Throwable?, statusCode: Int) {
                    hideProgressBarWithUserInteractionEnable(this@ProviderListActivity, progressBar, greyOutLayout)
                    // Success needs no error, HTTP 200 and a current provider. For example, status
                    // 200 with no current provider falls through to the statusCode != 0 branch and
                    // shows Invalid Data From Server.
                    if (error == null && statusCode == HttpURLConnection.HTTP_OK && stateController?.getCurrentProvider() != null) {
                        if (stateController?.getCurrentProvider() != null) {
                            // Launch new activity based on cardtype
                            var intent: Intent
                            // The card type comes from the tapped list entry, not from the loaded
                            // current provider.
                            if (provider?.cardType == facilityCardType) {
                                intent = Intent(
                                    this@ProviderListActivity,
                                    FacilityDetailsActivity::class.java
                                )
                            } else {
                                intent = Intent(
                                    this@ProviderListActivity,
                                    ProviderDetailsActivity::class.java
                                )
                            }
                            // Passes on LocalItemList or RemoteItemList exactly as the caller gave
                            // it.
                            intent.putExtra("ProviderListType", stringItemListType)
                            startActivity(intent)
                        }
                    } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        stateController?.showAlertDialog(
                            this@ProviderListActivity, "",
                            "Unable to get provider details.Please try after some time"
                        )
                    } else if (statusCode in 500..599) {
                        stateController?.showAlertDialog(
                            this@ProviderListActivity,
                            "Error",
                            "Server is not responding. Please try after sometime"
                        )
                    } else if (statusCode != 0) {
                        stateController?.showAlertDialog(
                            this@ProviderListActivity,
                            "Error",
                            "Invalid Data From Server"
                        )
                    } else {
                        stateController?.showAlertDialog(
                            this@ProviderListActivity,
                            resources.getString(R.string.internet_connect_title),
                            resources.getString(R.string.internet_connect_message)
                        )
                    }
                }
            }
            stateController!!.loadProvider(
                provider,
                provider?.cardType,
                provider?.denMastId!!,
                planName,
                specialityLocationName,
                officeName,
                loadProviderCallback
            )
        }
    }

    /**
     * Builds a cluster manager with MarkerClusterRenderer, routes camera idle, marker and info
     * window events through it, adds up to 50 providers and frames them. onResume calls this again
     * after clearing the map, which creates a fresh cluster manager each time.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mClusterManager =
            ClusterManager(this, googleMap)
        mClusterManager.setRenderer(MarkerClusterRenderer(this, googleMap, mClusterManager))
        googleMap.setOnCameraIdleListener(mClusterManager)
        googleMap.setOnMarkerClickListener(mClusterManager)
        googleMap.setOnInfoWindowClickListener(mClusterManager)
        // Only the first 50 providers are shown on the map
        val list: List<Provider?>? = providerList?.stream()?.limit(50)?.collect(Collectors.toList())
        if (list!= null && providerList != null) {
            // The map keeps at most the first 50 providers; providerList stays whole, as the rows
            // that it is read by position for are.
            mClusterManager.addItems(list)
            mClusterManager.cluster()
            // mMap is assigned only here, and only when a list exists; zoomMapView and onResume
            // use it through null checks.
            mMap = googleMap
            // The bounds cover the same capped list that is clustered, so the camera frames the
            // mapped providers, not the whole providerList.
            val builder = LatLngBounds.Builder()
            if (providerList != null) {
                for (pInfo in list) {
                    // Each mapped provider needs non-null lat and lng, and non-facility ones also
                    // need a non-null lowestCost; the !! operators throw otherwise.
                    val latLng = LatLng(pInfo!!.lat!!, pInfo.lng!!)
                    val marker = MarkerOptions()
                    // The title falls back to officeName when lastName is null or empty.
                    if (pInfo.lastName != null && pInfo.lastName != "") {
                        marker.position(latLng).title(pInfo.lastName)
                    } else {
                        marker.position(latLng).title(pInfo.officeName)
                    }
                    var pinIcon: BitmapDescriptor? = null
                    // Icon order: facility pin, then the green pin for lowest cost, then the
                    // default provider pin, each scaled by generateMarkerIcon.
                    if (pInfo.cardType == facilityCardType) {
                        pinIcon = generateMarkerIcon(R.drawable.map_marker_facility)
                    } else if (pInfo.lowestCost!!) {
                        pinIcon = generateMarkerIcon(R.drawable.map_marker_provider_green)
                    } else {
                        pinIcon = generateMarkerIcon(R.drawable.map_marker_provider)
                    }
                    marker.icon(pinIcon)
                    // Each position widens the bounds that zoomMapView fits.
                    builder.include(marker.position)
                }
            }

            // Bounds are built only with at least one provider, since LatLngBounds.Builder.build()
            // throws when nothing was included. For example, one provider gives zSize 2, so the
            // camera fits that point and then zooms to 17; three providers give 0 and keep the
            // fitted zoom.
            if (providerList?.size ?: 0 > 0) {
                // A single result is zoomed in closer
                zSize = if (providerList?.size ?: 0 < 2) 2 else 0
                bounds = builder.build()
                zoomMapView()
            }
            mClusterManager.setOnClusterItemClickListener { marker ->
                // Scroll the list to the tapped provider
                scrollTo(marker!!)
                false // Let the default marker behaviour run too
            }
            mClusterManager.cluster()
        }
    }

    /**
     * Sets each clustered marker's title and icon before it is drawn, turning drawables into
     * bitmaps with bitmapDescriptorFromVector. Icon order is facility, then lowest-cost green,
     * then the provider card type; a card that is none of these and not lowest cost keeps the blue
     * place icon, and a null lowestCost on a non-facility card throws.
     */
    inner class MarkerClusterRenderer(
        context: Context?,
        map: GoogleMap?,
        clusterManager: ClusterManager<Provider?>?
    ) : DefaultClusterRenderer<Provider?>(context, map, clusterManager) {
        override fun onBeforeClusterItemRendered(providerInfo: Provider, markerOptions: MarkerOptions) {
            markerOptions.title(if (providerInfo?.lastName != null && providerInfo.lastName != "") providerInfo.lastName else providerInfo?.officeName)
            if (providerInfo != null) {
                var resourceId: Int = R.drawable.ic_place_blue_24dp
                if (providerInfo.cardType == facilityCardType) {
                    resourceId = R.drawable.map_marker_facility
                } else if (providerInfo.lowestCost!!) {
                    resourceId = R.drawable.map_marker_provider_green
                } else if (providerInfo.cardType == providerCardType) {
                    resourceId = R.drawable.map_marker_provider
                }
                markerOptions.icon(bitmapDescriptorFromVector(this@ProviderListActivity, resourceId))
            }
        }

    }

    /**
     * Decodes a drawable resource as a bitmap and scales it to 25 by 25 pixels with filtering off.
     */
    private fun generateMarkerIcon(i: Int): BitmapDescriptor {
        val drawable = BitmapFactory.decodeResource(resources, i)
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(drawable, 25, 25, false))
    }

    /**
     * The filter menu is added only for search results; saved lists get no filter action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (itemListType != "LocalItemList") {
            menuInflater.inflate(R.menu.menu_providerlist, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Hands the result to the PermissionUtils made in loadPermissions; permissionUtils is null
     * before that runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionUtils?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs on return from the detail and filter screens. A home or new-search flag closes this
     * screen through onBackPressed, which also clears the search filter. When filter data changed,
     * the flag is reset first so the reload happens once; then providerList, the adapter, the map
     * and the filter label are refreshed, with onMapReady rebuilding markers and bounds on the
     * cleared map.
     */
    override fun onResume() {
        super.onResume()
        if (stateController == null) return
        if (stateController!!.isHomeClicked()) { // Close this screen when home or a new search was chosen
            onBackPressed()
        } else if (stateController!!.isNewSearchClicked()) {
            onBackPressed()
        }
        if (stateController!!.isDentistFilterDataChanged()) {
            stateController!!.setDentistFilterDataChanged(false)
            providerList = stateController?.providerListModel?.provider
            mAdapter?.reloadProviderList()
            mMap?.clear()
            if (mapFragment != null) {
                mapFragment!!.getMapAsync(this)
            }
            showHideFilterTextView()
        }
    }

    /**
     * Returns true for the home and filter items; any other item's result comes from the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var status = true
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()

            R.id.action_filter -> {
                // When this screen comes back, onResume checks isDentistFilterDataChanged and
                // reloads if it is set.
                val i = Intent(this, FilterProviderListActivity::class.java)
                startActivity(i)
            }

            else -> {
                status = super.onOptionsItemSelected(item)
            }
        }
        return status
    }

    /**
     * Clears the search filter and hides the overlay before finishing; with no stateController,
     * back does nothing.
     */
    override fun onBackPressed() {
        if (stateController == null) return
        stateController!!.clearSearchFilter()
        hideProgressBarWithUserInteractionEnable(this@ProviderListActivity, progressBar, greyOutLayout)
        finish()
    }

    /**
     * lateinit and assigned only in onMapReady, so it must not be read before the map is ready.
     */
    private lateinit var mClusterManager: ClusterManager<Provider?>
    private var mapFragment: SupportMapFragment? = null
    private var mMap: GoogleMap? = null
    /**
     * Read by position from adapter clicks, swipe deletion and the map; replaced on filter change
     * and after each deletion.
     */
    private var providerList: List<Provider?>? = null
    /**
     * Set in onMapReady just before zoomMapView, which reads it with !!.
     */
    private var bounds: LatLngBounds? = null

    /**
     * Waits for the next global layout of the map view so its width and height are known, then
     * fits the bounds with 10% of the width as padding; a 1080-pixel-wide map gives padding 108.
     * When zSize is 2 it then zooms to 17. The listener removes itself after one run, so each call
     * moves the camera once.
     */
    private fun zoomMapView() {
        val mapView = mapFragment?.view
        if (mapView?.viewTreeObserver?.isAlive == true) {
            mapView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    @SuppressLint("NewApi")
                    override fun onGlobalLayout() {
                        val width = mapFragment?.requireView()?.width
                        val height = mapFragment?.requireView()?.height
                        var padding: Int? = null
                        if (width != null) {
                            padding = (width * 0.10).toInt() // offset from edges of the map, 10% of its width
                        }
                        if (mMap != null)  {
                            mMap!!.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds!!,
                                    width!!,
                                    height!!, padding!!
                                )
                            )
                        }
                        if (zSize == 2) {
                            mMap?.moveCamera(CameraUpdateFactory.zoomTo(17.0f))
                        }
                        mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        }
    }

    /**
     * Reverse-geocodes with the device's default locale and returns the first match, or null when
     * nothing matches or an IOException occurs.
     */
    private fun getAddress(lat: Double, lng: Double): Address? {
        val geocoder: Geocoder
        val addresses: List<Address>?
        geocoder = Geocoder(this, Locale.getDefault())
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1)
            return addresses?.firstOrNull()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Runs only after permission is granted and in saved mode, and returns early when neither
     * location permission is held. A null last location ends the flow; otherwise one OAuth client
     * token request at a time leads to loadAddress with the coordinates. Called from
     * permissionGranted, from a usable settings check and after the settings dialog returns OK.
     */
    private fun getLocation() {
        if (isPermissionGranted) {
            if (isLocalListProvider) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                LocationServices.getFusedLocationProviderClient(this).lastLocation
                    .addOnSuccessListener(this) { location: Location? ->
                        mLastLocation = location
                        if (location != null) {
                            // Logic to handle location object
                            val currentLatitude = location.latitude
                            val currentLongitude = location.longitude
                            if (!isAddressStartedloading) {
                                isAddressStartedloading = true
                                // The flag is set before the token request so that later location
                                // results skip it; onFailure clears it to allow a retry.
                                OauthGenerator.clientCredentialGenerateOauth(
                                    this@ProviderListActivity,
                                    object : OauthTokenGenerator {
                                        override fun onSuccess() {
                                            loadAddress(currentLatitude, currentLongitude)
                                        }

                                        override fun onFailure(result: Any) {
                                            AlertUtils.showServerError(this@ProviderListActivity)
                                            isAddressStartedloading = false
                                        }
                                    })
                            }
                        }
                    }
            }
        }
    }

    /**
     * Scrolls the list so the row of the tapped marker's provider snaps to the top, using the
     * index the adapter reports for that provider.
     */
    private fun scrollTo(marker: Provider?) {
        if(mAdapter != null && mLayoutManager != null){
            val index: Int? = mAdapter!!.getProviderIndex(marker!!)
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(applicationContext) {
                override fun getVerticalSnapPreference(): Int {
                    return LinearSmoothScroller.SNAP_TO_START
                }
            }
            if (index != null) {
                smoothScroller.targetPosition = index
            }
            mLayoutManager!!.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Builds an LAddress from the reverse-geocoded result, with state name, city, postal code and
     * coordinates, the country code stored as countryName and an empty stateCode, and stores it as
     * the selected address. It then asks getStateCodefromGoogleAPI to run a Google geocode query
     * limited to the US and that postal code; %7C is the encoded pipe that separates the two
     * components.
     */
    internal fun loadAddress(lat: Double, lng: Double) {
        if (isLocalListProvider) {
            val address1: Address? = getAddress(lat, lng)
            if (address1 != null) {
                val city = address1.locality
                val state = address1.adminArea
                val country = address1.countryName
                val postalCode = address1.postalCode
                val knownName = address1.countryCode
                val latitude = address1.latitude
                val longitude = address1.longitude
                val addreq = LAddress()
                addreq.stateName = state
                addreq.stateCode = ""
                addreq.lat = latitude
                addreq.lng = longitude
                addreq.cityName = city
                addreq.countryName = knownName
                addreq.zipCode = postalCode

                stateController?.setCurrSelectedAddress(addreq)
                //  Address  search
                showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)
                val url = (getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?&components=country:US%7Cpostal_code:"
                        + postalCode + "&key=" + API_KEY)
                stateController?.getStateCodefromGoogleAPI(
                    this,
                    url,
                    object : LocationChangeActivity.LCallback {
                        override fun onComplete() {
                            val selectedAdd: LAddress? =
                                if (stateController != null) stateController!!.currSelectedAddress else null
                            if (selectedAdd?.cityName != null) {
                                var city = selectedAdd.cityName
                            }
                            if (selectedAdd?.stateCode != null) {
                                var state = selectedAdd.stateCode
                            }
                            if (selectedAdd?.zipCode != null) {
                                var zip = selectedAdd.zipCode
                            }
                            // Overlay and loading flag are reset on both completion and failure,
                            // so a later location result can start another lookup.
                            stateController?.setCurrSelectedAddress(addreq)

                            hideProgressBarWithUserInteractionEnable(this@ProviderListActivity, progressBar, greyOutLayout)
                            isAddressStartedloading = false
                        }

                        override fun onFailure() {
                            hideProgressBarWithUserInteractionEnable(this@ProviderListActivity, progressBar, greyOutLayout)
                            isAddressStartedloading = false
                        }
                    })
            } else {
                // With no reverse-geocoded address, clears the flag so that a later location can
                // try again.
                isAddressStartedloading = false
            }
        }
    }

    // Location fetch
    private fun loadPermissions() {

        // Check if Google Play Services installed in Device or not
        if (checkPlayServices(this, PLAY_SERVICES_REQUEST)) {
            // Check the device location settings
            buildLocationRequest()
        }
        // PermissionUtils is created after the settings check starts; it requests both location
        // permissions with request code 1 and the given rationale.
        permissionUtils = PermissionUtils(this)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        permissionUtils?.checkPermission(
            permissions,
            "Need GPS permission for getting your location",
            1
        )
    }

    /**
     * Asks for confirmation before deleting a saved provider. Delete removes the entry through
     * deleteSavedProvider, reloads providerList from the saved providers, notifies the removal and
     * the rows after it, and rechecks the bottom note; Cancel rebinds all rows.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
        position: Int
    ) {
        if (viewHolder is ListAdapter.ProviderListHolder) {
            // Remove an item
            val warnMsg = AlertDialog.Builder(this).setMessage("Are you sure you want to delete?")
                .setPositiveButton("Delete") { dialogInterface, i ->
                    // Remove the item from data set
                    val adapterPosition = viewHolder.getAdapterPosition()
                    if (providerList != null && stateController != null) {
                        val provider = providerList!![adapterPosition]!!
                        stateController!!.deleteSavedProvider(this@ProviderListActivity, provider)
                    }
                    // updateData runs before the notifications, and providerList is reloaded so
                    // that later position reads match the shortened list.
                    mAdapter?.updateData()
                    providerList = stateController?.getProviders()
                    mAdapter?.notifyItemRemoved(adapterPosition)
                    // For example, deleting position 1 of four entries leaves three, so this
                    // becomes notifyItemRangeChanged(1, 3).
                    mAdapter?.notifyItemRangeChanged(adapterPosition, providerList?.size!!)
                    checkBottomLable()
                }.setNegativeButton("Cancel") { dialogInterface, i ->
                    mAdapter?.notifyDataSetChanged() // Restores the swiped item
                    dialogInterface.dismiss()
                }.show()
        }
    }

    /**
     * Only this callback sets isPermissionGranted, and it retries getLocation at once.
     */
    override fun permissionGranted(requestCode: Int) {
        Log.i("PERMISSION", "GRANTED")
        isPermissionGranted = true
        getLocation()
    }

    /**
     * The denial callbacks leave isPermissionGranted false, so no location lookup happens.
     */
    override fun neverAskAgain(requestCode: Int) {}

    override fun partialPermissionGranted(
        requestCode: Int,
        grantedPermissions: ArrayList<String>?
    ) {
    }

    override fun permissionDenied(requestCode: Int) {}

    companion object {
        private const val TAG = "ProviderListActivity"
        private const val PLAY_SERVICES_REQUEST = 1000
        const val API_KEY = "YOUR_GOOGLE_MAPS_API_KEY"
        /**
         * Draws a drawable at its intrinsic size onto a new ARGB_8888 bitmap and wraps it as a map
         * icon. createBitmap rejects a zero or negative size, so the drawable needs positive
         * intrinsic dimensions; a null context or a missing drawable throws through !!.
         */
        fun bitmapDescriptorFromVector(context: Context?, vectorResId: Int): BitmapDescriptor {
            val vectorDrawable = ContextCompat.getDrawable(context!!, vectorResId)
            vectorDrawable!!.setBounds(
                0, 0, vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight
            )
            val bitmap = Bitmap.createBitmap(
                vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}
