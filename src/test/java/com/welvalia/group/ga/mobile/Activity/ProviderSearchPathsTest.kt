/*
 * Drives the newer app's provider search under Robolectric through the ProviderScreens helpers,
 * each test against its own StandInServer that serve starts on port 8080. Before and after every
 * test the StateController statics and the DataProvider token are wiped, so no screen, search
 * state or token carries over from one test to the next. Failures come from changing the server
 * itself: a geocoding quota of zero, the server stopped after the form is filled, or a token
 * lifetime of zero seconds. Each test then asserts the exact text that a field, an alert, a list
 * or a started intent shows.
 */
package com.welvalia.group.ga.mobile.Activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.backTo
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.chooseLocation
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.chooseZip
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.closeAlert
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.closed
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.continueFrom
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.dentistSearch
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.detailRows
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.home
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.listed
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.open
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.opened
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.row
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.searchAround
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.searchForm
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.started
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.tap
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.typeCity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/**
 * The paths that the provider jobs rest on: a location that can't be found, typed then cancelled,
 * a city of several ZIPs, geocoding refused, no matches, the server out of reach, an expired app
 * token, the managed-care plans searched on partner sites, and the search's, the list's and the
 * details' own rules (a network's client type, a language-only filter, an office without listed
 * dentists, dashed phones, two offices of one group saved, the list's booking and its marks).
 */
@RunWith(RobolectricTestRunner::class)
class ProviderSearchPathsTest {
    /**
     * The Robolectric application, whose shadow yields the intents that the screens started.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Null until serve runs, so stop can tell apart a test that never started a server, or one
     * that stopped it and cleared the field itself.
     */
    private var server: StandInServer? = null

    /**
     * A lifetime of 3600 seconds keeps the app token valid through a test; 0 makes each token
     * expired as soon as the app gets it, which anExpiredAppTokenIsRefused relies on.
     */
    private fun serve(tokenLifetimeSeconds: Long = 3600) {
        server = StandInServer(StandInServer.DATA, tokenLifetimeSeconds).start(8080)
    }

    /**
     * Needed before each test because the cleared fields are static and outlive the test that set
     * them in the same process.
     */
    @Before
    fun start() = ProviderScreens.forgetAppState()

    @After
    fun stop() {
        // The server is null when serve never ran, or when the test already stopped it and cleared
        // the field.
        server?.stop()
        ProviderScreens.forgetAppState()
    }

    /**
     * Two refusals on one screen: nothing typed, then a ZIP that the lookup does not know; the
     * screen must stay open and the form's location stay empty.
     */
    @Test
    fun anEmptyOrUnknownZipKeepsTheLocationScreenOpen() {
        serve()
        val search = dentistSearch()
        val location = chooseLocation(search)
        val zipField = location.get().findViewById<TextInputLayout>(R.id.pincodeTextInputLayout)
        tap(location.get().findViewById(R.id.btnContinue))
        // With both fields empty, Continue only sets this error on the ZIP field's layout.
        assertEquals("Please enter a valid five (5) digit zip code or city/state.", zipField.error.toString())
        location.get().findViewById<EditText>(R.id.etZipCode).setText("99999")
        // The unknown ZIP is marked after typing, without a tap, so the test waits for the error
        // to change instead of reading it at once.
        HomeScreenTest.await("the unknown ZIP marked") { zipField.error?.toString()?.takeIf { it == "Please enter valid zip code" } }
        tap(location.get().findViewById(R.id.btnContinue))
        // Continue on a ZIP marked unknown asks for a state or city in an alert instead of closing
        // the screen.
        closeAlert("Please choose state or city")
        assertFalse(location.get().isFinishing)
        backTo(search)
        // No location was accepted, so the form's location text is still the empty one it started
        // with.
        assertEquals("", search.get().findViewById<TextView>(R.id.editText2).text.toString())
    }

    /**
     * A ZIP accepted first, then a second one typed and cancelled; the form must keep the first.
     */
    @Test
    fun aZipTypedThenCancelledLeavesTheLocationChosenBefore() {
        serve()
        val search = dentistSearch()
        chooseZip(search, "60614")
        val location = chooseLocation(search)
        location.get().findViewById<EditText>(R.id.etZipCode).setText("60302")
        HomeScreenTest.await("the typed ZIP looked up") { StateController.getInstance(app)!!.gLocationMaps }
        // Cancel closes the screen without Continue, so the typed ZIP is never applied to the
        // form.
        tap(location.get().findViewById(R.id.btnCancel))
        closed(location)
        backTo(search)
        // The text keeps city, state and ZIP of the first choice.
        assertEquals("Chicago, IL, 60614", search.get().findViewById<TextView>(R.id.editText2).text.toString())
    }

