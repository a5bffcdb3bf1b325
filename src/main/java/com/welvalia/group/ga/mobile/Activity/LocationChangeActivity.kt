/*
 * Lets the user choose a search location, either from the device's current position or by typing a
 * five-digit ZIP code or a city with a state from a spinner, and stores the result as the selected
 * address in StateController before closing the screen. On start it gets a client-credential OAuth
 * token, then loads the state list and fills the spinner, whose row 0 is a "Select State"
 * placeholder. Manual entry goes through continueToSearchManualEntryLocationBtnSelected, which
 * calls getLatLongUsingAddress; an OK geocoding result is then checked against the typed input in
 * setCurrentChosenAddress. Each finished lookup reports through an LCallback whose two methods
 * both hide the progress overlay and finish the activity. A validation error is shown under its
 * field instead, and the screen stays open.
 */
package com.welvalia.group.ga.mobile.Activity

import android.app.AlertDialog
import android.content.Context
import android.graphics.PorterDuff
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.databinding.ActivityLocationChangeBinding
import com.welvalia.group.ga.mobile.helpers.AlertUtils
import com.welvalia.group.ga.mobile.idcard.OauthGenerator
import com.welvalia.group.ga.mobile.interfaces.OauthTokenGenerator
import com.welvalia.group.ga.mobile.model.State
import com.welvalia.group.ga.mobile.model.geolocation.LAddress
import com.welvalia.group.ga.mobile.views.CustomSpinner
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.textfield.TextInputLayout

import java.io.IOException
import java.util.Locale

/**
 * Registers itself as the state spinner's item-selected listener, so onItemSelected keeps
 * selectedState in step with the spinner position.
 */
class LocationChangeActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * This overlay and progressBar are always passed together to ApiUtils, which shows or hides
     * the busy state while a request runs.
     */
    var greyOutLayout: LinearLayout? = null
    var progressBar: ProgressBar? = null
    private lateinit var binding: ActivityLocationChangeBinding
    private var etZipCode: EditText? = null
    private var stateLayout: TextInputLayout? = null
    private var etCity: EditText? = null
    private var zipcodeLayout: TextInputLayout? = null
    private var cityLayout: TextInputLayout? = null
    private var rlBackAndSearch: RelativeLayout? = null
    private var stateSpinner: CustomSpinner? = null
    /**
     * Obtained with this activity as context when the object is constructed, before onCreate. It
     * holds the state list, the last geocoding response and the current selected address, which
     * this screen reads and writes.
     */
    val stateController = StateController.getInstance(this)
    /**
     * Typing exactly this many characters into the ZIP field starts an automatic lookup, and
     * Continue accepts a ZIP only at this length.
     */
    private val US_ZIPCODE_LENGHT = 5
    /**
     * State picked in the spinner, or null while the placeholder row 0 is selected; onItemSelected
     * maps spinner position n to stateList[n - 1].
     */
    private var selectedState: State? = null
    /**
     * Wires every view and listener first, then requests the OAuth token. The state list loads
     * only after the token arrives, so until then the spinner has no adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        greyOutLayout = findViewById<View>(R.id.greyOutLayout) as LinearLayout
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        // The overlay starts hidden so the form can be used until a request begins.
        ApiUtils.hideProgressBarWithUserInteractionEnable(this, progressBar, greyOutLayout)
        etZipCode = findViewById<View>(R.id.etZipCode) as EditText
        zipcodeLayout = findViewById(R.id.pincodeTextInputLayout)
        stateLayout = findViewById(R.id.stateTextInputLayout)
        cityLayout = findViewById(R.id.cityTextInputLayout)
        // Error display is switched on up front so that later assignments to error show text under
        // each field.
        zipcodeLayout?.isErrorEnabled=true
        stateLayout?.isErrorEnabled=true
        cityLayout?.isErrorEnabled=true
        etCity = findViewById<View>(R.id.etCity) as EditText
        rlBackAndSearch = findViewById<View>(R.id.rlBackAndSearch) as RelativeLayout
        // The back row runs the same search as Continue unless all three inputs are empty; see
        // handleBackNavigation.
        rlBackAndSearch!!.setOnClickListener {
            handleBackNavigation()
        }


        // Shows the overlay and resolves the device position to an address. onBackPressed is
        // overridden to hide the overlay and finish, so success and failure both leave the screen.
        // On success StateController already holds the new address.
        val useCurrentLocation: Button = findViewById<Button>(R.id.button7)
        useCurrentLocation.setOnClickListener {
            ApiUtils.showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)
            loadCurrentLocation(object :LCallback {
                override fun onComplete() {
                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                    this@LocationChangeActivity.onBackPressed()

                }

                override fun onFailure() {
                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                    this@LocationChangeActivity.onBackPressed()

                }

            })
        }
        val cancelBtn: Button = findViewById<Button>(R.id.btnCancel)
        // Closes without searching, so this screen stores no new address.
        cancelBtn.setOnClickListener { view ->
            dismissKeyboard(view)
            onBackPressed()
        }

        val continueBtn: Button = findViewById<Button>(R.id.btnContinue)
        continueBtn.setOnClickListener { view ->
            ApiUtils.showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)
            // Clears errors from the previous attempt so only the errors from this attempt are
            // shown.
            cityLayout?.error=null
            zipcodeLayout?.error=null
            stateLayout?.error=null
            continueToSearchManualEntryLocationBtnSelected(object : LCallback {
                override fun onComplete() {
                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                    this@LocationChangeActivity.onBackPressed()
                }

                override fun onFailure() {
                    ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                    this@LocationChangeActivity.onBackPressed()

                }
            }
            )
            // The keyboard is dismissed after the search has been started, not before.
            dismissKeyboard(view)
        }



        // Focusing the city field empties the ZIP field. Continue checks the ZIP first, so
        // leftover ZIP text would otherwise take priority over the city and state.
        etCity!!.setOnFocusChangeListener({ view, hasFocus ->
            run {
                if(hasFocus) {
                    etZipCode?.setText(null)
                    zipcodeLayout?.error=null
                }
            }
        })


        etCity!!.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                cityLayout?.error=null
                // While the city is edited, the state is flagged as required as long as the
                // spinner is still on placeholder row 0.
                stateLayout?.error=if (stateSpinner!!.selectedItemPosition==0) "State is required field" else null
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        etZipCode!!.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                zipcodeLayout?.error=null
                val value = charSequence.toString()
                // The lookup fires when the length becomes exactly 5, for example when a fifth
                // digit is typed after "3030". With canUpdateErrorInZipField set to true,
                // ZERO_RESULTS only puts an error on the ZIP field, and an OK result is not
                // stored. The callback's methods are empty, so the screen stays open.
                if (US_ZIPCODE_LENGHT == charSequence.length){
                    getLatLongUsingAddress(value, true, object:LCallback{
                        override fun onComplete() {

                        }

                        override fun onFailure() {

                        }
                    }, true)
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })


        etZipCode!!.setOnFocusChangeListener({ view, hasFocus ->
            run {
               if(hasFocus){
                   etCity?.setText(null)
                   // The listener is detached while the spinner is reset to row 0, so the reset is
                   // not handled as a user choice. It is then restored to this activity; inside
                   // the lambda, this is the activity because the lambda has no receiver.
                   stateSpinner!!.onItemSelectedListener = null
                   stateSpinner!!.setSelection(0)
                   stateLayout?.error=null
                   stateSpinner!!.onItemSelectedListener = this
               }
            }
        })


        stateSpinner = findViewById<View>(R.id.spinnerState) as CustomSpinner

        // Opening the spinner empties the ZIP field, switching to city/state entry. Closing it
        // also removes the border highlight that the touch listener in loadStateSpinner turns on.
        stateSpinner!!.setSpinnerEventsListener(object : CustomSpinner.OnSpinnerEventsListener {
            override fun onSpinnerOpened(spinner: Spinner?) {
                etCity!!.clearFocus()
                etZipCode!!.clearFocus()
                etZipCode?.setText(null)
                zipcodeLayout?.error=null
            }

            override fun onSpinnerClosed(spinner: Spinner?) {
                etCity!!.clearFocus()
                etZipCode!!.clearFocus()
                etZipCode?.setText(null)
                var spinnerBorder: View = findViewById(R.id.spinner_border)
                spinnerBorder.isSelected=false
            }

        })

        // Loading the state list waits for the token. If the token fails, a server-error alert is
        // shown and the spinner never gets an adapter.
        OauthGenerator.clientCredentialGenerateOauth(
            this,
            object : OauthTokenGenerator {
                override fun onSuccess() {
                    loadState()
                }

                override fun onFailure(mErrorType: Any) {
                    AlertUtils.showServerError(this@LocationChangeActivity)
                }

            }
        )

    }

    /**
     * Like the other showAlert helpers, this sets error text and hides the overlay but invokes no
     * callback, so the screen stays open for correction.
     */
    private fun showAlertForInvalidInputSearchData(){
        zipcodeLayout!!.error="Please enter a valid five (5) digit zip code or city/state."
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            progressBar,
            greyOutLayout
        )
    }
    private fun showAlertForInvalidInputZIPData(){
        zipcodeLayout!!.error="Please enter a valid five (5) digit zip code."
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            progressBar,
            greyOutLayout
        )
    }
    private fun showAlertForInvalidCityName(){
        cityLayout!!.error="City is required field"
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            progressBar,
            greyOutLayout
        )
    }
    /**
     * Unlike the other helpers, this shows a dialog instead of a field error. It is used when a
     * ZIP search run by Continue returns ZERO_RESULTS.
     */
    private fun showAlertForInvalidInputZIPData2(){
        stateController!!.showAlertDialog(this, "", "Please choose state or city")
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            progressBar,
            greyOutLayout
        )
    }
    private fun showAlertForInvalidInputCityStateData(){
        cityLayout!!.error="Please enter a valid City"
        stateLayout!!.error="Please enter a valid State."
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            progressBar,
            greyOutLayout
        )
    }
    private fun showAlertForInvalidState(){
        stateLayout!!.error="Invalid State"
        ApiUtils.hideProgressBarWithUserInteractionEnable(
            this,
            progressBar,
            greyOutLayout
        )
    }

    /**
     * Reverse-geocodes the coordinates and passes the Address to setCurrentChosenAddress in
     * current-location mode. If no address is found, it reports failure.
     */
    private fun loadCurrentAddress(
        latitude: Double,
        longitude: Double, callback: LCallback
    ) {

        val currAddress = getCurrentAddress(latitude, longitude)
        if (currAddress != null) {
            setCurrentChosenAddress(currAddress, null, callback, true)
        } else {
            callback.onFailure()
        }
    }

    /**
     * Returns the first of at most one result, or null when the geocoder finds no match or throws
     * IOException. getFromLocation blocks until the lookup ends, on whichever thread calls this
     * method.
     */
    fun getCurrentAddress(latitude: Double, longitude: Double): Address? {
        val geocoder = Geocoder(this, Locale.getDefault())

        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1) as Iterable<Address>
            if (!addresses.iterator().hasNext()) {
                return null
            }

            return addresses.iterator()!!.next()
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }


    /**
     * First checks the location settings with a high-accuracy request (10 s interval, 5 s
     * fastest), then reads the last known location. Unusable settings, a null location and either
     * task failing all end in onFailure. A SecurityException is only logged, and neither callback
     * method runs.
     */
    private fun loadCurrentLocation(callback: LCallback) {
        try {
            val mLocationRequest = LocationRequest.create()
            mLocationRequest.interval = 10000
            mLocationRequest.fastestInterval = 5000
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
            val activity = this
            LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build())
                .addOnSuccessListener { locationSettingsResponse ->
                    if (locationSettingsResponse.locationSettingsStates!!.isLocationUsable) {
                        // The listener is bound to the activity, so it is removed when the
                        // activity stops.
                        LocationServices.getFusedLocationProviderClient(activity).lastLocation
                            .addOnSuccessListener(activity) { location ->
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    // Only a non-null fix leads to an address lookup; the flow
                                    // continues in loadCurrentAddress.
                                    loadCurrentAddress(
                                        location.latitude,
                                        location.longitude,
                                        callback
                                    )
                                } else {
                                    callback.onFailure()
                                }
                            }
                            .addOnFailureListener { e -> callback.onFailure() }

                    }
                    else{
                        callback.onFailure()
                    }
                }
                .addOnFailureListener { e -> callback.onFailure() }
        } catch (ex: SecurityException) {
            ex.printStackTrace()
            Log.i("LocationChangeActivity", "Location change " + ex.message)
        }
    }

    /**
     * Ends a lookup. Both implementations in this activity close the screen. Validation errors
     * bypass it and call the showAlert helpers instead.
     */
    interface LCallback {

        public fun onComplete()
        public fun onFailure()

    }

    /**
     * Does not call super. It hides the overlay and finishes, and every callback path, Cancel and
     * an empty back navigation end here.
     */
    override fun onBackPressed() {
        ApiUtils.hideProgressBarWithUserInteractionEnable(this, progressBar, greyOutLayout)
        finish()
    }


    /**
     * Takes either a platform Address, for current location, or an LAddress built from a
     * forward-geocoding result, and exactly one of them is expected to be non-null. It stores a
     * candidate in StateController, then either hands off to getStateCodefromGoogleAPI or checks
     * the result against the typed ZIP or city/state. Rejected input gets field errors and an
     * early return, with no callback.
     */
    private fun setCurrentChosenAddress(
        address: Address?,
        chosenAddress: LAddress?,
        callback: LCallback,
        isCurrLocation: Boolean
    ) {
        // The previously selected address is cleared before the new candidate is built.
        stateController!!.setCurrSelectedAddress(null)

        val cityToSearch =etCity!!.text.toString().trim()
        val zipCodeMan  = etZipCode!!.text.toString()
        var stateName: String? =""
        var cityName: String? =""
        var countryName: String? = ""
        var zipCode: String? = ""
        var lat: Double? = 0.0
        var lng: Double? = 0.0
        var laddress:LAddress
        if (address != null) {
            cityName = address.locality
            stateName = address.adminArea
            zipCode = address.postalCode
            // When the geocoder gives no country code it defaults to "US", so such an address
            // passes; the stored countryName is set to "US" either way.
            countryName = address.countryCode?:"US"
            lat = address.latitude
            lng = address.longitude

            laddress = LAddress()
            laddress.stateName = stateName
            // State code is left empty on the current-location path.
            laddress.stateCode = ""
            laddress.lat = lat
            laddress.lng = lng

            laddress.cityName = cityName
            laddress.countryName = "US"
            laddress.zipCode = zipCode
        }
        else
        {
            // Reached from getLatLongUsingAddress, which always passes a null Address together
            // with an LAddress, so the non-null assertion holds there.
            laddress = chosenAddress!!
            cityName = laddress.cityName
            stateName = laddress.stateName
            zipCode = laddress.zipCode
            countryName = laddress.countryName
            lat = laddress.lat
            lng = laddress.lng
        }


        // The candidate is stored before the checks below. The success callbacks store it again
        // after reassigning its fields.
        stateController.setCurrSelectedAddress(laddress)


        // The current-location path skips all comparisons with the typed fields and passes the
        // caller's callback straight to getStateCodefromGoogleAPI. For ZIP 30301 the URL contains
        // components=country:US%7Cpostal_code:30301, where %7C is the encoded "|".
        if (isCurrLocation) {
            val url2 = getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?" +
                    "&components=country:US%7Cpostal_code:${zipCode}&key=$API_KEY"

            stateController.getStateCodefromGoogleAPI(
                this,
                url2,
                callback
            )

        } else {
            // Copied from selectedState here, then compared with the same field further down.
            var selectedStateCode = ""
            if (selectedState != null){
               selectedStateCode = selectedState!!.stateCode!!
            }
            // Rejects a non-US match. The error depends on which input was filled: a ZIP error if
            // a ZIP was typed, otherwise city/state errors if a state was picked, otherwise the
            // general search error.
            if (countryName!!.uppercase(Locale.ROOT) != "US"){
                if (zipCodeMan.isNotEmpty()){
                    showAlertForInvalidInputZIPData()
                }
                else if (selectedState!=null){
                    showAlertForInvalidInputCityStateData()
                }
                else{
                    showAlertForInvalidInputSearchData()
                }

                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this,
                    progressBar,
                    greyOutLayout
                )
                return

            }
            else
            {

                if (zipCodeMan.isNotEmpty()){
                // The geocoded ZIP must equal the typed text exactly. For example, typed "30301"
                // against result "30301" passes, and any other result gets the ZIP error.
                if (zipCode != zipCodeMan){
                    showAlertForInvalidInputZIPData()
                    ApiUtils.hideProgressBarWithUserInteractionEnable(
                        this,
                        progressBar,
                        greyOutLayout)
                    return
                }
                    else
                {
                    val url2 = getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?" +
                            "&components=country:US%7Cpostal_code:${zipCode}&key=$API_KEY"

                    stateController.getStateCodefromGoogleAPI(
                        this,
                        url2,
                        object : LCallback{
                            override fun onComplete() {
                                // Reapplies the values captured before the request onto the same
                                // LAddress, stores it again, and only then reports completion to
                                // the caller.
                                laddress.stateName = stateName
                                laddress.lat = lat
                                laddress.lng = lng

                                laddress.cityName = cityName
                                laddress.countryName = "US"
                                laddress.zipCode = zipCode


                                stateController.setCurrSelectedAddress(laddress)
                                callback.onComplete()
                            }

                            override fun onFailure() {
                               callback.onFailure()
                            }

                        }
                    )

                }
                } else{
                    if (this.selectedState != null){
                        if (selectedStateCode != this.selectedState!!.stateCode){
                            showAlertForInvalidInputCityStateData()
                            ApiUtils.hideProgressBarWithUserInteractionEnable(
                                this,
                                progressBar,
                                greyOutLayout
                            )
                            return
                        }
                    else{
                            // If the result has no city, the state name stands in, so a
                            // state-level match still has a name to compare.
                            if (cityName==null || cityName==""){
                                cityName = this.selectedState!!.stateName

                            }
                            // Case-insensitive comparison with the typed city: "atlanta" against
                            // "Atlanta" is stored directly, while any other name leads to the
                            // confirmation dialog in the else branch.
                            if (cityName!!.lowercase(Locale.ROOT) == cityToSearch.lowercase(Locale.ROOT)){
                                val url2 = getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?" +
                                        "address=$cityName,${this.selectedState!!.stateCode}&key=$API_KEY"

                                stateController.getStateCodefromGoogleAPI(
                                    this,
                                    url2,
                                    object : LCallback{
                                        override fun onComplete() {
                                            laddress.stateName = stateName
                                            laddress.stateCode = selectedStateCode
                                            laddress.lat = lat
                                            laddress.lng = lng

                                            laddress.cityName = cityName
                                            laddress.countryName = "US"
                                            if (laddress.zipCode == null || laddress.zipCode=="") {
                                                laddress.zipCode = zipCode
                                            }
                                            stateController.setCurrSelectedAddress(laddress)
                                            callback.onComplete()
                                        }

                                        override fun onFailure() {
                                            callback.onFailure()
                                        }

                                    }
                                )
                            }
                            else{
                                val url2 = getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?" +
                                        "address=$cityName,${this.selectedState!!.stateCode}&key=$API_KEY"
                                // The name is copied into a val so the dialog text and the Yes
                                // handler use the value from this moment.
                                val tempCity = cityName
                                stateController.getStateCodefromGoogleAPI(
                                    this,
                                    url2,
                                    object : LCallback{
                                        override fun onComplete() {
                                            // Asks the user to confirm the resolved city. No only
                                            // hides the overlay and invokes no callback, so the
                                            // screen stays open for another try.
                                            val builder: AlertDialog.Builder = AlertDialog.Builder(this@LocationChangeActivity)
                                         builder.setMessage("We did not receive an exact match, did you mean - $tempCity")
                                                .setPositiveButton("Yes") { dialog,which ->
                                                    val laddrNew = LAddress()
                                                    // Yes builds a fresh LAddress rather than reusing
                                                    // laddress, filling it from the values captured
                                                    // before the request.
                                                    laddrNew.stateName = stateName
                                                    laddrNew.stateCode = selectedStateCode
                                                    laddrNew.lat = lat
                                                    laddrNew.lng = lng
                                                    if (laddrNew.cityName==null || laddrNew.cityName=="") {
                                                        laddrNew.cityName = tempCity
                                                    }
                                                    laddrNew.countryName = "US"
                                                    if (laddrNew.zipCode==null || laddrNew.zipCode=="") {
                                                        laddrNew.zipCode = zipCode
                                                    }
                                                    // The choice is stored only if a ZIP is known;
                                                    // without one the city/state errors are shown and
                                                    // the screen stays open.
                                                    if (laddrNew.zipCode!=null && laddrNew.zipCode!="") {
                                                        stateController.setCurrSelectedAddress(laddrNew)
                                                        callback.onComplete()
                                                    }else{
                                                        showAlertForInvalidInputCityStateData()

                                                    }
                                                }
                                                .setNegativeButton("No"
                                                ) { dialog, id ->
                                                    ApiUtils.hideProgressBarWithUserInteractionEnable(
                                                        this@LocationChangeActivity,
                                                        progressBar,
                                                        greyOutLayout
                                                    )
                                                }
                                            builder.show()
                                        }

                                        override fun onFailure() {
                                            callback.onFailure()
                                        }

                                    }
                                )
                            }


                        }
                    }
                }
            }

        }
    }

    /**
     * Row 0 clears the city error and selectedState. Any other row flags an empty city, clears the
     * state error and the ZIP field, and picks stateList[position - 1] because row 0 is the
     * placeholder; for example, position 3 selects stateList[2]. If the list is null,
     * selectedState keeps its old value.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Removes the border highlight that the spinner's touch listener turned on.
        var spinnerBorder: View = findViewById(R.id.spinner_border)
        spinnerBorder.isSelected=false
        etCity!!.clearFocus()
        if (position == 0) {
            cityLayout!!.error=null
        } else {
            if (etCity!!.text.toString().isNullOrEmpty()) {
                cityLayout!!.error = "City is required field"
            } else{
                cityLayout!!.error=null
            }
        }

        if (position > 0) {
            stateLayout!!.error=null
        }

        if (position != 0) {
            etZipCode?.clearFocus()
            etZipCode?.setText(null)
        }

        if (position == 0) {
            selectedState = null
            return
        }

        val states = stateController!!.stateList ?: return


        selectedState = states[position - 1]

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    /**
     * The toolbar's up button behaves like the back row.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleBackNavigation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With no ZIP, no city and the placeholder state, the screen closes at once. Otherwise it runs
     * the same search as Continue. The screen closes when the lookup reports back; a validation
     * error keeps it open with the field errors shown.
     */
    private fun handleBackNavigation() {
        if (etZipCode!!.text.toString().count() == 0) {
            if (etCity!!.text.toString().count() == 0) {
                if (stateSpinner!!.selectedItemPosition == 0) {
                    dismissKeyboard(etCity)
                    onBackPressed()
                    return
                }
            }
        }
        ApiUtils.showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)
        cityLayout!!.error=null
        zipcodeLayout!!.error=null
        stateLayout!!.error=null
        continueToSearchManualEntryLocationBtnSelected(object : LCallback {
            override fun onComplete() {
                ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                this@LocationChangeActivity.onBackPressed()
            }

            override fun onFailure() {
                ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                this@LocationChangeActivity.onBackPressed()
            }
        }
        )

        dismissKeyboard(etCity)

    }

    /**
     * view must be non-null; the callers pass etCity or the clicked button, both assigned in
     * onCreate.
     */
    private fun dismissKeyboard(view: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            view!!.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    companion object {
        /**
         * Appended as the key parameter to every geocoding URL built in this activity.
         */
        const val API_KEY = "YOUR_GOOGLE_MAPS_API_KEY"
    }

    /**
     * Shows the overlay, loads the states and hides the overlay when the call returns. On failure
     * it picks a message from the status: 401, 500 to 599 (for example 503 gives "Server is not
     * responding"), 0 as a connection problem, and anything else as invalid data. The spinner is
     * filled in both cases.
     */
    private fun loadState()
    {
        ApiUtils.showProgressBarWithUserInteractionDisable(this, progressBar!!, greyOutLayout!!)
        stateController!!.loadStateList(object : DentistSearchActivityManager.ApiCallback {
            override fun onComplete(exception: Throwable?, statusCode: Int) {
                ApiUtils.hideProgressBarWithUserInteractionEnable(
                    this@LocationChangeActivity,
                    progressBar,
                    greyOutLayout
                )
                val stateList = stateController.stateList
               // Success needs no exception, status 200 and a non-empty list; the success branch
               // itself does nothing.
               if (exception == null && statusCode == 200 && (stateList != null) && (stateList.isNotEmpty())) {
                } else {
                    var alertTitle = "Error"
                    val displayMessage: String
                   if (statusCode==401) {
                        displayMessage =
                            "Unable to get States list, please try after some time"
                  } else if (statusCode >= 500 && statusCode < 600) {
                        displayMessage = "Server is not responding. Please try after sometime"

                    } else if (statusCode==0) {
                        alertTitle = resources.getString(R.string.internet_connect_title)
                        displayMessage = resources.getString(R.string.internet_connect_message)
                    } else {
                        displayMessage = "Invalid Data From Server"
                    }

                    stateController.showAlertDialog(
                        this@LocationChangeActivity,
                        alertTitle,
                        displayMessage
                    )

                }

                // The spinner is rebuilt from whatever list StateController holds, so after a
                // failure it may show only the placeholder.
                if (stateSpinner != null) {
                    loadStateSpinner()
                }


            }

        })
    }
/**
 * Builds the spinner adapter with the placeholder at position 0 followed by the state names in
 * list order, which is the order onItemSelected relies on.
 */
private fun loadStateSpinner(){
    // Setting onTouch listener for spinner
    if (stateSpinner != null) {
        // Highlights the border when the spinner is touched; returning false leaves the touch for
        // the spinner to handle as usual.
        stateSpinner!!.setOnTouchListener(View.OnTouchListener { v, event ->
            val spinnerBorder: View = findViewById(R.id.spinner_border)
            spinnerBorder.isSelected=true

            false
        })
    }
    // Tints the spinner background; SRC_ATOP keeps the drawable's shape and replaces its color.
    stateSpinner!!.background.setColorFilter(
        resources.getColor(R.color.hugo_blue),
        PorterDuff.Mode.SRC_ATOP
    )

    val dataAdapter: ArrayAdapter<String> =
        object : ArrayAdapter<String>(
            this@LocationChangeActivity,
            R.layout.spinner_item
        ) {
            // Returns the count from ArrayAdapter unchanged, placeholder included.
            override fun getCount(): Int {
                val count = super.getCount()
                return count
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: View
                // In the dropdown, the placeholder row becomes a hidden TextView so it cannot be
                // picked. Other rows pass a null convertView, so a recycled hidden TextView is
                // never reused as a state row.
                if (position == 0) {

                    view = TextView(getContext())
                    view.setVisibility(View.GONE)
                } else {
                    view = super.getDropDownView(position, null, parent)
                }
                return view
            }

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view: View =
                    super.getView(position, convertView, parent)
                // In the closed spinner, row 0 shows its text as a hint instead of as text.
                if (position == 0) {
                    (view.findViewById(R.id.spinner_text) as TextView).setText("")
                    (view.findViewById(R.id.spinner_text) as TextView).setHint(
                        this.getItem(
                            0
                        )
                    )
                }
                return view
            }
        }

    dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
    // Added before the states, so adapter position n corresponds to stateList[n - 1].
    dataAdapter.add("Select State")
    val stateList = stateController!!.stateList
    if (stateList != null) {
        for (i in stateList.indices) {
            // Every element of the state list is asserted to be non-null.
            val state = stateList[i]!!
            dataAdapter.add(state.stateName)
        }
    }




    stateSpinner!!.setAdapter(dataAdapter)
    // The listener is attached after the adapter is set, so selection events refer to this list.
    stateSpinner!!.onItemSelectedListener = this

}

