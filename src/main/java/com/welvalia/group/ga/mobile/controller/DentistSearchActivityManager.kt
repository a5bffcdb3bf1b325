/*
 * Holds the dentist-search screen's state and runs its network calls and its saved-provider
 * storage. The screen fills the selection fields (address, plan, network, specialty, language,
 * distance and toggles). searchDentist turns them into query parameters for
 * loadProviderSearchList, whose result lands in providerListModel before the caller's callback
 * fires. Every load method follows one pattern: enqueue an asynchronous call, store the body in a
 * field only on success, then report the HTTP code, or 0 with the throwable when the call fails,
 * so callers must read the field inside the callback. Saved providers live in two stores:
 * localProviderList, kept in default shared preferences under "ProviderList" and loaded at
 * construction, and the PrefManager "LocalProviders" list with one "glic_" entry per provider,
 * used by the companion functions.
 */
package com.welvalia.group.ga.mobile.controller

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.welvalia.group.ga.mobile.Activity.LocationChangeActivity
import com.welvalia.group.ga.mobile.ApiUtils
import com.welvalia.group.ga.mobile.PrefManager
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.interfaces.SOService
import com.welvalia.group.ga.mobile.model.DntlSpclty
import com.welvalia.group.ga.mobile.model.Languages
import com.welvalia.group.ga.mobile.model.Network
import com.welvalia.group.ga.mobile.model.Provider
import com.welvalia.group.ga.mobile.model.ProviderListModel
import com.welvalia.group.ga.mobile.model.ServerMaintanenceMessage
import com.welvalia.group.ga.mobile.model.State
import com.welvalia.group.ga.mobile.model.User
import com.welvalia.group.ga.mobile.model.geolocation.GLocationMaps
import com.welvalia.group.ga.mobile.model.geolocation.LAddress
import com.welvalia.group.ga.mobile.model.geolocation.directions.GDirectionInstruction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.preference.PreferenceManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor context is used only during construction, to build the service and to load the
 * saved list, and is not kept. For that reason every method that touches preferences or dialogs
 * takes its own context.
 */
class DentistSearchActivityManager(context: Context)
{
    companion object {
        /**
         * Keys in default shared preferences for the plain user name and for the JSON-serialized
         * User object.
         */
        private const val userNameKey = "UserNameKey"
        private const val userDetailsKey = "UserDetailsKey"

        /**
         * Web pages opened with a view intent instead of running a search; searchDentist picks one
         * by state code when the plan is "DHMO".
         */
        private const val MANAGED_DENTAL_GUARD_LIBERTY_NV_REDIRECT_URL = "https://client.libertydentalplan.com/guardiannv"
        private const val MANAGED_DENTAL_GUARD_DOMINION_DENTAL_REDIRECT_URL = "https://www.dominiondentists.com/"

        /**
         * Mutable and shared through the companion, so reassigning it changes the heading of every
         * label built by checkForFilterApplied on every instance.
         */
        var FILTER_TEXT = "Filter by:\n"

        /**
         * Looks up the entry saved under "glic_" plus the NPI; prov must be non-null. When the
         * saved entry has the facility card type, it counts as saved only if office name, ZIP,
         * phone and den-mast id all match, with practice id also compared for plans other than PPO
         * and ELITE. The card type checked is the saved entry's, not prov's.
         */
        fun isProviderSaved(context: Context?, prov: Provider?): Boolean {
            val savedProvider = PrefManager.getObject("glic_${prov!!.npi}", Provider::class.java)
            if (savedProvider != null) {
                if (ApiUtils.facilityCardType == (savedProvider.cardType)) {
                    return if ("PPO" == savedProvider.planName) {
                        savedProvider.officeName == prov.officeName && savedProvider.zipCd == prov.zipCd && savedProvider.phoneNumber == prov.phoneNumber && savedProvider.denMastId == prov.denMastId
                    } else if("ELITE" == savedProvider.planName) {
                        savedProvider.officeName == prov.officeName && savedProvider.zipCd == prov.zipCd && savedProvider.phoneNumber == prov.phoneNumber && savedProvider.denMastId == prov.denMastId
                    } else {
                        savedProvider.officeName == prov.officeName && savedProvider.zipCd == prov.zipCd && savedProvider.phoneNumber == prov.phoneNumber && savedProvider.denMastId == prov.denMastId && savedProvider.practiceId == prov.practiceId
                    }
                }
                // Reached only for entries of another card type: an entry stored under the same
                // NPI key is enough to count as saved.
                return true
            }
            return false
        }

        /**
         * Upserts provider into the PrefManager "LocalProviders" list and also writes it alone
         * under "glic_" plus key. Facility entries match by the same field rules as
         * isProviderSaved; other entries match by npi, falling back to nPIN. Every matching slot
         * is replaced, so several stale copies all become this provider.
         */
        fun createCachedFile(context: Context?, key: String, provider: Provider){
            Log.i("DentistSearchActivity","provider id ${provider.specialtyId}")
            // Either npi or nPIN must be set on the provider; the same fallback is applied to each
            // stored non-facility entry in the loop.
            val npi = (provider.npi ?: provider.nPIN)!!
            val localProviders = PrefManager.getArrayList("LocalProviders", Provider::class.java)
            for ((i, model) in localProviders.withIndex()) {
                if (model.cardType == ApiUtils.facilityCardType) {
                    if("PPO" == model.planName) {
                        if (model.officeName == provider.officeName && model.zipCd == provider.zipCd && model.phoneNumber == provider.phoneNumber && model.denMastId == provider.denMastId) {
                            localProviders[i] = provider
                        }
                    }
                    else if ("ELITE" == model.planName) {
                        if (model.officeName == provider.officeName && model.zipCd == provider.zipCd && model.phoneNumber == provider.phoneNumber && model.denMastId == provider.denMastId) {
                            localProviders[i] = provider
                        }
                    }
                    else {
                        if (model.officeName == provider.officeName && model.zipCd == provider.zipCd && model.phoneNumber == provider.phoneNumber && model.denMastId == provider.denMastId && model.practiceId == provider.practiceId) {
                            localProviders[i] = provider
                        }
                    }
                }
                else if ((model.npi ?: model.nPIN)!! == npi) {
                    localProviders[i] = provider
                }
            }
            // Identity check. If any slot was replaced above, this exact object is already in the
            // list and is not appended again. Example: a list of 3 with one match stays at 3, and
            // with no match it grows to 4.
            if (localProviders.none { it === provider }) localProviders.add(provider)
            // Both the list and the single keyed entry are written, so getSavedProviders and
            // isProviderSaved both see the change.
            PrefManager.put("LocalProviders", localProviders)
            PrefManager.put("glic_$key", provider)
        }
    }