    @Test
    fun aCityOfSeveralZipsIsChosenWithoutOne() {
        serve()
        val search = dentistSearch()
        val location = chooseLocation(search)
        typeCity(location, "Chicago", "IL")
        continueFrom(location, search)
        // A city picked with its state and no ZIP gives only city and state, without the ZIP that
        // a ZIP search appends.
        assertEquals("Chicago, IL", search.get().findViewById<TextView>(R.id.editText2).text.toString())
    }

    @Test
    fun aGeocodingRefusalLeavesTheLocationScreenUsable() {
        serve()
        val location = chooseLocation(dentistSearch())
        typeCity(location, "Evanston", "IL")
        // The quota is cut after the states were loaded and the city typed, so only the lookup
        // that Continue starts is refused.
        server!!.geocodeQuota = 0
        tap(location.get().findViewById(R.id.btnContinue))
        closeAlert("you are over your quota - Google API")
        // greyOutLayout back to GONE, with the screen not finishing, is what leaves it usable
        // after the alert.
        assertEquals(View.GONE, location.get().findViewById<View>(R.id.greyOutLayout).visibility)
        assertFalse(location.get().isFinishing)
    }

    @Test
    fun noMatchesGiveAnEmptyList() {
        serve()
        val search = searchForm("60614", R.id.rb_ppo)
        // editText4 takes a name; this one matches no provider in the served data.
        search.get().findViewById<EditText>(R.id.editText4).setText("Nobody")
        tap(search.get().findViewById(R.id.btnSearch))
        // The list screen still opens, with no rows.
        assertEquals(emptyList<String>(), listed(opened(ProviderListActivity::class.java).get()))
    }