/**
 * Checks the inputs in priority order. A ZIP of exactly 5 characters other than "00000" is looked
 * up, and any other non-empty ZIP is rejected. Otherwise an empty city is an error, a city with a
 * state is looked up, and a city alone gets "Invalid State". Paths that start no lookup fall
 * through to the overlay hide at the end and invoke no callback.
 */
private fun continueToSearchManualEntryLocationBtnSelected(callback: LCallback){

    val zipCodeMan  = etZipCode!!.text.toString()
    val cityToSearch =etCity!!.text.toString().trim()

    // All three inputs empty gets the general search error.
    if (zipCodeMan.isNotEmpty() || cityToSearch.isNotEmpty() || selectedState != null) {
        if (zipCodeMan.count() > 0) {
            // "3030" or "303011" fail the length check, and "00000" is rejected explicitly.
            if (US_ZIPCODE_LENGHT == zipCodeMan.count() && zipCodeMan != "00000") {
                getLatLongUsingAddress(zipCodeMan, true, callback, false)
                return
            } else {
                showAlertForInvalidInputZIPData()
            }

        }
        else if(cityToSearch.isEmpty()){
                showAlertForInvalidCityName()
        }
        else if (selectedState!=null) {
            val city = cityToSearch
            // Spaces become "+" for the query string; the city is non-empty here because the empty
            // case was handled above. For example, "New York" with state code NY gives
            // "New+York,NY".
            val address =
                (if (city.count() > 0) city.replace(" ", "+") else null) + "," + selectedState?.stateCode

            getLatLongUsingAddress(address, false, callback, false)
            return
        } else {
            showAlertForInvalidState()
        }
    } else {
        showAlertForInvalidInputSearchData()
    }

    ApiUtils.hideProgressBarWithUserInteractionEnable(
        this,
        progressBar,
        greyOutLayout
    )
}
    /**
     * Geocodes the ZIP or the "city,stateCode" text, then decides what to do from the status
     * string in StateController's parsed response. For an OK result, the values of the last result
     * processed go into laDDress, which setCurrentChosenAddress then validates and stores. The
     * overlay is hidden for every non-OK status, and for OK the helpers or setCurrentChosenAddress
     * hide it.
     */
    private fun getLatLongUsingAddress(
        address: String,
        isZip: Boolean,
        callback: LCallback, canUpdateErrorInZipField: Boolean
    ) {

        // One LAddress is shared by every result in the loop below, so each result overwrites the
        // previous one's fields.
        val laDDress = LAddress()
        val cityToSearch =etCity!!.text.toString().trim()
        val zipCodeMan  = etZipCode!!.text.toString()
        // Both URLs are built but only one is used: the free-text address form for city/state, and
        // the components filter, limited to the US and one postal code, for ZIP searches.
        val url =
            getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?address=$address&key=$API_KEY"
        val url2 =
            getString(R.string.google_maps_api_base_url) + "maps/api/geocode/json?" +
                    "&components=country:US%7Cpostal_code:${address}&key=$API_KEY"


       var callUrl = if (isZip) url2 else url

        // The outcome is read from stateController.gLocationMaps after the call, not from the
        // callback's arguments.
        stateController!!.googleAddressSearch(
            callUrl,
            object : DentistSearchActivityManager.ApiCallback {
                override fun onComplete(exception: Throwable?, statusCode: Int) {
                    // Status 0 is treated as "no response". Only this branch and the OK path
                    // report back through callback; the others keep the screen open, the
                    // progress overlay hidden.
                    if (statusCode == 0) {
                        // A short toast is shown, then onFailure closes the screen.
                        Toast.makeText(
                            this@LocationChangeActivity,
                            "Sorry, currently unable to process your request",
                            Toast.LENGTH_SHORT
                        ).show()
                        callback.onFailure()
                        return
                    }

                    // Any non-zero status is treated as a parsed response. An HTTP error leaves no
                    // result and no status, which gets the server-error dialog below.
                    val gLocationMaps = stateController.gLocationMaps
                    val status = gLocationMaps?.status

                    // These are the status strings returned by the Geocoding API. Except for
                    // ZERO_RESULTS and OK, each of them shows a dialog.
                    when (status) {
                        "REQUEST_DENIED" -> stateController.showAlertDialog(
                            this@LocationChangeActivity,
                            "",
                            "your request was denied - Google API"
                        )
                        "INVALID_REQUEST" -> stateController.showAlertDialog(
                            this@LocationChangeActivity,
                            "",
                            "query (address, components or latlng) is missing. - Google API"
                        )
                        "OVER_QUERY_LIMIT" -> stateController.showAlertDialog(
                            this@LocationChangeActivity,
                            "",
                            "you are over your quota - Google API"
                        )
                        "UNKNOWN_ERROR" -> {
                            // Same message as the fallback for unknown statuses below.
                            stateController.showAlertDialog(
                                this@LocationChangeActivity,
                                "",
                                "request could not be processed due to a server error. The request may succeed if you try again"
                            )

                        }
                        "ZERO_RESULTS" -> {

                            // While typing, only the ZIP field gets an error. A ZIP search from
                            // Continue gets a dialog instead, and a city/state search gets errors
                            // on both of those fields.
                            if (zipCodeMan.isNotEmpty() && canUpdateErrorInZipField){
                                zipcodeLayout!!.error="Please enter valid zip code"
                            } else if (zipCodeMan.isNotEmpty()){
                                showAlertForInvalidInputZIPData2()
                            } else if (selectedState!=null){
                                showAlertForInvalidInputCityStateData()
                            }
                            else{
                                showAlertForInvalidInputSearchData()
                            }

                        }
                        "OK" -> {
                         // Every result is processed in order; a check that fails returns at once,
                         // which skips the later results and setCurrentChosenAddress.
                         val result = gLocationMaps!!.results
                            for(cResult in result!!){
                                    var isPostalCode:Boolean = false
                                    val geometry = cResult.geometry!!
                                    val location = geometry.location!!

                                    var cityName: String? = ""
                                    var stateName: String = ""
                                    var stateCode: String = ""
                                    var zipCode: String = ""

                                    var countryName: String = ""
                                    var lat: Double? = location.lat
                                    var lng: Double? = location.lng

                                    val addressComp = cResult.addressComponents!!

                                    for (aResult in addressComp) {
                                        val type = aResult.types!!
                                        // Only the first type of each component decides its role.
                                        // For example, a component typed ["locality", "political"]
                                        // sets the city, and "neighborhood" sets it the same way.
                                        val cName = type[0]
                                        when {
                                            type.first() == "country" -> {
                                                countryName = aResult.shortName!!
                                            }
                                            type.first() == "administrative_area_level_1" -> {
                                                stateCode = aResult.shortName!!
                                                stateName = aResult.longName!!
                                            }
                                            cName=="postal_code"-> {
                                                zipCode = aResult.shortName!!
                                                isPostalCode = true
                                            }
                                            type.first() == "neighborhood" || type.first()=="locality" -> {
                                                cityName = aResult.shortName
                                            }
                                        }
                                    }
                                    laDDress.stateName = stateName
                                    laDDress.stateCode = stateCode
                                    laDDress.lat = lat
                                    laDDress.lng = lng

                                    laDDress.cityName = cityName
                                    laDDress.countryName = countryName
                                    laDDress.zipCode = zipCode
                                    // A non-US match gets the error for whichever input was
                                    // filled. The return also skips the storing step after the
                                    // loop.
                                    if (countryName.uppercase(Locale.ROOT) != "US"){
                                        if (zipCodeMan.isNotEmpty()){
                                            showAlertForInvalidInputZIPData()
                                        }
                                        else if (selectedState!=null){
                                            showAlertForInvalidInputCityStateData()
                                        }
                                        else{
                                            showAlertForInvalidInputSearchData()
                                        }
                                        return
                                    }
                                    else{
                                        if (zipCodeMan.isNotEmpty()){
                                            // The result's ZIP must equal the typed text exactly,
                                            // for example "30301" against "30301".
                                            if (zipCode != zipCodeMan){
                                                showAlertForInvalidInputZIPData()
                                                return
                                            }

                                        }
                                        else if(selectedState!=null){
                                            // The result's state must match the picked state. For
                                            // example, a search for "Springfield,IL" that resolves
                                            // to state code MO is rejected.
                                            if (stateCode!= selectedState!!.stateCode){
                                                showAlertForInvalidInputCityStateData()
                                                return
                                            }
                                            else{
                                                // A result without a city takes the state name as
                                                // its city.
                                                if (cityName=="") {
                                                    cityName= stateName
                                                }
                                                if (cityName!!.lowercase(Locale.ROOT) == cityToSearch.lowercase(Locale.ROOT)){}
                                                else{}
                                            }
                                        }


                                    }




                                    // Reverse geocoding only runs when the result had no
                                    // postal_code component. The ZIP stays empty if the geocoder
                                    // returns nothing or throws an IOException, because
                                    // getCurrentAddress returns null in both cases.
                                    if (!isPostalCode){

                                        val address = getCurrentAddress(lat!!, lng!!)
                                        zipCode = address?.postalCode ?: ""
                                    }

                                    // Written again after the reverse-geocoding step so the ZIP it
                                    // found is included. The country is set to "US", since non-US
                                    // results returned earlier.
                                    laDDress.stateName = stateName
                                    laDDress.stateCode = stateCode
                                    laDDress.lat = lat
                                    laDDress.lng = lng
                                    laDDress.cityName = cityName
                                    laDDress.countryName = "US"
                                    laDDress.zipCode = zipCode
                            }

                            // The lookup run by typing only checks the ZIP; Continue keeps it.
                            if (!canUpdateErrorInZipField) setCurrentChosenAddress(
                                null,
                                laDDress,
                                callback,
                                false
                            )
                        }
                        else -> {
                            stateController.showAlertDialog(
                                this@LocationChangeActivity,
                                "",
                                "request could not be processed due to a server error. The request may succeed if you try again"
                            )
                        }
                    }
                    // Status 0 has already returned, so this hides the overlay after each dialog
                    // and after ZERO_RESULTS.
                    if (status != "OK") ApiUtils.hideProgressBarWithUserInteractionEnable(this@LocationChangeActivity, progressBar, greyOutLayout)
                }
            }
        )
    }


}
