/*
 * A process-wide facade that forwards dentist-search state and backend calls to one
 * DentistSearchActivityManager, so every screen reads and writes the same selected network, plan,
 * specialty, distance, language, address, provider and flag values. getInstance must run first,
 * because it creates both the controller and the manager from the application context. The manager
 * lives in the companion object, not in each instance, so every controller sees the same state.
 * Most members dereference it with !!, so they would throw NullPointerException if used before
 * getInstance. A few members instead guard against null arguments or answer from lists already
 * loaded.
 */
package com.welvalia.group.ga.mobile.controller

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.welvalia.group.ga.mobile.Activity.LocationChangeActivity
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager.ApiCallback
import com.welvalia.group.ga.mobile.controller.DentistSearchActivityManager.ProviderListLoadCallback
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

/**
 * mContext is used only by isNetworkAvailable. Every other member reaches its data through the
 * companion's shared manager, so a second controller built directly with this public constructor
 * would still read and write the same state.
 */
class StateController(private val mContext: Context) {
    /**
     * Reads the flag written by setGreaterSavingsPotential; the controller keeps no copy of its
     * own.
     */
    val isGreaterSavingsPotential: Boolean
        get() = dentistSearchActivityManager!!.greaterSavingsPotential

    companion object {
        private var instance: StateController? = null

        /**
         * Stays null until the first getInstance call, and is shared by all controller instances
         * rather than owned by one.
         */
        private var dentistSearchActivityManager: DentistSearchActivityManager? = null

        // The manager is created together with the first controller instance
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): StateController? {
            // The context only matters on the first call, and only its application is kept. Later
            // calls return the existing instance even when given a different context.
            if (instance == null) {
                // Both assignments happen under the @Synchronized lock, so a thread calling
                // getInstance cannot get the instance before the manager is also set.
                instance = StateController(context.applicationContext)
                dentistSearchActivityManager = DentistSearchActivityManager(context.applicationContext)
            }

            // Never null at this point, although the declared return type is nullable, so Kotlin
            // callers still have to unwrap it.
            return instance
        }
    }

    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager = mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // activeNetworkInfo is null when no network is active, and the null check turns that
            // case into false instead of an exception.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

    /*
     * Network
     */
    fun getNetworkList(): List<Network>? {
        return dentistSearchActivityManager!!.networkList
    }

    fun setSelectedDentalNetwork(selectedDentalNetwork: Network?) {
        dentistSearchActivityManager!!.selectedDentalNetwork = selectedDentalNetwork
    }

    fun getSelectedDentalNetwork(): Network? {
        return dentistSearchActivityManager!!.selectedDentalNetwork
    }

    /*
     * DentalPlanList
     */
    fun getDentalPlanList(): Array<String>? {
        return dentistSearchActivityManager!!.dentalPlanList
    }

    fun setSelectedDentalPlan(dentalPlan: String?) {
        dentistSearchActivityManager!!.selectedDentalPlan = dentalPlan
    }

    /*
     * DentalPlan
     */
    fun getSelectedDentalPlan(): String? {
        return dentistSearchActivityManager!!.selectedDentalPlan
    }

    /*
     * Dentist Type
     */
    fun setSelectedDentistType(dentistType: DntlSpclty?) {
        dentistSearchActivityManager!!.selectedDentist = dentistType
    }

    fun getDentistTypeList(): List<DntlSpclty>? {
        return dentistSearchActivityManager!!.dentistTypeList
    }

    fun getSelectedDentistType(): DntlSpclty? {
        return dentistSearchActivityManager!!.selectedDentist
    }


    /*
     * Distance
     */
    fun getDistanceList(): Array<String>? {
        return dentistSearchActivityManager!!.distanceList
    }

    fun setSelectedDistance(selectedDistance: String?) {
        // A null argument is ignored and the earlier selection stays, whereas
        // setSelectedDentalPlan does store null.
        if (selectedDistance != null) {
            dentistSearchActivityManager!!.selectedDistance = selectedDistance
        }
    }

    fun getSelectedDistance(): String? {
        return dentistSearchActivityManager!!.selectedDistance
    }

    /**
     * Written through setCurrSelectedAddress further down.
     */
    val currSelectedAddress: LAddress?
        get() {
            return dentistSearchActivityManager!!.currSelectedAddress
        }

    /*
     * Office Status
     */
    fun getOfficeStatusList(): Array<String>? {
        return dentistSearchActivityManager!!.officeStatusList
    }

    fun setSelectedOfficeStatus(selectedOfficeStatus: Boolean) {
        dentistSearchActivityManager!!.selectedOfficeStatus = selectedOfficeStatus
    }

    /**
     * Office status is kept as a Boolean even though getOfficeStatusList returns strings. Callers
     * map a chosen entry to true or false themselves.
     */
    fun isSelectedOfficeStatus() : Boolean{
        return dentistSearchActivityManager!!.selectedOfficeStatus
    }

    /*
     * Language
     */
    fun getSelectedLanguage(): Languages? {
        return dentistSearchActivityManager!!.selectedLanguage
    }

    fun setSelectedLanguage(selectedLanguage: Languages?) {
        dentistSearchActivityManager!!.selectedLanguage = selectedLanguage
    }

    fun setInstructionDistanceList(instructionDistanceList: List<*>?) {
        // As with the distance setter, null leaves the stored list unchanged, which keeps the
        // non-null instructionDistanceList getter valid.
        if (instructionDistanceList != null) {
            dentistSearchActivityManager!!.instructionDistanceList = instructionDistanceList
        }
    }

    val instructionDistanceList: List<*>
        get() {
            return dentistSearchActivityManager!!.instructionDistanceList
        }

    /**
     * Same null rule as setInstructionDistanceList.
     */
    fun setHtmlInstructionList(htmlInstructionList: List<*>?) {
        if (htmlInstructionList != null) {
            dentistSearchActivityManager!!.htmlInstructionList = htmlInstructionList
        }
    }

    val htmlInstructionList: List<*>
        get() {
            return dentistSearchActivityManager!!.htmlInstructionList
        }

    fun getGoogleDirctionInstruction(): GDirectionInstruction? {
        return dentistSearchActivityManager!!.gDirectionInstruction
    }

    val gLocationMaps: GLocationMaps?
        get() {
            return dentistSearchActivityManager!!.gLocationMaps
        }

    val languageList: List<Languages>?
        get() {
            // Uses ?. instead of !!, so this returns null before getInstance has run rather than
            // throwing. loadLanguageList depends on that.
            return dentistSearchActivityManager?.languageList
        }

    /*
     * Provider
     */
    fun setCurrentProvider(provider: Provider?) {
        dentistSearchActivityManager!!.currentProvider = provider
    }

    fun getCurrentProvider(): Provider? {
        return dentistSearchActivityManager!!.currentProvider
    }

    fun saveProvider(context: Context?, provider: Provider) {
        // The call goes through a companion-level function of the manager, so it works without the
        // shared instance. It is keyed by provider.npi, and !! throws if the provider has no npi.
        DentistSearchActivityManager.createCachedFile(context, provider.npi!!, provider)
    }

    fun getProviders(): ArrayList<Provider> {
        return dentistSearchActivityManager!!.getSavedProviders()
    }

    fun deleteSavedProvider(context: Context?, provider: Provider) {
        // Deletes by the same npi key that saveProvider uses, and likewise throws when npi is
        // null.
        dentistSearchActivityManager!!.deleteSavedProvider(context, provider.npi!!)
    }

    fun isProviderSaved(context: Context?, provider: Provider?): Boolean {
        // Answered by the shared manager instance. isProviderSavedCheck below asks the manager's
        // companion-level function instead and does not need getInstance to have run.
        return dentistSearchActivityManager!!.queryProviderList(context, provider)
    }


    fun isProviderSavedCheck(context: Context?, provider: Provider?): Boolean {
        return DentistSearchActivityManager.isProviderSaved(context, provider)
    }

    /*
     * User/Logon
     */
    val user: User?
        get() {
            return dentistSearchActivityManager!!.user
        }

    val serverMaintanenceMessage: ServerMaintanenceMessage?
        get() {
            return dentistSearchActivityManager!!.serverMaintanenceMessage
        }

    fun checkServerMaintanenceMessage(apiCallback: ApiCallback?) {
        // A null callback means no request is made at all. The ?. also skips the call while the
        // manager is unset.
        if(apiCallback!=null) {
            dentistSearchActivityManager?.checkServerMaintanenceMessage(apiCallback)
        }
    }

    fun setOnlineBooking(onlineBooking: Boolean) {
        dentistSearchActivityManager!!.onlineBooking = onlineBooking
    }

    fun isOnlineBooking() : Boolean {
        return dentistSearchActivityManager!!.onlineBooking
    }

    fun setOfficename(officeName: String?) {
        dentistSearchActivityManager!!.officeName = officeName
    }

    fun getOfiicename() : String? {
        return dentistSearchActivityManager!!.officeName
    }


    /**
     * Read back through the isGreaterSavingsPotential property at the top of the class.
     */
    fun setGreaterSavingsPotential(savingsPotential: Boolean ) {
        dentistSearchActivityManager!!.greaterSavingsPotential = savingsPotential
    }

    fun setLastName( name: String?) {
        dentistSearchActivityManager!!.lastName = name
    }

    fun getLastName() : String? {
        return dentistSearchActivityManager!!.lastName
    }

    fun checkForFilterApplied(): String {
        return dentistSearchActivityManager!!.checkForFilterApplied()
    }

    fun clearSearchFilter() {
        dentistSearchActivityManager!!.clearSearchFilter()
    }

    fun setNewSearchClicked(newSearchClicked: Boolean) {
        // These click flags live on the shared manager, so a flag set on one screen stays visible
        // to every other screen until it is set again.
        dentistSearchActivityManager!!.isNewSearchClicked = newSearchClicked
    }

    fun isNewSearchClicked() : Boolean{
        return dentistSearchActivityManager!!.isNewSearchClicked
    }

    fun setHomeClicked(homeClicked: Boolean) {
        dentistSearchActivityManager!!.isHomeClicked = homeClicked
    }
    fun isHomeClicked() : Boolean{
        return dentistSearchActivityManager!!.isHomeClicked
    }

    fun setLogoutClicked(logoutClicked: Boolean) {
        dentistSearchActivityManager!!.isLogoutClicked = logoutClicked
    }

    fun isLogoutClicked() : Boolean{
        return dentistSearchActivityManager!!.isLogoutClicked
    }

    fun setDentistFilterDataChanged(dentistFilterDataChanged: Boolean) {
        dentistSearchActivityManager!!.dentistFilterDataChanged = dentistFilterDataChanged
    }

    fun isDentistFilterDataChanged() : Boolean{
      return  dentistSearchActivityManager!!.dentistFilterDataChanged
    }

    fun localProviderList() : ArrayList<Provider>?{
        return dentistSearchActivityManager!!.localProviderList
     }

    fun getUserNameFromSP(context: Context?): String? {
        return dentistSearchActivityManager!!.getUserNameFromSP(context)
    }

    public fun getUserDetailsFromSP(context: Context?) : User?{
        return dentistSearchActivityManager!!.getUserDetailsFromSP(context)
    }

    fun setUserDetailstoEmptyInSP(context: Context?) {
        dentistSearchActivityManager!!.setUserDetailstoEmptyInSP(context)
    }

    /**
     * Recomputed by the manager on each read; nothing is cached here.
     */
    val isMandatoryFieldChosen : Boolean
        get() {
            return dentistSearchActivityManager!!.isMandatoryFieldChosen()
        }

    /**
     * The current and previous models are stored separately. Nothing in this class copies one into
     * the other, so callers must use setPrevProviderListModel explicitly.
     */
    val providerListModel: ProviderListModel?
        get() {
            return dentistSearchActivityManager!!.providerListModel
        }

    val prevProviderListModel: ProviderListModel?
        get() {
            return dentistSearchActivityManager!!.prevProviderListModel
        }

    fun setCurrSelectedAddress(labaddress: LAddress?) {
        dentistSearchActivityManager!!.currSelectedAddress = labaddress
    }

    fun setProviderListModel(providerListModel: ProviderListModel?) {
        dentistSearchActivityManager!!.providerListModel = providerListModel
    }

    fun setPrevProviderListModel(prevproviderListModel: ProviderListModel?) {
        dentistSearchActivityManager!!.prevProviderListModel = prevproviderListModel
    }

    fun setStartAddress(startaddress: String?) {
        dentistSearchActivityManager!!.startAddress = startaddress
    }

    fun getStartAddress(): String? {
        return dentistSearchActivityManager!!.startAddress
    }

    fun setEndAddress(endAddress: String?) {
        dentistSearchActivityManager!!.endAddress = endAddress
    }

    fun getEndAddress(): String? {
        return dentistSearchActivityManager!!.endAddress
    }

    /*Save Provider to List*/
    fun saveLocalProviderList(context: Context?, curProvider: Provider?) {
        // If either argument is null the save is skipped silently, with no alert and no error.
        if (context != null && curProvider != null) {
            dentistSearchActivityManager!!.savelocalProviderList(context, curProvider)
        }
    }

    fun deleteLocalProvider(mContext: Context?, position: Int) {
        if (mContext != null) {
            // position is passed to the manager unchecked; only a null context stops the call.
            dentistSearchActivityManager!!.deleteLocalProvider(mContext, position)
        }
    }

    fun getLocalProviderList(context: Context?): ArrayList<Provider> {
        return dentistSearchActivityManager!!.getlocalProviderList(context)
    }

     /*Alerts*/
    fun showInternetOfflineDialog(mContext: Context?) {
        // The offline text is passed as message1, the argument showAlertDialog requires; the first
        // text argument is left empty.
        showAlertDialog(mContext, "",
                "Internet connection appears to be offline")
    }

    fun showAlertDialog(mContext: Context?, message: String?,
                        message1: String?) {
        // The alert needs a context and message1; message may be null and is still forwarded.
        if (mContext != null && message1 != null) {
            dentistSearchActivityManager!!.showAlertDialog(mContext, message, message1)
        }
    }

    fun providerShowAlert(context: Context?, isSaved: Boolean, cardType: String?) {
        if (context != null && cardType != null) {
            // The ?. makes this a no-op before the manager exists, unlike most members here.
            dentistSearchActivityManager?.providerSaveAlert(context, isSaved, cardType)
        }
    }

    /* Backend Service Calls*/
    fun loadProvider(
        prov: Provider?,
        cardType: String?,
        denMastId: Int,
        planName: String?,
        hcrId: String?,
        practiceId: String?,
        apiCallback: ApiCallback?
    ) {
        // Unlike loadDentistTypeList, no null check is made on apiCallback here; it is forwarded
        // as is.
        dentistSearchActivityManager!!.loadProvider(
            prov,
            cardType,
            denMastId,
            planName,
            hcrId,
            practiceId,
            apiCallback
        )
    }

    fun loadDentistTypeList(typeCode: String?, apiCallback: ApiCallback?) {
        if (apiCallback != null) {
            dentistSearchActivityManager!!.loadDentistTypeList(typeCode, apiCallback)
        }
    }

    fun loadAnswers(apiCallback: ApiCallback?) {
    }

    fun loadProviderListModel(
        latitude: Double,
        longitude: Double,
        stateCode: String?,
        planName: String?,
        distance: Int,
        numberOfProviders: Int,
        firstName: String?,
        lastName: String?,
        HCR: String?,
        dentistTypeCode: String?,
        nPin: String?,
        californiaLicenseNumber: String?,
        officeName: String?,
        networkNameCode: String?,
        languageId: String?,
        officeStatus: String?,
        apiCallback: ApiCallback?
    ) {
        // Most of these parameters are String?, so swapping two of them still compiles. Keep the
        // order exactly as in the manager's loadProviderListModel.
        dentistSearchActivityManager!!.loadProviderListModel(
            latitude,
            longitude,
            stateCode,
            planName,
            distance,
            numberOfProviders,
            firstName,
            lastName,
            HCR,
            dentistTypeCode,
            nPin,
            californiaLicenseNumber,
            officeName,
            networkNameCode,
            languageId,
            officeStatus,
            apiCallback
        )
    }

    fun loadGoogleDirectioninstruction(geoUrl: String?, apiCallback: ApiCallback?) {
        if (apiCallback != null) {
            dentistSearchActivityManager!!.loadGoogleDirectioninstruction(geoUrl, apiCallback)
        }
    }

    fun loadNetworkList(stateCode: String, dentalPlan: String, apiCallback: ApiCallback) {
        dentistSearchActivityManager!!.loadNetworkList(stateCode, dentalPlan, apiCallback)
    }

    fun loadLanguageList(apiCallback: ApiCallback) {
        // If languages are already loaded, the callback completes at once with onComplete(null, 0)
        // and no request is sent; for example, a list of 5 languages means no backend call. If
        // both the list and the manager are null, nothing runs and the callback never fires. The
        // code passed here is 0, while loadStateList passes 200.
        if (languageList != null && !languageList!!.isEmpty()) apiCallback.onComplete(null, 0) else dentistSearchActivityManager?.loadLanguageList(apiCallback)
    }

    fun googleAddressSearch(addressoptional: String?, apiCallback: ApiCallback?) {
        if (apiCallback != null) {
            dentistSearchActivityManager!!.googleAddressSearch(addressoptional, apiCallback)
        }
    }

    fun loadStateList(apiCallback: ApiCallback) {
        // A cached, non-empty state list completes with onComplete(null, 200). Otherwise the
        // states are loaded through !!, which throws if getInstance has not run, because stateList
        // returns null in that case.
        if (stateList != null && !stateList!!.isEmpty()) apiCallback.onComplete(null, 200) else dentistSearchActivityManager!!.loadStates(apiCallback)
    }

    val stateList: List<State>?
        get() {
            // Returns null, rather than throwing, while the manager is unset.
            return dentistSearchActivityManager?.stateList
        }

    fun getStateCodefromGoogleAPI(
            context: Context?, addressoptional: String?,
            dCallback: LocationChangeActivity.LCallback?
    ) {
        // Both the context and the callback are required. If either is null, the lookup is skipped
        // and the callback is never invoked.
        if (context != null && dCallback != null) {
            dentistSearchActivityManager!!.getStateCodefromGoogleAPI(context, addressoptional, dCallback)
        }
    }

    // Search Dentist
    fun searchDentist(
        activity: Activity?,
        linkProgressBar: ProgressBar?,
        linkProgressLayout: LinearLayout?,
        callback: ProviderListLoadCallback?
    ) {
        // The activity, progress views and callback are forwarded without null checks, so the
        // manager alone decides how to handle null views.
        dentistSearchActivityManager!!.searchDentist(activity, linkProgressBar, linkProgressLayout, callback)
    }


}
