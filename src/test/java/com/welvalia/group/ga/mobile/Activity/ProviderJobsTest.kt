/*
 * Drives the provider flows end to end under Robolectric through the ProviderScreens helpers. Each
 * test starts from the home screen or a ZIP search, taps rows and menu items, and asserts on the
 * texts and intents the screens produce. A fresh StandInServer on port 8080 serves each test, and
 * ProviderScreens.forgetAppState runs before and after each one, so saved providers and filters do
 * not carry over between tests. The expected names, distances and addresses are the ones the
 * server's DATA yields.
 */
package com.welvalia.group.ga.mobile.Activity

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.alert
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.backTo
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.chooseLocation
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.choosePlan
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
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.rowCount
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.searchAround
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.started
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.swipeLeft
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.tap
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.texts
import com.welvalia.group.ga.mobile.Activity.ProviderScreens.typeCity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionLandingPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The newer app's provider jobs, run from the home screen as a user runs them, against the
 * stand-in server (the home screen and its maintenance notice are HomeScreenTest's).
 */
@RunWith(RobolectricTestRunner::class)
class ProviderJobsTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // Clearing before as well as after means each test starts empty, whatever ran earlier in
        // the same process.
        ProviderScreens.forgetAppState()
        server = StandInServer(StandInServer.DATA, 3600).start(8080)
    }

    @After
    fun stop() {
        // Stopping frees port 8080 for the next test's server.
        server.stop()
        ProviderScreens.forgetAppState()
    }

    @Test
    fun findADentistListsTheMatchesNearestFirst() {
        // searchAround returns the list screen's controller, and get() returns its activity.
        val list = searchAround("60614").get()
        // The matches come nearest first, so this list pins the sort order as well as the set of
        // matches.
        assertEquals(listOf("Alvarez, Maria L DDS", "Kim, Grace DDS", "Chen, Wei DDS", "Reyes, Samuel DDS", "Westside Community Dental Center", "Hayes, Robert DDS"), listed(list))
        // textView11 in the first row holds that match's distance text.
        assertEquals("0.7 miles", row(list, 0).findViewById<TextView>(R.id.textView11).text.toString())
    }

    @Test
    fun aCityAndStateIsWhereTheSearchLooks() {
        val search = dentistSearch()
        val location = chooseLocation(search)
        typeCity(location, "Evanston", "IL")
        continueFrom(location, search)
        // Continuing from the location screen carries Evanston's ZIP back into the search field as
        // "Evanston, IL, 60201".
        assertEquals("Evanston, IL, 60201", search.get().findViewById<TextView>(R.id.editText2).text.toString())
        // Picks the PPO plan before tapping Search.
        choosePlan(search, R.id.rb_ppo)
        tap(search.get().findViewById(R.id.btnSearch))
        // Hayes comes first from Evanston, while he comes last in the 60614 search.
        assertEquals("Hayes, Robert DDS", listed(opened(ProviderListActivity::class.java).get()).first())
    }

    @Test
    fun filterSearchesAgainAndShowsTheFilters() {
        // Kept as a controller so the test can return to this screen later with backTo.
        val list = searchAround("60614")
        shadowOf(list.get()).clickMenuItem(R.id.action_filter)
        val filter = opened(FilterProviderListActivity::class.java)
        // Row indexes follow the filter screen's order: row 0 is Greater Savings Potential and row
        // 4 opens Languages.
        tap(row(filter.get(), 0)) // Greater Savings Potential off
        tap(row(filter.get(), 4)) // Languages
        val languages = opened(ProviderDistanceOptionsActivity::class.java)
        // Row 2 of the languages list is Spanish.
        tap(row(languages.get(), 2)) // Spanish
        backTo(filter)
        tap(filter.get().findViewById(R.id.done_btn))
        // Done closes the filter screen, and the list then searches again.
        closed(filter)
        backTo(list)
        // With Spanish picked and Greater Savings Potential off, three of the six matches remain,
        // still nearest first.
        assertEquals(listOf("Alvarez, Maria L DDS", "Reyes, Samuel DDS", "Westside Community Dental Center"), listed(list.get()))
        // The summary names two filters and counts any further ones as "+N more".
        assertEquals("Filter by:\nAccepting New Patients, 10 miles, +1 more", list.get().findViewById<TextView>(R.id.filter_text).text.toString())
    }

    @Test
    fun providerDetailsShowTheDentistAndCallTheOffice() {
        val details = open(searchAround("60614").get(), "Alvarez, Maria L DDS", ProviderDetailsActivity::class.java).get()
        // Each row is read as label | value; dropLast(1) leaves the last row out of the
        // comparison.
        assertEquals(
            listOf(
                "Alvarez, Maria L DDS | SPC ID #: PCD40101",
                "Office |  LAKESHORE FAMILY DENTAL\n2350 N Clark StSuite 200\n Chicago, IL, 60614",
                "Phone | (312) 555-0101",
                "Specialties | General Dentist",
                "Networks Accepted | Dental PPO Network~PPO Select Network",
                "Provider Tier | Tier 1",
                "Office Status | Accepting New Patients",
                "Languages Spoken | English\nSpanish",
                "Credit Cards Accepted | Yes",
                "Accessible Location | Yes",
            ),
            detailRows(details, R.id.recyclerView).dropLast(1),
        )
        // Row 2 is the phone; tapping it starts a dial intent with the digits only, so (312)
        // 555-0101 becomes tel:3125550101.
        tap(row(details, 2, R.id.recyclerView))
        assertEquals("tel:3125550101", started().data.toString())
    }

    @Test
    fun facilityDetailsListTheOfficesDentists() {
        val details = open(searchAround("60302").get(), "Westside Community Dental Center", FacilityDetailsActivity::class.java).get()
        // The title reads Office Details, and the facility's name appears as the first row.
        assertEquals("Office Details", details.title)
        // A name row, the address and phone, a Providers heading, then one row per associate
        // provider with their specialty.
        val rows = listOf("Westside Community Dental Center", "Address | 1100 Lake St, \nOak Park, IL, 60301", "Phone | (708) 555-0201", "Providers", "Reyes, Samuel DDS | General Dentist", "Haddad, Leila DMD | Pediatric Dentist")
        assertEquals(rows, detailRows(details, R.id.recycler_view))
        // The rows bound again on holders that other rows used, as when the list scrolls.
        details.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.notifyDataSetChanged()
        assertEquals(rows, detailRows(details, R.id.recycler_view))
    }

    @Test
    fun directionsOpenFromTheAddressAndHandTurnByTurnToTheMapsApp() {
        val details = open(searchAround("60614").get(), "Alvarez, Maria L DDS", ProviderDetailsActivity::class.java).get()
        // Row 1 is the office address; tapping it opens the directions screen.
        tap(row(details, 1, R.id.recyclerView))
        val directions = opened(ProviderLocationInstructionActivity::class.java).get()
        assertEquals("Provider Location", directions.supportActionBar!!.title)
        // The route list waits for the map (onMapReady), which needs Google Play services.
        shadowOf(directions).clickMenuItem(R.id.action_settings)
        val maps = started()
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // saddr is the start and daddr the destination, each written as lat,lng.
        assertEquals("http://maps.google.com/maps?saddr=41.9227,-87.6533&daddr=41.9247,-87.6403", maps.data.toString())
    }

    @Test
    fun aSavedDentistIsUnderSavedDentists() {
        val home = home()
        // Passing home lets the test return to this same home screen later.
        val details = open(searchAround("60614", home = home).get(), "Kim, Grace DDS", ProviderDetailsActivity::class.java)
        shadowOf(details.get()).clickMenuItem(R.id.action_save)
        closeAlert("Provider saved successfully")
        shadowOf(details.get()).clickMenuItem(R.id.action_save)
        // A second save of the same dentist shows this notice, and the list below shows that no
        // second entry was stored.
        closeAlert("Provider is already saved")
        shadowOf(details.get()).clickMenuItem(R.id.action_home)
        backTo(home)
        // Row 1 of home is Saved Dentists.
        tap(row(home.get(), 1))
        assertEquals(listOf("Kim, Grace DDS"), listed(opened(ProviderListActivity::class.java).get()))
    }

    @Test
    fun savedDentistsOpenOneAndASwipeDeletesIt() {
        val home = home()
        tap(row(home.get(), 1))
        // With nothing saved, Saved Dentists shows an alert instead of opening a list.
        closeAlert("No Saved Providers")
        val office = open(searchAround("60302", home = home).get(), "Westside Community Dental Center", FacilityDetailsActivity::class.java)
        shadowOf(office.get()).clickMenuItem(R.id.action_save)
        closeAlert("Office saved successfully")
        shadowOf(office.get()).clickMenuItem(R.id.action_home)
        backTo(home)
        tap(row(home.get(), 1))
        val saved = opened(ProviderListActivity::class.java)
        // The saved list reuses ProviderListActivity under its own title.
        assertEquals("Saved Dentist", saved.get().supportActionBar!!.title)
        val reopened = open(saved.get(), "Westside Community Dental Center", FacilityDetailsActivity::class.java).get()
        // A saved office reopens with its full details.
        assertEquals("Westside Community Dental Center", detailRows(reopened, R.id.recycler_view).first())
        backTo(saved)
        swipeLeft(saved.get(), 0)
        // A left swipe asks for confirmation; the negative button keeps the row.
        tap(alert("Are you sure you want to delete?").getButton(AlertDialog.BUTTON_NEGATIVE))
        assertEquals(1, rowCount(saved.get()))
        swipeLeft(saved.get(), 0)
        // Closed this way, the alert's row is deleted, as the count of 0 shows.
        closeAlert("Are you sure you want to delete?")
        assertEquals(0, rowCount(saved.get()))
        tap(row(home.get(), 1))
        // Once the last entry is deleted, the empty alert returns.
        closeAlert("No Saved Providers")
    }

    @Test
    fun findVisionProvidersOpensEachNetworksSearch() {
        // Row 2 of home is Find Vision Providers.
        tap(row(home().get(), 2))
        val vision = opened(FindVisionProviderActivity::class.java).get()
        // drop(2) skips the screen's first two texts, leaving the three network names in layout
        // order.
        assertEquals(listOf("Davis Vision", "Guardian Vision", "VSP"), texts(vision.window.decorView).drop(2))
        tap(vision.findViewById(R.id.davis_vision))
        // Davis and Guardian open web pages by URL, while VSP opens a screen inside the app.
        assertEquals("https://www.davisvision.example/find-a-provider", started().data.toString())
        tap(vision.findViewById(R.id.guardian_vision))
        assertEquals("https://www.guardianvision.example/find-a-provider", started().data.toString())
        tap(vision.findViewById(R.id.vsp))
        // Only the target class is checked for VSP; no URL is involved.
        assertTrue(started(VisionLandingPageActivity::class.java).component != null)
    }
}