    @Test
    fun theServerOutOfReachAsksToCheckTheConnection() {
        serve()
        val search = searchForm("60614", R.id.rb_ppo)
        // Stopping here lets the form finish with the server's data, so only the search request
        // fails; clearing server keeps stop from stopping it a second time.
        server!!.stop()
        server = null
        tap(search.get().findViewById(R.id.btnSearch))
        closeAlert("Please check your internet connectivity")
        // After the alert no list screen was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anExpiredAppTokenIsRefused() {
        // With a lifetime of zero, each request with the app token is refused.
        serve(tokenLifetimeSeconds = 0)
        val search = dentistSearch()
        val location = chooseLocation(search)
        // The state list already fails, so the location screen opens with this alert and the ZIP
        // route is used instead of picking a state.
        closeAlert("Unable to get States list, please try after some time")
        location.get().findViewById<EditText>(R.id.etZipCode).setText("60614")
        continueFrom(location, search)
        // rb_ppo is tapped without choosePlan, which would wait for a network list.
        tap(search.get().findViewById(R.id.rb_ppo))
        tap(search.get().findViewById(R.id.btnSearch))
        // The refused search shows this alert and opens no list.
        closeAlert("Unable to execute request now. Please try after some time")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Searching managed care in either region starts a view intent of a partner site in place of
     * the list screen; started() with no class returns that intent.
     */
    @Test
    fun managedCareInNevadaOrTheMidAtlanticOpensThePartnerSite() {
        serve()
        val search = dentistSearch()
        chooseZip(search, "89101")
        tap(search.get().findViewById(R.id.rb_mdc))
        tap(search.get().findViewById(R.id.btnSearch))
        assertEquals("https://client.libertydentalplan.com/guardiannv", started().data.toString())
        // The plan stays chosen on the form, so only the location changes before the second
        // search.
        chooseZip(search, "22201")
        tap(search.get().findViewById(R.id.btnSearch))
        assertEquals("https://www.dominiondentists.com/", started().data.toString())
        // Each of the two searches started exactly one intent.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theCookCountyNetworkListsOnlyItsDentists() {
        serve()
        val search = searchForm("60614", R.id.rb_mdc)
        // The second network button; its label is checked first, so a change in the networks'
        // order fails here and not on the list.
        val network = search.get().findViewById<Button>(R.id.rb_network_2)
        assertEquals("Cook County Managed Dental Care", network.text.toString())
        tap(network)
        tap(search.get().findViewById(R.id.btnSearch))
        // Only that network's providers are listed, three dentists and one office, in this order.
        assertEquals(listOf("Alvarez, Maria L DDS", "Chen, Wei DDS", "Reyes, Samuel DDS", "Westside Community Dental Center"), listed(opened(ProviderListActivity::class.java).get()))
    }

    @Test
    fun aLanguageAloneIsNamedInTheFilterSummary() {
        serve()
        val list = searchAround("60614")
        // clickMenuItem fires the filter menu item as a tap on the toolbar would.
        shadowOf(list.get()).clickMenuItem(R.id.action_filter)
        val filter = opened(FilterProviderListActivity::class.java)
        // The two filters on by default are switched off, so the language is the only pick besides
        // the distance.
        tap(row(filter.get(), 0)) // Greater Savings Potential off
        tap(row(filter.get(), 5)) // Accepting New Patients off
        tap(row(filter.get(), 4)) // Languages
        tap(row(opened(ProviderDistanceOptionsActivity::class.java).get(), 3)) // Chinese
        // backTo resumes the filter screen under the options screen, the way a screen comes back
        // after the one over it closes.
        backTo(filter)
        tap(filter.get().findViewById(R.id.done_btn))
        closed(filter)
        backTo(list)
        // The summary names the default 10 miles and the language only, none of the switched-off
        // filters.
        assertEquals("Filter by:\n10 miles, Chinese", list.get().findViewById<TextView>(R.id.filter_text).text.toString())
        assertEquals(listOf("Chen, Wei DDS"), listed(list.get()))
    }

    @Test
    fun anOfficeWithNoDentistsListedAndDashedPhonesShowTheirRows() {
        serve()
        val list = searchAround("89014")
        // The office's rows end with the Providers heading and no dentist under it.
        val clinic = open(list.get(), "Henderson Community Dental Clinic", FacilityDetailsActivity::class.java).get()
        assertEquals(
            listOf("Henderson Community Dental Clinic", "Address | 240 S Water St, \nHenderson, NV, 89015", "Phone | (702) 555-0302", "Providers"),
            detailRows(clinic, R.id.recycler_view),
        )
        backTo(list)
        val dentist = open(list.get(), "Ortiz, Daniel DDS", ProviderDetailsActivity::class.java).get()
        // The phone is a dentist's third row; its number must come out in this form.
        assertEquals("Phone | (702) 555-0201", detailRows(dentist, R.id.recyclerView)[2])
    }

    @Test
    fun twoOfficesOfOneGroupAreSavedOnceEach() {
        serve()
        // The same home controller is kept, so backTo can return to it after the saves.
        val home = home()
        val list = searchAround("89014", home = home)
        // The first office is saved a second time; the saved list must still show it once.
        for (office in listOf("Desert Springs Dental Group", "Henderson Community Dental Clinic", "Desert Springs Dental Group")) {
            shadowOf(open(list.get(), office, FacilityDetailsActivity::class.java).get()).clickMenuItem(R.id.action_save)
            // Every save, the repeat too, confirms with the same alert.
            closeAlert("Office saved successfully")
            backTo(list)
        }
        backTo(home)
        // The home screen's second row opens the saved offices as a list.
        tap(row(home.get(), 1))
        assertEquals(listOf("Desert Springs Dental Group", "Henderson Community Dental Clinic"), listed(opened(ProviderListActivity::class.java).get()))
    }

    @Test
    fun listRowsBookOnlineAndExplainTheirMarks() {
        serve()
        // The list of the rb_elite plan holds the rows with both marks and the one with online
        // booking.
        val list = searchAround("60614", R.id.rb_elite).get()
        val names = listed(list)
        // The mark on a row; a tap on it explains that mark in an alert.
        fun mark(name: String) = row(list, names.indexOf(name)).findViewById<TextView>(R.id.discount_type)
        tap(mark("Byrne, Thomas DDS"))
        closeAlert("Dentist participates in the Guardian network through an arrangement with another network (\"Partner Network\").")
        tap(mark("Okafor, James DMD"))
        closeAlert("Dentists has agreed to accept a discount off their submitted fee. Services provided will typically be processed based on the non-preferred provider (Non-PPO) benefits.")
        // The booking link first asks for a confirmation, whose OK starts a view intent of the
        // office's booking address.
        tap(row(list, names.indexOf("Alvarez, Maria L DDS")).findViewById(R.id.llOnlineBooking))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK))
        assertEquals("https://booking.example/lakeshore-family-dental", started().data.toString())
    }
}