    /**
     * Built once from the construction context; every request below goes through it.
     */
    private val mService: SOService = ApiUtils.getSOService(context)
    /**
     * Last address-search and directions responses. Their loaders set them to null before each
     * request, so they stay null while the call runs and after a failure.
     */
    var gLocationMaps: GLocationMaps? = null
    var gDirectionInstruction: GDirectionInstruction? = null
    var stateList: List<State>? = null
    var user: User? = null
    var languageList: List<Languages>? = null
    var dentistTypeList: List<DntlSpclty>? = null
    var networkList: List<Network>? = null
    /**
     * providerListModel holds the latest search result. loadProviderSearchList moves the old value
     * into prevProviderListModel before clearing it, so the earlier results survive a failed
     * search.
     */
    var providerListModel: ProviderListModel? = null
    var prevProviderListModel: ProviderListModel? = null
    var currentProvider: Provider? = null
    /**
     * Search origin. searchDentist requires lat, lng and stateCode to be set.
     * getStateCodefromGoogleAPI writes stateCode, and writes ZIP and city only when they are
     * blank.
     */
    var currSelectedAddress: LAddress? = null
    var serverMaintanenceMessage: ServerMaintanenceMessage? = null

    var endAddress: String? = null
    var startAddress: String? = null
    var selectedDentalPlan: String? = null
    var lastName: String? = null
    var officeName: String? = null
    var selectedDentist: DntlSpclty? = null
    var selectedLanguage: Languages? = null
    /**
     * Only its networkCode is read, to pick the client type in searchDentist.
     */
    var selectedDentalNetwork: Network? = null

    /**
     * These labels are shown and also parsed: searchDentist strips " miles" and converts the rest
     * with toInt, so each entry must be a whole number followed by " miles".
     */
    var distanceList = arrayOf("2 miles", "5 miles", "10 miles", "20 miles", "50 miles")
    var dentalPlanList = arrayOf("Managed Dental Care","PPO")
    var officeStatusList = arrayOf("Accepting New Patients")


    private val providerListKey = "ProviderList"
    /**
     * Replaced on every getlocalProviderList call. queryProviderList edits it in memory, and
     * saveLocalProviderListToGson persists it.
     */
    var localProviderList: ArrayList<Provider>? = ArrayList()
    /**
     * Defaults to the third entry, "10 miles"; clearSearchFilter does not reset it.
     */
    var selectedDistance = distanceList[2]
    /**
     * Toggle defaults. clearSearchFilter restores these same values for the office status, savings
     * and online-booking flags.
     */
    var selectedOfficeStatus = true
    var greaterSavingsPotential = true
    var dentistFilterDataChanged = false
    var onlineBooking = false
    var isHomeClicked = false
    var isLogoutClicked = false
    var isNewSearchClicked = false

    var htmlInstructionList: List<*> = ArrayList<Any>()
    var instructionDistanceList: List<*> = ArrayList<Any>()

    /**
     * Maps each open dialog to its message's hash code. showAlertDialog uses it to suppress a
     * repeat of a message that is still on screen, and the dialog listeners remove entries when
     * dialogs close.
     */
    private val dialogHashMap: HashMap<AlertDialog, Int> = HashMap()

    /**
     * Loads the persisted list up front so queryProviderList compares against saved entries rather
     * than an empty list.
     */
    init {
        getlocalProviderList(context)
    }

    /**
     * Both the cancel and the dismiss listener call this, so it can run twice for one dialog; the
     * second call finds no key and does nothing.
     */
    private fun removeDialogFromHashMap(di: DialogInterface){
        if (dialogHashMap.containsKey(di)){
            dialogHashMap.remove(di)
        }
    }

    /**
     * The context must be an Activity, or the cast throws. Nothing is shown on a finishing or
     * destroyed activity, because a dialog window cannot be attached to it.
     */
    fun showAlertDialog(context: Context, title: String?, message: String) {
        val activity = context as Activity
        if(activity.isFinishing || activity.isDestroyed){
            return
        }

        // the same message is not shown twice at once
        if(dialogHashMap.containsValue(message.hashCode())){
            return
        }

        val dialog = android.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Ok") { mydialog: DialogInterface, _: Int -> mydialog.cancel() }
            .setOnCancelListener { removeDialogFromHashMap(it) }
            .setOnDismissListener { removeDialogFromHashMap(it) }
            .show()
        // Recorded after show() and keyed by the dialog instance, so the cancel and dismiss
        // listeners can find and remove the entry. Only the message text is compared for
        // duplicates, never the title.
        dialogHashMap[dialog] = message.hashCode()
    }

    /**
     * Overwrites the stored JSON with the whole in-memory list. apply() writes asynchronously, so
     * the call returns before the write finishes.
     */
    private fun saveLocalProviderListToGson(context: Context){
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        val json = Gson().toJson(localProviderList)
        Log.i("DentistSearchActivity","json to $json")
        editor.putString(providerListKey, json)
        editor.apply()
    }

    /**
     * Parses the JSON under "ProviderList" and makes the result the new localProviderList; when
     * nothing parses, the ?: gives an empty list. A null context leaves the field unchanged and
     * returns a fresh empty list.
     */
    fun getlocalProviderList(context: Context?): ArrayList<Provider> {
        if(context!=null){
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val type = object : TypeToken<java.util.ArrayList<Provider?>?>() {}.type
            val list = Gson().fromJson<ArrayList<Provider>>(sharedPref.getString(providerListKey,null),type) ?: ArrayList()
            localProviderList = list
            return list
        }
        return ArrayList()
    }

    /**
     * stateList is not cleared first, so after a failed or non-2xx call the previous list stays in
     * place. The callback still gets the HTTP code, with a null throwable, for any response that
     * arrived.
     */
    fun loadStates(apiCallback: ApiCallback) {
        val states = mService.getStates(getBearerAccessToken())!!
        states.enqueue(object : Callback<List<State>?> {
            override fun onResponse(call: Call<List<State>?>, response: Response<List<State>?>) {
                var httpCode = response.code()
                if (response.isSuccessful) stateList = response.body()
                apiCallback.onComplete(null, httpCode)
            }
            override fun onFailure(call: Call<List<State>?>, t: Throwable) {
                Log.i("ContentValues", "failed.")
                apiCallback.onComplete(t, 0)
            }
        })
    }

    private fun saveUserNameInSP(context: Context, userName:String){
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putString(userNameKey, userName)
        editor.apply()
    }

    /**
     * Returns "" when no name is stored; context must be non-null.
     */
    fun getUserNameFromSP(context: Context?): String? {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context!!)
        return sharedPref.getString(userNameKey,"")
    }

    /**
     * Writes an empty string under the key rather than removing it, and also drops the cached
     * user.
     */
    fun setUserDetailstoEmptyInSP(context: Context?){
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context!!)
        val editor = sharedPref.edit()
        editor.putString(userDetailsKey, "")
        editor.apply()
        user = null
    }

    private fun saveUserDetailsInSP(context: Context){
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        val userDetails = Gson().toJson(user)
        editor.putString(userDetailsKey, userDetails)
        editor.apply()
    }

    /**
     * user is updated only when parsing yields an object; otherwise the cached user is kept and
     * null is returned.
     */
    fun getUserDetailsFromSP(context: Context?): User? {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context!!)
        val userObj = Gson().fromJson(sharedPref.getString(userDetailsKey,""), User::class.java)
        if(userObj!=null)
            this.user = userObj
        return userObj
    }

    /**
     * Geocodes location and writes state code, ZIP and city into currSelectedAddress, then reports
     * to lCallback. A 200 response with a parsed body always ends in onComplete, even when the
     * status is not "OK" and nothing is written. Every other outcome shows a dialog on context,
     * which must be an Activity, and ends in onFailure.
     */
    fun getStateCodefromGoogleAPI(context: Context, location: String?, lCallback: LocationChangeActivity.LCallback) {
        googleAddressSearch(location, object : ApiCallback{
            override fun onComplete(e: Throwable?, code: Int) {
                val maps = gLocationMaps
                if ((e == null && code == 200 && maps != null)) {
                    val googleCode = maps.status
                    if (googleCode != null) {
                        when(googleCode){
                            "OK" -> {
                                val results = maps.results
                                // Each result overwrites stateCode, so the last result wins for
                                // the state. ZIP and city are filled only while the address lacks
                                // them, so for those the first result that has a value wins.
                                for (i in 0 until (results?.size ?: 0)) {
                                    val result = results?.get(i)
                                    val addressComponents = result?.addressComponents
                                    val geometry = result?.geometry
                                    val location = geometry?.location
                                    val lat = location?.lat
                                    val lng = location?.lng

                                    var state = ""
                                    var zipCode = ""
                                    var city = ""
                                    var zipCodeFound = false
                                    for (j in 0 until (addressComponents?.size ?: 0)) {
                                        val addresscomp = addressComponents?.get(j)
                                        val typelocal = addresscomp?.types
                                        // Only the first type listed on each component decides its
                                        // role; components whose first type is something else are
                                        // ignored.
                                        when (typelocal?.get(0)) {
                                            "postal_code" -> {
                                                // A component matched by type must carry shortName,
                                                // or this throws.
                                                zipCode = addresscomp?.shortName!!
                                                zipCodeFound = true
                                            }
                                            "locality" -> {
                                                city = addresscomp?.shortName!!
                                            }
                                            "administrative_area_level_1" -> {
                                                state = addresscomp?.shortName!!
                                                val statedescp = addresscomp.longName!!
                                            }
                                            "country" -> {
                                                val country = addresscomp?.shortName!!
                                            }
                                        }

                                    }
                                    // currSelectedAddress must already be set whenever the
                                    // response holds results.
                                    val loc = currSelectedAddress!!
                                    loc.stateCode = state
                                    if (loc.zipCode == null || loc.zipCode == "") {
                                        if(zipCodeFound){
                                            loc.zipCode = zipCode
                                        }
                                    }
                                    // The ZIP is written only when a postal code was found, but
                                    // the city is written even if this result had no locality.
                                    // That leaves an empty string, which a later result can still
                                    // fill.
                                    if (loc.cityName == null || loc.cityName == "") {
                                        loc.cityName = city
                                    }
                                    currSelectedAddress = loc
                                }

                            }
                        }
                    }
                    lCallback.onComplete()
                } else if (code in 500..599) {
                    showAlertDialog(context, "Error", "Server is not responding. Please try after sometime")
                    lCallback.onFailure()
                } else if (code == 0) {
                    showAlertDialog(context, "", "Internet connection appears to be offline")
                    //Internet Connection Issue.
                    lCallback.onFailure()
                } else {
                    // Also reached for a 200 response with no parsed body, and for any other 2xx
                    // or 4xx code.
                    showAlertDialog(context, "Error", "Invalid Data From Server")
                    lCallback.onFailure()
                }
            }

        })

    }

    /**
     * Clears gLocationMaps first so the caller never reads an earlier search's result after this
     * one fails. searchText must be non-null.
     */
    fun googleAddressSearch(searchText: String?, apiCallback: ApiCallback) {
        gLocationMaps = null
        val searchData = mService.googleAddressSearch(searchText!!)!!
        searchData.enqueue(object : Callback<GLocationMaps?> {
            override fun onFailure(call: Call<GLocationMaps?>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }

            override fun onResponse(call: Call<GLocationMaps?>, response: Response<GLocationMaps?>) {
                val httpCode = response.code()
                if (response.isSuccessful) gLocationMaps = response.body()
                apiCallback.onComplete(null, httpCode)
            }
        })
    }

    /**
     * Checks the address and the plan. It then either opens an external page for DHMO in certain
     * states or runs the provider search, mapping the outcome to a dialog and to callback. When
     * activity is non-null, both progress views must be non-null. Every path that ends the work
     * hides the overlay again when an activity was given.
     */
    fun searchDentist(activity : Activity?, linkProgressBar : ProgressBar?, linkProgressLayout : LinearLayout?, callback : ProviderListLoadCallback?) {
        if (activity != null) {
            ApiUtils.showProgressBarWithUserInteractionDisable(activity, linkProgressBar!!, linkProgressLayout!!)
        }
        val address = currSelectedAddress
        if (address != null) {
            // The address must carry lat, lng and stateCode; a missing one throws before any
            // request is made.
            val lat = address.lat!!
            val lng = address.lng!!
            val stateCode = address.stateCode!!
            val plan = selectedDentalPlan
            if (plan != null) {
                // An empty string means no specialty filter is sent.
                val dentistType = if (selectedDentist != null) selectedDentist?.dentalSpecialtyName else ""
                // The client type depends on both plan and network. PPO and ELITE send "DGPSelect"
                // only for network code DGR. Any other plan sends "COOKCOUNTYMDC" only when the
                // network code is DCK. Without a selected network it is empty.
                val clientType=
                    if (selectedDentalNetwork != null) {
                        if (plan == "PPO") {
                            if (selectedDentalNetwork?.networkCode == "DGR")
                                "DGPSelect"
                            else
                                ""
                        } else if(plan == "ELITE"){
                            if (selectedDentalNetwork?.networkCode == "DGR") "DGPSelect" else ""
                        } else {
                            if (selectedDentalNetwork?.networkCode == "DCK") "COOKCOUNTYMDC" else ""
                        }
                    } else ""
                // When a language is chosen, its languageId must hold a String for this cast.
                val languages = if (selectedLanguage != null) selectedLanguage?.languageId as String else ""
                val acceptingNew = if (selectedOfficeStatus) "Y" else ""
                // Flags are sent as "Y" or as an empty string. Lowest cost applies only to PPO:
                // PPO with greaterSavingsPotential gives "Y", while ELITE gives "" whatever the
                // flag.
                val lowestCost =  if ((plan == "PPO") && (greaterSavingsPotential)) "Y" else ""


                // These redirects return without calling callback, so the overlay is hidden here
                // first.
                if (plan == "DHMO") {
                    if (stateCode == "NV") {
                        if (activity != null) {
                            ApiUtils.hideProgressBarWithUserInteractionEnable(activity, linkProgressBar, linkProgressLayout)
                        }
                        val webpage = Uri.parse(MANAGED_DENTAL_GUARD_LIBERTY_NV_REDIRECT_URL)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        // With a null activity nothing is opened and no callback is invoked.
                        activity?.startActivity(intent)
                        return
                    }
                    if (stateCode == "VA" || stateCode == "MD" || stateCode == "PA" || stateCode == "DE" || stateCode == "DC") {
                        if (activity != null) {
                            ApiUtils.hideProgressBarWithUserInteractionEnable(activity, linkProgressBar, linkProgressLayout)
                        }
                        val webpage = Uri.parse(MANAGED_DENTAL_GUARD_DOMINION_DENTAL_REDIRECT_URL)
                        val intent = Intent(Intent.ACTION_VIEW, webpage)
                        activity?.startActivity(intent)
                        return
                    }
                }
                // Online booking filter, PPO only, with the same "Y" or empty encoding.
                val localMed = if((plan == "PPO") && (onlineBooking)) "Y" else ""

                // The distance label is converted to miles as an integer; for example,
                // selectedDistance "20 miles" sends 20.
                loadProviderSearchList(lat, lng, plan, selectedDistance.replace(" miles", "").toInt(), languages, lastName, officeName, lowestCost, dentistType, clientType, acceptingNew, localMed, object : ApiCallback {
                    override fun onComplete(e: Throwable?, code: Int) {
                        if (activity != null) {
                            ApiUtils.hideProgressBarWithUserInteractionEnable(activity, linkProgressBar, linkProgressLayout)
                        }
                        // Only exactly 200 counts as success. Other 2xx codes fall through to the
                        // invalid-data message.
                        if (e == null && code == 200) {
                            callback?.onComplete()
                        } else {
                            if (code == 401) {
                                if (activity != null) showAlertDialog(activity, "", "Unable to execute request now. Please try after some time")
                                callback?.onFailure()
                            } else if (code in 500..599) {
                                if (activity != null) showAlertDialog(activity, "Error", "Server is not responding. Please try after sometime")
                                callback?.onFailure()
                                //Api Call Unsuccessful.
                            } else if (code == 0) {
                                if (activity != null) showAlertDialog(activity, "", "Please check your internet connectivity")
                                callback?.onFailure()
                                //Internet Connection Issue.
                            } else {
                                if (activity != null) showAlertDialog(activity, "Error", "Invalid Data From Server")
                                callback?.onFailure()
                            }
                        }
                    }
                })
            } else {
                // On this path and the missing-address one below, callback is never invoked, and a
                // null activity means no dialog either.
                if (activity != null) {
                    showAlertDialog(activity, "Error", "Please select a plan")
                    ApiUtils.hideProgressBarWithUserInteractionEnable(activity, linkProgressBar, linkProgressLayout)
                }
            }
        } else {
            if (activity != null) {
                showAlertDialog(activity, "Error", "Enable location services or enter your location manually")
                ApiUtils.hideProgressBarWithUserInteractionEnable(activity, linkProgressBar, linkProgressLayout)
            }

        }
    }

    /**
     * position indexes localProviderList and must be in range. The shortened list is persisted at
     * once.
     */
    fun deleteLocalProvider(context: Context, position: Int) {
        localProviderList!!.removeAt(position)
        saveLocalProviderListToGson(context)
    }

    /**
     * Reads the PrefManager "LocalProviders" list, not localProviderList, so it reflects
     * createCachedFile and deleteSavedProvider.
     */
    fun getSavedProviders(): ArrayList<Provider> {
        val localProviderList = PrefManager.getArrayList("LocalProviders", Provider::class.java)
        Log.d(ContentValues.TAG, "getSavedProviders Get: ${localProviderList.size}")

        return localProviderList
    }

    /**
     * Clears the single "glic_" entry, then removes every list entry whose npi equals key ignoring
     * case. The index advances only when nothing was removed, so adjacent matches are all caught.
     * Matching here uses npi alone.
     */
    fun deleteSavedProvider(context: Context?, key: String) {
        PrefManager.getObject("glic_${key}", Provider::class.java)
        PrefManager.clear("glic_${key}")

        val localProvidersLong: ArrayList<Provider> = PrefManager.getArrayList("LocalProviders", Provider::class.java)

        Log.d(ContentValues.TAG, "deleteSavedProvider Before: ${localProvidersLong.size}")
        var index = 0
        while (index < localProvidersLong.size) {
            if (localProvidersLong[index].npi.equals(key, ignoreCase = true)) {
                localProvidersLong.removeAt(index)
            } else {
                index += 1
            }
        }

        PrefManager.put("LocalProviders", localProvidersLong)

        Log.d(ContentValues.TAG, "deleteSavedProvider After: ${localProvidersLong.size}")
    }

    /**
     * queryProviderList both detects the entry and changes the list. On a match it replaces the
     * entry in memory only; with no match it inserts the provider at the front, and only then is
     * the list written to preferences.
     */
    fun savelocalProviderList(context: Context, provider: Provider) {
        val isProviderSaved = queryProviderList(context, provider)
        if (isProviderSaved) {
            if (provider.cardType == ApiUtils.facilityCardType) {
                showAlertDialog(context, "", "Office is already saved")
            } else {
                showAlertDialog(context, "", "Provider is already saved")
            }
        } else {
            saveLocalProviderListToGson(context)
            if (provider.cardType == ApiUtils.facilityCardType) {
                showAlertDialog(context, "", "Office saved successfully")
            } else {
                showAlertDialog(context, "", "Provider saved successfully")
            }
        }
    }

    /**
     * Shows the same four messages as savelocalProviderList, for callers that already know whether
     * the provider was saved.
     */
    fun providerSaveAlert(context: Context, isSaved: Boolean, cardtype: String) {

        if (isSaved) {
            if (cardtype == ApiUtils.facilityCardType) {
                showAlertDialog(context, "", "Office is already saved")
            } else {
                showAlertDialog(context, "", "Provider is already saved")
            }
        } else {
            if (cardtype == ApiUtils.facilityCardType) {
                showAlertDialog(context, "", "Office saved successfully")
            } else {
                showAlertDialog(context, "", "Provider saved successfully")
            }
        }
    }

    /**
     * Clears the previous directions before the call; directionQuery must be non-null.
     */
    fun loadGoogleDirectioninstruction(directionQuery: String?, apiCallback: ApiCallback) {
        gDirectionInstruction = null
        val directions = mService.googleDirectionInstruction(directionQuery!!)!!
        directions.enqueue(object : Callback<GDirectionInstruction?> {
            override fun onResponse(call: Call<GDirectionInstruction?>, response: Response<GDirectionInstruction?>) {
                val httpCode = response.code()
                if (response.isSuccessful) gDirectionInstruction = response.body()
                apiCallback.onComplete(null, httpCode)
            }

            override fun onFailure(call: Call<GDirectionInstruction?>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }
        })
    }

    /**
     * typeCode must be non-null. The list is not cleared first, so a failed call keeps the earlier
     * specialties.
     */
    fun loadDentistTypeList(typeCode: String?, apiCallback: ApiCallback) {
        val dentistTypes = mService.getDentistTypeList(getBearerAccessToken(), typeCode!!)!!
        dentistTypes.enqueue(object : Callback<List<DntlSpclty>?> {
            override fun onResponse(call: Call<List<DntlSpclty>?>, response: Response<List<DntlSpclty>?>) {
                var httpCode = response.code()
                if (response.isSuccessful)
                    dentistTypeList = response.body()
                apiCallback.onComplete(null, httpCode)
            }

            override fun onFailure(call: Call<List<DntlSpclty>?>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }
        })
    }

    /** The dental networks of a plan in a state (GET ppoprovider/GetNetworks), which the search form offers. */
    fun loadNetworkList(stateCode: String, dentalPlan: String, apiCallback: ApiCallback) {
        // Cleared first so the form cannot offer networks from a previous state or plan while this
        // call runs or after it fails.
        networkList = null
        mService.getPPONetworkList(getBearerAccessToken(), stateCode, dentalPlan).enqueue(object : Callback<List<Network>> {
            override fun onResponse(call: Call<List<Network>>, response: Response<List<Network>>) {
                if (response.isSuccessful) networkList = response.body()
                apiCallback.onComplete(null, response.code())
            }

            override fun onFailure(call: Call<List<Network>>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }
        })
    }

    /**
     * Same pattern as the other loaders; languageList is not cleared, so a failure keeps the
     * earlier list.
     */
    fun loadLanguageList(apiCallback: ApiCallback) {
        val languages = mService.getLanguageList(getBearerAccessToken())!!
        languages.enqueue(object : Callback<List<Languages>?> {
            override fun onResponse(call: Call<List<Languages>?>, response: Response<List<Languages>?>) {
                val httpCode = response.code()
                if (response.isSuccessful) languageList = response.body()
                apiCallback.onComplete(null, httpCode)
            }

            override fun onFailure(call: Call<List<Languages>?>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }
        })
    }

    /**
     * Cleared first, so after completion a null field means either that no message came back or
     * that the call failed.
     */
    fun checkServerMaintanenceMessage(apiCallback: ApiCallback) {
        serverMaintanenceMessage = null
        val serverMessages = mService.getServerMaintanenceMessage()!!
        serverMessages.enqueue(object : Callback<ServerMaintanenceMessage?> {
            override fun onResponse(call: Call<ServerMaintanenceMessage?>, response: Response<ServerMaintanenceMessage?>) {
                val httpCode = response.code()
                if (response.isSuccessful) serverMaintanenceMessage = response.body()
                apiCallback.onComplete(null, httpCode)
            }

            override fun onFailure(call: Call<ServerMaintanenceMessage?>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }
        })
    }

    /**
     * Builds the query map for the search. Filters that are unset arrive as null or "" and are put
     * into the map unchanged.
     */
    fun loadProviderSearchList(
        lat: Double,
        lng: Double,
        planName: String?,
        distance: Int,
        languages: String?,
        dentistName: String?,
        officeName: String?,
        lowestCost: String?,
        specialties: String?,
        clientType: String?,
        acceptingNew: String?,
        localMed: String?,
        apiCallback: ApiCallback
    ) {
        prevProviderListModel = providerListModel //keeping the previous results before clearing them
        // Null until the response arrives, so readers must wait for apiCallback.
        providerListModel = null
        val data: MutableMap<String, String?> = HashMap()
        data["lat"] = lat.toString()
        data["lng"] = lng.toString()
        data["planName"] = planName
        data["distance"] = distance.toString()
        data["languages"] = languages
        data["dentistName"] = dentistName
        data["officeName"] = officeName
        data["lowestCost"] = lowestCost
        data["specialties"] = specialties
        data["clientType"] = clientType

        data["acceptingNew"] = acceptingNew
        data["localMed"] = localMed

        val providers = mService.getProviderSearchList(getBearerAccessToken(), data as HashMap<String, String>)!!
        providers.enqueue(object : Callback<ProviderListModel?> {
            override fun onResponse(call: Call<ProviderListModel?>, response: Response<ProviderListModel?>) {
                val httpCode = response.code()
                if (response.isSuccessful) providerListModel = response.body()
                apiCallback.onComplete(null, httpCode)
            }
            override fun onFailure(call: Call<ProviderListModel?>, t: Throwable) {
                apiCallback.onComplete(t, 0)
            }
        })
    }

    /**
     * Runs a list query with a wider parameter set. Unlike loadProviderSearchList it does not keep
     * the previous result, and apiCallback may be null.
     */
    fun loadProviderListModel(lat: Double, lng: Double, stateCode: String?,
                              planName: String?, distance: Int, numberOfProviders: Int, firstName: String?,
                              lastName: String?, HCR: String?, dentistTypeCode: String?, nPin: String?,
                              californiaLicenseNumber: String?, officeName: String?, networkNameCode: String?,
                              languageId: String?, officeStatus: String?, apiCallback: ApiCallback?
    ) {
        providerListModel = null
        val data: MutableMap<String, String?> = HashMap()
        data["lat"] = lat.toString()
        data["lng"] = lng.toString()
        data["stateCode"] = stateCode
        data["planName"] = planName
        data["distance"] = distance.toString()
        data["numberOfProviders"] = numberOfProviders.toString()
        data["firstName"] = firstName
        data["lastName"] = lastName
        data["HCR"] = HCR
        data["dentistTypeCode"] = dentistTypeCode
        data["nPIN"] = nPin
        data["californiaLicenseNumber"] = californiaLicenseNumber
        data["officeName"] = officeName
        data["networkNameCode"] = networkNameCode
        data["languageId"] = languageId
        data["officeStatus"] = officeStatus
        val providers = mService.getProviderList(getBearerAccessToken(), data as HashMap<String, String>)!!
        providers.enqueue(object : Callback<ProviderListModel?> {
            override fun onResponse(call: Call<ProviderListModel?>, response: Response<ProviderListModel?>) {
                val httpCode = response.code()
                if (response.isSuccessful) providerListModel = response.body()
                apiCallback?.onComplete(null, httpCode)
            }

            override fun onFailure(call: Call<ProviderListModel?>, t: Throwable) {
                Log.i("ContentValues", "failed.")
                apiCallback?.onComplete(t, 0)
            }
        })
    }

    /**
     * Builds the Authorization header value from the stored client-credential access token; every
     * authenticated call in this class uses it.
     */
    fun getBearerAccessToken(): String {
        return "Bearer " + DataProvider.getClientCredentialOAuthData()?.accessToken?.value
    }

    /**
     * Fetches one provider's details into currentProvider. On success, when prov is given,
     * list-level fields from prov are copied onto the fetched object so values from the search
     * list carry over to the detail view.
     */
    fun loadProvider(prov: Provider?, cardType: String?, denMastId: Int, planName: String?, hcrId: String?, practiceId: String?, apiCallback: ApiCallback?) {
        currentProvider = null
        val data: MutableMap<String, String?> = HashMap()
        data["planName"] = planName
        data["cardType"] = cardType
        data["denMastId"] = denMastId.toString()
        data["practiceId"] = practiceId
        val providers = mService.getProvider(getBearerAccessToken() ,data as HashMap<String, String>)!!
        providers.enqueue(object : Callback<Provider?> {
            override fun onResponse(call: Call<Provider?>, response: Response<Provider?>) {
                val httpCode = response.code()
                if (response.isSuccessful) {
                    currentProvider = response.body()
                    if (prov != null) saveOtherProviderDetails(prov, planName)
                }
                apiCallback?.onComplete(null, httpCode)
            }
            override fun onFailure(call: Call<Provider?>, t: Throwable) {
                Log.i("ContentValues", "failed.")
                apiCallback?.onComplete(t, 0)
            }
        })
    }

    /**
     * currentProvider must be non-null. planName comes from the request rather than from
     * prevProvider. associatedPrvdrs is copied only when the fetched list is empty; a null fetched
     * list stays null.
     */
    fun saveOtherProviderDetails(prevProvider: Provider, planName: String?) {
        currentProvider!!.lat = prevProvider.lat
        currentProvider!!.lng = prevProvider.lng
        currentProvider!!.distance = prevProvider.distance
        currentProvider!!.planName = planName
        currentProvider!!.dbaNm = prevProvider.dbaNm
        currentProvider!!.officeName = prevProvider.officeName
        currentProvider!!.commentText = prevProvider.commentText
        currentProvider!!.network = prevProvider.network
        currentProvider!!.lowestCost= prevProvider.lowestCost
        currentProvider!!.localMedUrl= prevProvider.localMedUrl
        currentProvider!!.partnerNetwork = prevProvider.partnerNetwork
        currentProvider!!.discounted = prevProvider.discounted
        if (currentProvider!!.associatedPrvdrs?.isEmpty() == true){
            currentProvider!!.associatedPrvdrs = prevProvider.associatedPrvdrs;
        }
    }

    /**
     * code is the HTTP status of the response, or 0 with e set when the call failed without a
     * response.
     */
    interface ApiCallback {
        fun onComplete(e: Throwable?, code: Int)
    }

    /**
     * Carries no error detail, because searchDentist has already shown a dialog whenever an
     * activity was given.
     */
    interface ProviderListLoadCallback {
        fun onComplete()
        fun onFailure()
    }

    /**
     * The same two conditions that searchDentist checks before searching.
     */
    fun isMandatoryFieldChosen(): Boolean {
        return currSelectedAddress != null && selectedDentalPlan != null
    }

    /**
     * Returns true when prov matches a saved entry, replacing that entry with prov. Otherwise it
     * inserts prov at index 0 and returns false. Only the in-memory list changes; callers persist
     * it. Facility entries match by the isProviderSaved field rules, and other entries by npi or
     * nPIN.
     */
    fun queryProviderList(
        context: Context?,
        prov: Provider?
    ): Boolean {
        Log.i("DentistSearchActivity","provider id ${prov?.specialtyId}")
        lateinit var provNPin: String
        if (prov != null) provNPin = (prov.npi ?: prov.nPIN)!!
        // A null list counts as not saved, and prov is not added.
        if (localProviderList == null) return false
        for ((i, model) in localProviderList!!.withIndex()) {
            if (model.cardType == ApiUtils.facilityCardType) {
                if(model.planName == "PPO") {
                    if (model.officeName == prov?.officeName && model.zipCd == prov?.zipCd && model.phoneNumber == prov?.phoneNumber && model.denMastId == prov?.denMastId) {
                        if (prov != null) {
                            localProviderList!![i] = prov!!
                        }
                        return true
                    }
                } else if(model.planName == "ELITE"){
                    if (model.officeName == prov?.officeName && model.zipCd == prov?.zipCd && model.phoneNumber == prov?.phoneNumber && model.denMastId == prov?.denMastId) {
                        if (prov != null) {
                            localProviderList!![i] = prov!!
                        }
                        return true
                    }
                }
                else {
                    if (model.officeName == prov?.officeName && model.zipCd == prov?.zipCd && model.phoneNumber == prov?.phoneNumber && model.denMastId == prov?.denMastId && model.practiceId == prov?.practiceId) {
                        if (prov != null) {
                            localProviderList!![i] = prov!!
                        }
                        return true
                    }
                }
            } else if ((model.npi ?: model.nPIN)!! == provNPin) {
                if (prov != null) {
                    localProviderList!![i] = prov!!
                }
                return true
            }
        }
        if (prov != null) {
            // The newest saved provider goes first in the list.
            localProviderList!!.add(0, prov!!)
        }
        return false
    }

    /**
     * Builds the summary label: up to two filters are named, then "+N more" counts the ones not
     * named. With the defaults (savings and accepting on, no online booking, no specialty or
     * language) the heading is followed by "Greater Savings Potential, Accepting New Patients,  +1
     * more", where the one is the distance.
     */
    fun checkForFilterApplied(): String {
        var filterCategory1 = FILTER_TEXT
        filterCategory1 += if (onlineBooking) "Online Scheduling, " else ""

        filterCategory1 += if (greaterSavingsPotential && selectedOfficeStatus) {
            "Greater Savings Potential, Accepting New Patients, " + " +1 more"
        } else if (greaterSavingsPotential) {
            "Greater Savings Potential, " + selectedDistance
        } else if (selectedOfficeStatus) {
            "Accepting New Patients, " + selectedDistance
        } else {
            "" + selectedDistance
        }
        // When a specialty or language is chosen, the label is rebuilt from scratch and the count
        // rises by one for each chosen item. Example: savings only, "5 miles", and both chosen
        // gives "Greater Savings Potential, 5 miles, +2 more".
        val filterFound = selectedDentist != null || selectedLanguage != null
        if (filterFound) {
            filterCategory1 = FILTER_TEXT
            filterCategory1 += if (onlineBooking) "Online Scheduling, " else ""
            filterCategory1 += if (greaterSavingsPotential && selectedOfficeStatus) {
                if (selectedLanguage != null && selectedDentist != null) {
                    "Greater Savings Potential, Accepting New Patients, " + " +3 more"
                } else {
                    "Greater Savings Potential, Accepting New Patients, " + " +2 more"
                }
            } else if (greaterSavingsPotential) {
                if (selectedLanguage != null && selectedDentist != null) {
                    "Greater Savings Potential, $selectedDistance," + " +2 more"
                } else {
                    "Greater Savings Potential, $selectedDistance," + " +1 more"
                }
            } else if (selectedOfficeStatus) {
                if (selectedLanguage != null && selectedDentist != null) {
                    "Accepting New Patients, " + selectedDistance + ", +2 more"
                } else {
                    "Accepting New Patients, " + selectedDistance + ", +1 more"
                }
            } else {
                // With only a language chosen, the language is named in place of the specialty.
                if (selectedLanguage != null && selectedDentist != null) {
                    "$selectedDistance, " + selectedDentist!!.dentalSpecialtyName + ", +1 more"
                } else {
                    "$selectedDistance, " + (selectedDentist?.dentalSpecialtyName ?: selectedLanguage!!.languageName)
                }
            }
        }
        return filterCategory1
    }

    /**
     * Resets the toggles and the specialty and language choices to their defaults. Distance, plan,
     * network and address keep their current values.
     */
    fun clearSearchFilter() {
        greaterSavingsPotential = true
        onlineBooking = false
        selectedDentist = null
        selectedLanguage = null
        selectedOfficeStatus = true
    }

}
