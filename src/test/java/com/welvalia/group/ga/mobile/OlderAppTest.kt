/*
 * Runs the older version's screens from GALandingPageActivity under LegacyHttpRunner, against one
 * StandInServer served over TLS on port 443 for the whole class. Each screen is built from the
 * intent that the previous step started, so every step depends on the one before having started
 * exactly that screen. Static state is reset before each test: masterData, the DWREngine singleton
 * and the ORMLite helper, while landing stores the terms flag in user_conditions. Since WebViews
 * here run no script, the Find a Provider tests act for each page: loadDwrPage feeds the hidden
 * DWR page's loads to the engine, answerDwr posts the engine's last javascript: call to the server
 * and hands the reply back, and fromPage makes each bridge call on its own thread before draining
 * the main looper.
 */
package com.welvalia.group.ga.mobile

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.maps.GeoPoint
import com.google.android.maps.MapView
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.welvalia.group.ga.mobile.Activity.HomeScreenTest.Companion.await
import com.welvalia.group.ga.mobile.common.activity.AgreementActivity
import com.welvalia.group.ga.mobile.common.activity.UpdateAppActivity
import com.welvalia.group.ga.mobile.fap.common.GAItemizedOverlay
import com.welvalia.group.ga.mobile.fap.common.activity.DirectionsActivity
import com.welvalia.group.ga.mobile.fap.common.activity.FAPBaseActivity
import com.welvalia.group.ga.mobile.fap.common.activity.MapsActivity
import com.welvalia.group.ga.mobile.fap.common.activity.WebSearchGPSActivity
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalLandingPageActivity
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalProviderDetailsActivity
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalProviderListActivity
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalSavedProviderListActivity
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalSearchPointCut
import com.welvalia.group.ga.mobile.fap.dental.activity.DentalWebSearchActivity
import com.welvalia.group.ga.mobile.fap.dwr.DWREngine
import com.welvalia.group.ga.mobile.fap.landing.FAPLandingPageActivity
import com.welvalia.group.ga.mobile.fap.utils.FAPCommonUtils
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionLandingPageActivity
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionProviderDetailsActivity
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionProviderListActivity
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionSavedProviderListActivity
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionSearchPointCut
import com.welvalia.group.ga.mobile.fap.vision.activity.VisionWebSearchActivity
import com.welvalia.group.ga.mobile.landing.activity.GALandingPageActivity
import com.welvalia.group.ga.mobile.member.landing.activity.MemberIDCardPrintActivity
import com.welvalia.group.ga.mobile.member.landing.activity.MemberIDCardsPdfActivity
import com.welvalia.group.ga.mobile.member.landing.activity.MemberLandingPageActivity
import com.welvalia.group.ga.mobile.util.MapLocation
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import kotlin.concurrent.thread
import org.json.JSONArray
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The older version's jobs, started from its landing page against the stand-in server (https, port 443). */
@RunWith(LegacyHttpRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS (the stand-in server) fails with Conscrypt first
class OlderAppTest {
    /**
     * One server serves every test in the class and stops after the last; the test of an
     * unreachable service stops it and starts a new one in its finally block.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // 443 is the default https port, which is why answerDwr can post to the server without
            // naming a port.
            server = StandInServer(StandInServer.DATA, 3600).startTls(443)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * The Robolectric application, whose shadow holds the started intents and whose assets and
     * strings the tests read.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences holding the accepted flag, which decides whether the landing page shows
     * itself or starts AgreementActivity.
     */
    private val prefs get() = app.getSharedPreferences("user_conditions", Context.MODE_PRIVATE)

    /**
     * Waits for the next started intent and asserts that it is for cls; an intent of another class
     * fails the test instead of being skipped.
     */
    private fun started(cls: Class<*>) = await(cls.simpleName) {
        shadowOf(app).nextStartedActivity?.also { assertEquals(cls.name, it.component?.className) }
    }

    /**
     * Only the latest alert is checked, so an alert with this message behind a newer one is not
     * found.
     */
    private fun alert(message: String) = await("alert '$message'") {
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).message?.toString() == message }
    }

    private fun landing(): GALandingPageActivity {
        // The flag marks the terms accepted, so setup shows the landing page instead of starting
        // the agreement screen first.
        prefs.edit().putBoolean("accepted", true).commit()
        return Robolectric.buildActivity(GALandingPageActivity::class.java).setup().get()
    }

    /** Fills the landing page's login dialog and sends it. */
    private fun logIn(landing: GALandingPageActivity, user: String, password: String) {
        // ll_idcard_btn opens the login dialog, which is then looked for among the shown alerts.
        landing.findViewById<Button>(R.id.ll_idcard_btn).performClick()
        // The latest alert counts only once it holds the username field, which tells the login
        // dialog from any other alert.
        val dialog = await("login dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.findViewById<EditText>(R.id.username) != null } }
        dialog.findViewById<EditText>(R.id.username).setText(user)
        dialog.findViewById<EditText>(R.id.password).setText(password)
        // Sending leads either to an invalid_login alert or to MemberLandingPageActivity being
        // started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun cards(): MemberLandingPageActivity {
        // The credentials that the member login test shows the server accepts.
        logIn(landing(), "patsample", "Sample#2026")
        // The member screen is built from the intent that the login started, as the app would have
        // opened it.
        return Robolectric.buildActivity(MemberLandingPageActivity::class.java, started(MemberLandingPageActivity::class.java)).setup().get()
    }

    /** The status that System.exit was called with inside the block, or null. */
    private fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is granted, so the code in the block and the reset in finally
            // are not refused.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                // The code is recorded before the throw, which stops the exit and leaves the JVM
                // running.
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            // A SecurityException from checkExit ends the block early; it is caught and dropped,
            // since the recorded status is the result.
            block()
        } catch (e: SecurityException) {
        } finally {
            // Removed in finally, so a failure inside the block still leaves no manager for later
            // tests.
            System.setSecurityManager(null)
        }
        // Null when the block never called System.exit.
        return status
    }

    /**
     * Terms on a first run: Disagree exits with status 0 and stores nothing; Agree stores the flag
     * and restarts the landing page, which does not ask again.
     */
    @Test
    fun termsOnFirstRunDisagreeExitsAndAgreeIsStoredAndShowsTheLanding() {
        // No accepted flag yet, so the landing page starts AgreementActivity, whose intent is
        // reused for both answers.
        Robolectric.buildActivity(GALandingPageActivity::class.java).setup()
        val terms = started(AgreementActivity::class.java)

        Robolectric.buildActivity(AgreementActivity::class.java, terms).setup()
        // The agreement screen shows its terms in an alert; Disagree is its negative button.
        val disagree = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
        // The looper is drained inside the block, because the exit runs from work that the click
        // posted.
        assertEquals(0, exitStatus { disagree.performClick(); shadowOf(Looper.getMainLooper()).idle() })
        assertFalse(prefs.getBoolean("accepted", false))

        // A second agreement screen from the same intent, for the Agree path.
        Robolectric.buildActivity(AgreementActivity::class.java, terms).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("accepted", false))
        // Agree starts the landing page; a new landing page then starts nothing, the stored flag
        // skipping the terms.
        started(GALandingPageActivity::class.java)
        Robolectric.buildActivity(GALandingPageActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anOutdatedVersionGetsTheUpdateNoticeAndTheCurrentOneNone() {
        // The package info that the app reads its own versionName from, changed in place for each
        // half of the test.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "0.9"
        // With this versionName the landing page starts UpdateAppActivity.
        landing()
        val update = Robolectric.buildActivity(UpdateAppActivity::class.java, started(UpdateAppActivity::class.java)).setup().get()
        assertEquals("A new version of the app is available. Please update.", update.findViewById<TextView>(R.id.app_message).text.toString())
        update.findViewById<Button>(R.id.app_store_btn).performClick()
        // The store button opens the address in ga_playstore_url.
        assertEquals(Uri.parse(app.getString(R.string.ga_playstore_url)), shadowOf(app).nextStartedActivity.data)

        info.versionName = "1.0"
        val current = landing()
        // GAAppStatus is run directly and waited on with get, so the version check has finished
        // before the looper drains and the test looks for a started screen.
        current.GAAppStatus().execute().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun memberLoginListsTheCardsByGroupAndRefusesAWrongPasswordOrAnEmptyField() {
        val landing = landing()
        // A wrong password shows invalid_login; the alert is dismissed so the next login dialog
        // becomes the latest alert.
        logIn(landing, "patsample", "wrong")
        alert(app.getString(R.string.invalid_login)).dismiss()
        // An empty user name gets the same alert.
        logIn(landing, "", "Sample#2026")
        alert(app.getString(R.string.invalid_login)).dismiss()
        // Neither refused login started a screen.
        assertNull(shadowOf(app).nextStartedActivity)

        logIn(landing, "patsample", "Sample#2026")
        val cards = Robolectric.buildActivity(MemberLandingPageActivity::class.java, started(MemberLandingPageActivity::class.java)).setup().get()
        val list = cards.findViewById<ExpandableListView>(R.id.ExpList)
        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
        // The header greets the member by the name that the server returned.
        assertEquals("Hello Pat Sample", text(list, R.id.headerText))
        val adapter = list.expandableListAdapter
        // One group, whose children are the dental and vision cards in this order.
        assertEquals(1, adapter.groupCount)
        assertEquals("Group ID: 00712345", text(adapter.getGroupView(0, true, null, list), R.id.tvGroup))
        assertEquals(listOf("Dental ID Card", "Vision ID Card"), (0 until adapter.getChildrenCount(0)).map { text(adapter.getChildView(0, it, false, null, list), R.id.tvChild) })
    }

    @Test
    fun aCardPdfIsDownloadedThenViewedEmailedAndPrinted() {
        val cards = cards()
        app.applicationInfo.targetSdkVersion = 24 // from 24 on, a file readable by all apps can't be written
        cards.findViewById<ExpandableListView>(R.id.ExpList).performItemClick(null, 2, 0) // header, group, dental card
        val opened = started(MemberIDCardsPdfActivity::class.java)
        // The PDF screen is told the downloaded file's name, relative to filesDir.
        val file = File(app.filesDir, opened.getStringExtra("filename")!!)
        // The saved bytes equal the card file that the server serves for this group.
        assertArrayEquals(StandInServer.DATA.resolve("card-00712345-DEN.pdf").toFile().readBytes(), file.readBytes())

        val pdf = Robolectric.buildActivity(MemberIDCardsPdfActivity::class.java, opened).setup().get()
        // Each share goes out through a chooser; the wrapped intent must carry the action and a
        // read grant for the content URI.
        fun chosen(action: String): Intent = shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { inner ->
                assertEquals(action, inner.action)
                assertTrue(inner.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            }
        }
        // Setting up the PDF screen starts the viewer chooser on its own, before any button is
        // tapped.
        val view = chosen(Intent.ACTION_VIEW)
        assertEquals(FileProvider.getUriForFile(app, "${app.packageName}.provider", file), view.data) // other apps read it through the FileProvider
        assertEquals("application/pdf", view.type)

        pdf.findViewById<Button>(R.id.idcard_email_btn).performClick()
        val email = chosen(Intent.ACTION_SEND)
        // The mail attaches the same content URI that the viewer got.
        assertEquals(view.data, email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("application/pdf", email.type)

        pdf.findViewById<Button>(R.id.idcard_print_btn).performClick()
        // Printing opens the app's own print screen with a file URI, not a chooser.
        val print = started(MemberIDCardPrintActivity::class.java)
        assertEquals(Uri.fromFile(file), print.data)
        // The print screen's title names the card.
        assertEquals("Lumen ID Card", Robolectric.buildActivity(MemberIDCardPrintActivity::class.java, print).setup().get().title)

        pdf.onBackPressed()
        // Back on the PDF screen deletes the downloaded file.
        assertFalse(file.exists())
    }

    // Find a Provider. WebViews run no JavaScript here, so the tests play the pages' part:
    // they load what a WebView was given (from the stand-in or the assets) and call the bridges that
    // the screens register as the pages' scripts would, from a thread of their own as a WebView does.

    @Before
    fun forgetFindAProvider() {
        // Clearing masterData makes each test fetch the master data anew through DWR.
        FAPBaseActivity.masterData = null
        // The engine is a private static singleton; clearing it by reflection makes the next Find
        // a Provider screen create a new engine with a new hidden WebView.
        DWREngine::class.java.getDeclaredField("dwrEngine").apply { isAccessible = true }.set(null, null)
        // Drops the ORMLite helper held from an earlier test, so the next screen gets one for this
        // test's application.
        OpenHelperManager.setHelper(null)
    }

    /**
     * Builds and sets up the screen of cls from the intent that the last step must have started.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, started(cls)).setup().get()

    /**
     * The hidden WebView inside the current DWREngine singleton, read by reflection; it exists
     * only once a Find a Provider screen has created the engine.
     */
    private val engineView: WebView
        get() = DWREngine::class.java.getDeclaredField("webView").apply { isAccessible = true }
            .get(DWREngine::class.java.getDeclaredField("dwrEngine").apply { isAccessible = true }.get(null)) as WebView
    /**
     * The engine object registered as that WebView's JSONResponse bridge, the same one a page
     * script would call.
     */
    private val engine get() = shadowOf(engineView).getJavascriptInterface("JSONResponse") as DWREngine

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A page's script calls a bridge: on another thread, then the UI thread works. */
    private fun fromPage(call: () -> Unit) {
        // join waits for the bridge call to return, then idle runs what it posted to the main
        // thread, so results are on screen before the test reads them.
        thread { call() }.join()
        idle()
    }

    /**
     * The hidden DWR page loads INDEX_URL (or fails to) and the engine asks whether it defined dwr,
     * as often as the engine loads it (its first call on loading reloads it).
     */
    private fun loadDwrPage() {
        // INDEX_URL names the page that the engine loads into its hidden WebView.
        val url = app.getString(R.string.INDEX_URL)
        // Each pass answers one load; the loop ends when the engine's last load is something else,
        // such as a javascript: call.
        while (shadowOf(engineView).lastLoadedUrl == url) {
            // The page is read from the server in place of the WebView; with the server down, the
            // IOException turns into a connect error for the engine.
            val page = try { URL(url).readText() } catch (e: IOException) { null }
            if (page == null) engine.onReceivedError(engineView, WebViewClient.ERROR_CONNECT, "unreachable", url)
            // onPageFinished follows an error as well, as a WebView sends it after a failed load
            // too.
            engine.onPageFinished(engineView, url)
            // dwr counts as defined only if the page was read and contains its definition;
            // otherwise the engine hears "undefined".
            fromPage { engine.dwrEngineResonse(if (page != null && "var dwr =" in page) "object" else "undefined") }
        }
    }

    /** The DWR page's script runs the engine's last call: posts it to the stand-in, the reply to the callback. */
    private fun answerDwr() {
        // The engine's last load is the javascript: call that the DWR page would run.
        val sent = shadowOf(engineView).lastLoadedUrl
        // The first group is the object and method, the second the argument text before the
        // options; for javascript:a.b('x','y',{async… they are a.b and 'x','y',.
        val call = Regex("""^javascript:(\w+\.\w+)\((.*)\{async""").find(sent)?.groupValues ?: error("No call: $sent")
        // One single-quoted literal, with backslash escapes inside, followed by a comma.
        val literal = """'((?:[^'\\]|\\.)*)',"""
        // The argument text must consist of such literals alone; anything else ends the test with
        // the loaded call in the message.
        if (!Regex("($literal)*").matches(call[2])) error("Not JavaScript: $sent")
        // Each literal loses its escaping backslashes, so 'a\'b' is sent as a'b; the values go out
        // as a JSON array.
        val args = JSONArray(Regex(literal).findAll(call[2]).map { it.groupValues[1].replace(Regex("""\\(.)"""), "$1") }.toList())
        // The call's object and method form the path, under which the server answers as the DWR
        // service would.
        val post = URL("https://127.0.0.1/GAMobileFAP/dwr/call/" + call[1]).openConnection() as HttpURLConnection
        post.doOutput = true
        post.outputStream.use { it.write(args.toString().toByteArray()) }
        val reply = post.inputStream.use { it.readBytes().decodeToString() }
        // The reply reaches the engine as the page's callback would hand it.
        fromPage { engine.processJSONResonse(reply) }
    }

    /** Landing, then Find a Provider with its DWR page loaded and the master data fetched. */
    private fun findAProvider(): FAPLandingPageActivity {
        // The landing page's Find a Provider button starts FAPLandingPageActivity.
        landing().findViewById<Button>(R.id.ll_fap_btn).performClick()
        return open(FAPLandingPageActivity::class.java).also {
            // The DWR page is loaded first; answerDwr then answers the master-data call that the
            // engine makes once dwr is defined.
            loadDwrPage()
            answerDwr()
        }
    }

    /**
     * Find a Provider, then its dental button; the dental landing page is built from the started
     * intent.
     */
    private fun dentalLanding() = findAProvider().run {
        findViewById<Button>(R.id.ll_den_btn).performClick()
        open(DentalLandingPageActivity::class.java)
    }

    /**
     * The same path through the vision button.
     */
    private fun visionLanding() = findAProvider().run {
        findViewById<Button>(R.id.ll_vis_btn).performClick()
        open(VisionLandingPageActivity::class.java)
    }

    /**
     * The search, GPS and directions screens all keep their page in a WebView of this id.
     */
    private fun webView(activity: Activity) = activity.findViewById<WebView>(R.id.webView)

    /** A dental search page sends its 14 fields to dentalSearch.searchProviderList; the reply follows. */
    private fun searchDentists(landing: Activity, page: Int, vararg fields: String) {
        // page is dl_location or dl_dentistName; each opens DentalWebSearchActivity with its own
        // search page.
        landing.findViewById<Button>(page).performClick()
        // The page's script reaches the app through the bridge registered as dentalSearch.
        val bridge = shadowOf(webView(open(DentalWebSearchActivity::class.java))).getJavascriptInterface("dentalSearch") as DentalSearchPointCut
        fromPage { bridge.searchProviderList(arrayOf(*fields)) }
        // The bridge makes a DWR call; answering it starts the list screen.
        answerDwr()
    }

    /** The vision search page sends its 11 fields to visionSearch.searchProviderList; the list follows. */
    private fun searchVision(landing: Activity, vararg fields: String): ListView {
        // vision_provider_name opens the vision search page, whose bridge is registered as
        // visionSearch.
        landing.findViewById<Button>(R.id.vision_provider_name).performClick()
        val bridge = shadowOf(webView(open(VisionWebSearchActivity::class.java))).getJavascriptInterface("visionSearch") as VisionSearchPointCut
        fromPage { bridge.searchProviderList(arrayOf(*fields)) }
        answerDwr()
        // The reply starts the list screen, whose ListView is returned.
        return open(VisionProviderListActivity::class.java).findViewById(R.id.listView)
    }

    /** Dentists of the DHMO plan within 5 miles of the Loop, nearest first. */
    private fun loopDentists(): ListView {
        // The third and fourth fields carry the point, the fifth the miles and the eighth the
        // plan; the others stay empty.
        searchDentists(dentalLanding(), R.id.dl_location, "", "", "41.8858", "-87.6181", "5", "", "", "DHMO", "", "", "", "", "", "")
        return open(DentalProviderListActivity::class.java).findViewById(R.id.listView)
    }

    private fun alvarez(): DentalProviderDetailsActivity {
        // Position 1 is the second and farther dentist of loopDentists; a tap asks for the details
        // over DWR.
        loopDentists().performItemClick(null, 1, 0)
        answerDwr()
        return open(DentalProviderDetailsActivity::class.java)
    }

    /**
     * Footer views are left out; getView builds a fresh row view for each position, so the texts
     * come from the adapter's data, trimmed.
     */
    private fun rows(list: ListView, id: Int) = (0 until list.adapter.count - list.footerViewsCount)
        .map { list.adapter.getView(it, null, list).findViewById<TextView>(id).text.toString().trim() }

    /**
     * For each landing page, both search buttons open the bundled page they name, and the page's
     * lists are filled from the master data once it has loaded.
     */
    @Test
    fun findAProviderOpensTheDentalAndVisionSearchPagesWithTheListsOfTheMasterData() {
        val fap = findAProvider()
        assertEquals("Find a Provider", fap.findViewById<TextView>(R.id.activity_title).text.toString())
        val pages = listOf(
            Triple(R.id.ll_den_btn, DentalLandingPageActivity::class.java, mapOf(R.id.dl_location to R.string.ASSET_GA_DENTAL_LOC_URL, R.id.dl_dentistName to R.string.ASSET_GA_DENTAL_PROLOC_URL)),
            Triple(R.id.ll_vis_btn, VisionLandingPageActivity::class.java, mapOf(R.id.vision_location to R.string.ASSET_GA_VISION_LOC_URL, R.id.vision_provider_name to R.string.ASSET_GA_VISION_PROLOC_URL)))
        for ((kind, screen, buttons) in pages) {
            fap.findViewById<Button>(kind).performClick()
            val landing = open(screen)
            for ((button, page) in buttons) {
                landing.findViewById<Button>(button).performClick()
                // The class of the started search screen is read from the intent, since each
                // button opens its own kind.
                val intent = shadowOf(app).nextStartedActivity
                @Suppress("UNCHECKED_CAST")
                val search = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                val url = app.getString(page)
                assertEquals(url, shadowOf(webView(search)).lastLoadedUrl)
                // Opening the asset fails if the page is not bundled under that path.
                app.assets.open(url.removePrefix("file:///android_asset/")).close()
                // Once the page has loaded, the app fills its lists.
                val scripts = mutableListOf<String>()
                // The page-finished handler is given a WebView that records each loadUrl instead
                // of running it, so the scripts can be compared.
                shadowOf(webView(search)).webViewClient.onPageFinished(object : WebView(search) {
                    override fun loadUrl(url: String) { scripts += url }
                }, url)
                // The last script fills the language list, whose codes begin as shown.
                assertTrue(scripts.last(), scripts.last().startsWith("javascript:handleSelectField(['AR','ZH','EN',"))
                // Each script names its field last: two fields for dental, four for vision.
                assertEquals(if (kind == R.id.ll_den_btn) listOf("#planSelected", "#languageSelect") else listOf("#planSelected", "#visionNetwork", "#servicesAvailable", "#languageSelect"),
                    scripts.map { it.substringAfterLast(",'").removeSuffix("');") })
                // The plan list is dental's first script; vision's second fills its networks, with
                // codes and shown names as separate arrays.
                assertEquals(if (kind == R.id.ll_den_btn) "javascript:handleSelectField(['DHMO','ELITE','PPO' ],['DHMO','ELITE','PPO' ],'#planSelected');"
                    else "javascript:handleSelectField(['VCN','CLR','VSN' ],['Choice Network','ClearView Network','Signature Plan Network' ],'#visionNetwork');", scripts[if (kind == R.id.ll_den_btn) 0 else 1])
            }
        }
    }

    /**
     * Links on a search page are handled by the app, each starting an intent instead of loading.
     */
    @Test
    fun theSearchPagesLinksOpenTheDisclaimerTheDialerAndMail() {
        findAProvider().findViewById<Button>(R.id.ll_den_btn).performClick()
        open(DentalLandingPageActivity::class.java).findViewById<Button>(R.id.dl_dentistName).performClick()
        val web = webView(open(DentalWebSearchActivity::class.java))
        fun follow(link: String): Intent {
            // true means the WebView does not load the link itself.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
            return shadowOf(app).nextStartedActivity
        }
        // The custom opendisclaimer: scheme opens the DISCLAIMER_URL page.
        assertEquals(Uri.parse(app.getString(R.string.DISCLAIMER_URL)), follow("opendisclaimer:").data)
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:8005550100"), follow("tel:8005550100").let { it.action to it.data })
        val mail = follow("mailto:help@example.com")
        // A mailto link becomes a plain-text ACTION_SEND, the address in EXTRA_EMAIL.
        assertEquals(Intent.ACTION_SEND to "text/plain", mail.action to mail.type)
        assertArrayEquals(arrayOf("help@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    /** A search page that sends the device's location (no screen of the older version extends it yet). */
    class GpsSearchPage : WebSearchGPSActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.GATitleTheme) // as the manifest gives the older version's screens
            super.onCreate(savedInstanceState)
        }

        /**
         * No bridge is registered; only the location and link handling of WebSearchGPSActivity
         * run.
         */
        override fun setPointCut() {}
    }

    /**
     * With no known location the page loads at once; the first fix is then sent to it as a
     * setLatLng script.
     */
    @Test
    fun aGpsSearchPageLoadsWithNoKnownLocationGetsTheFirstFixAndNamesTheMailRecipient() {
        // No location known at start, so the page can be given one only when a fix arrives.
        FAPLandingPageActivity.currentLocation = null
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Only the network provider is on, the source of the simulated fix.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val url = app.getString(R.string.ASSET_GA_DENTAL_LOC_URL)
        // The page to load comes in the url extra.
        val web = webView(Robolectric.buildActivity(GpsSearchPage::class.java, Intent(app, GpsSearchPage::class.java).putExtra("url", url)).setup().get())
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 41.875; longitude = -87.625 })
        idle()
        // The fix reaches the page as strings of its latitude and longitude.
        assertEquals("javascript:setLatLng('41.875','-87.625');", shadowOf(web).lastLoadedUrl)

        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "mailto:help@example.com"))
        assertArrayEquals(arrayOf("help@example.com"), shadowOf(app).nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun theSearchPagesAndTheDwrPageServeBundledFilesAndShowTheLoadingAgainAfterABackCancelledOne() {
        findAProvider().findViewById<Button>(R.id.ll_den_btn).performClick()
        open(DentalLandingPageActivity::class.java).findViewById<Button>(R.id.dl_dentistName).performClick()
        val search = webView(open(DentalWebSearchActivity::class.java))
        // The GPS page loads about:blank, enough here since only its client is checked.
        val gps = webView(Robolectric.buildActivity(GpsSearchPage::class.java, Intent(app, GpsSearchPage::class.java).putExtra("url", "about:blank")).setup().get())
        val script = app.assets.open("mobilehtmls/fpapp/FPContent/scripts/search.js").use { it.readBytes() }
        // The same checks run on the search page, the GPS page and the engine's hidden WebView,
        // each with its own client.
        for (web in listOf(search, gps, engineView)) {
            val client = shadowOf(web).webViewClient
            // A request for a server path is served from the bundled asset of the same script; the
            // String overload is the one called.
            @Suppress("DEPRECATION")
            val served = client.shouldInterceptRequest(web, "https://127.0.0.1/GAMobileFAP/FPContent/scripts/search.js")
            assertArrayEquals(script, served!!.data.use { it.readBytes() })

            // Starting a page shows a loading dialog; cancelling it is what Back does.
            client.onPageStarted(web, "about:blank", null)
            ShadowDialog.getLatestDialog().cancel() // Back
            client.onPageFinished(web, "about:blank")
            // After the cancelled load finishes, the WebView still takes input.
            assertTrue(web.isEnabled)
            client.onPageStarted(web, "about:blank", null)
            // The next page start shows the loading dialog again, so a cancel does not turn it off
            // for good.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            client.onPageFinished(web, "about:blank")
        }
    }

    @Test
    fun aDentalSearchListsTheNearestDentistsFirstAndOpensTheDetailsOfOne() {
        val list = loopDentists()
        // Each row's first text joins office, dentist and address lines; the nearer dentist comes
        // first.
        assertEquals(listOf("Chinatown Smiles Dental\nChen, Wei DDS\n2172 S Archer Ave\nChicago, IL 60616",
            "Lakeshore Family Dental\nAlvarez, Maria L DDS\n2350 N Clark St ,Suite 200\nChicago, IL 60614"), rows(list, R.id.provider_practice_name))
        // Distances are shown in miles with two decimals, nearest first.
        assertEquals(listOf("Distance: 2.37 miles", "Distance: 2.92 miles"), rows(list, R.id.distance))

        // The details list: name, then each labelled section, with office hours for every weekday.
        val details = alvarez().findViewById<ListView>(R.id.listView)
        assertEquals(listOf("Alvarez, Maria L DDS", "Address\n2350 N Clark St ,Suite 200\nChicago, IL 60614", "Phone\n3125550101",
            "Plans\nPPO\nDental PPO Network\nPCDID #PCD40101", "Office status\nAccepting new patients", "Gender\nFemale",
            "Languages\nEnglish\nSpanish", "Credit cards\nYes", "Handicap access\nYes",
            "Office hours\nMon: 8:00 AM - 5:00 PM\nTue: 8:00 AM - 5:00 PM\nWed: 8:00 AM - 7:00 PM\nThu: 8:00 AM - 5:00 PM\nFri: 8:00 AM - 3:00 PM\nSat: 9:00 AM - 1:00 PM\nSun: Information not available"),
            rows(details, R.id.provider_detail))
    }

    @Test
    fun aVisionSearchListsTheProvidersOfThePlanAndServiceAndOpensTheDetailsOfOne() {
        // State in the fourth field, plan in the ninth and service in the eleventh.
        val list = searchVision(visionLanding(), "", "", "", "IL", "", "", "", "", "CON", "", "Vision Plus")
        assertEquals(listOf("Stein, Rachel A OD\n2418 N Clark St\nChicago, IL 60614", "Lee, Hannah OD\n1603 Orrington Ave\nEvanston, IL 60201"),
            rows(list, R.id.provider_practice_name))
        // Position 2 is the footer after the two rows; a tap on it starts nothing.
        list.performItemClick(null, 2, 0) // the disclaimer footer
        assertNull(shadowOf(app).nextStartedActivity)

        // The second provider's details come over DWR.
        list.performItemClick(null, 1, 0)
        answerDwr()
        val details = open(VisionProviderDetailsActivity::class.java).findViewById<ListView>(R.id.listView)
        assertEquals(listOf("Lee, Hannah OD", "Address\n1603 Orrington Ave\nEvanston, IL 60201", "Phone\n8475550503", "Gender\nFemale",
            "Languages\nEnglish\nKorean", "Handicap access\nYes",
            "Office hours\nMon: 8:00 AM - 5:00 PM\nTue: Information not available\nWed: 8:00 AM - 5:00 PM\nThu: 8:00 AM - 5:00 PM\nFri: 8:00 AM - 5:00 PM\nSat: Information not available\nSun: Information not available"),
            rows(details, R.id.provider_detail))
    }

    @Test
    fun aVisionNetworkIsOfferedUnderItsOwnCodeWhichFindsItsProvider() {
        val landing = visionLanding()
        // getVisionNetworksJS holds two bracketed arrays, codes then names; from
        // ['VCN','CLR','VSN' ] the regex takes 'VCN','CLR','VSN' and the split gives VCN, CLR and
        // VSN.
        val (codes, names) = Regex("""\[(.*?) ]""").findAll(FAPCommonUtils.getVisionNetworksJS()).map { it.groupValues[1].split(",").map { v -> v.removeSurrounding("'") } }.toList()
        // The tenth field takes the network code found at the name's position.
        val list = searchVision(landing, "", "", "", "IL", "", "", "", "", "", codes[names.indexOf("ClearView Network")], "Vision Plus")
        assertEquals(listOf("Okoye, Amara OD\n1010 Lake St\nOak Park, IL 60302"), rows(list, R.id.provider_practice_name))
    }

    @Test
    fun aNameWithAnApostropheIsFound() {
        // The apostrophe reaches the DWR call escaped inside its quotes, which answerDwr unescapes
        // before posting.
        searchDentists(dentalLanding(), R.id.dl_dentistName, "", "O'Neil", "", "", "", "IL", "", "", "", "", "", "", "", "")
        assertEquals(listOf("O'Neil Family Dentistry\nO'Neil, Brendan DDS\n25 W Jefferson Ave\nNaperville, IL 60540"),
            rows(open(DentalProviderListActivity::class.java).findViewById(R.id.listView), R.id.provider_practice_name))
    }

    /** Delete, from a saved list's long-press menu, on a row. */
    private fun delete(list: Activity, position: Int) = list.onContextItemSelected(object : RoboMenuItem(R.id.ga_fap_list_delete_menu_item) {
        // The item's menu info names the row's position, as a long-press on that row would; the
        // View is only a target.
        override fun getMenuInfo() = AdapterView.AdapterContextMenuInfo(View(list), position, 0)
    })

    /**
     * A fresh menu is built through onCreateOptionsMenu and the save item's enabled state read
     * from it.
     */
    private fun canSave(details: Activity) = RoboMenu(details).also { details.onCreateOptionsMenu(it) }.findItem(R.id.ga_fap_save_menu_item).isEnabled

    /** Saves the details' provider twice, then lists the saved ones from the landing page. */
    private fun <T : Activity> saveAndList(details: Activity, again: String, landing: Activity, button: Int, saved: Class<T>): T {
        // Saving twice: the first save confirms, the second gets the kind's own message that the
        // provider is already there.
        assertTrue(canSave(details))
        shadowOf(details).clickMenuItem(R.id.ga_fap_save_menu_item)
        alert("Information saved.").dismiss()
        shadowOf(details).clickMenuItem(R.id.ga_fap_save_menu_item)
        alert(again).dismiss()
        // The landing page's saved-results button opens the saved list.
        landing.findViewById<Button>(button).performClick()
        return open(saved)
    }

    @Test
    fun dentalAndVisionProvidersAreSavedOnceListedOpenedAndDeleted() {
        val details = alvarez()
        // A new dental landing page, since its saved button is needed and none was kept from
        // alvarez.
        val dentalLanding = Robolectric.buildActivity(DentalLandingPageActivity::class.java).setup().get()
        val saved = saveAndList(details, "Information already saved.", dentalLanding, R.id.dl_savedResults, DentalSavedProviderListActivity::class.java)
        val rows = saved.findViewById<ListView>(R.id.listView)
        assertEquals(listOf("Lakeshore Family Dental\nAlvarez, Maria L DDS\n2350 N Clark St ,Suite 200\nChicago, IL 60614"), rows(rows, R.id.provider_practice_name))
        // A tap on the footer, past the one saved row, must not disturb the list.
        rows.performItemClick(null, 1, 0) // the disclaimer footer
        rows.performItemClick(null, 0, 0)
        val opened = started(DentalProviderDetailsActivity::class.java)
        // Details opened from the saved list can't be saved again: the save item is disabled.
        assertFalse(canSave(Robolectric.buildActivity(DentalProviderDetailsActivity::class.java, opened).setup().get()))
        delete(saved, 0)
        alert("Information Updated").dismiss()
        // The deleted row leaves the same ListView at once.
        assertEquals(listOf<String>(), rows(rows, R.id.provider_practice_name))
        dentalLanding.findViewById<Button>(R.id.dl_savedResults).performClick()
        // With nothing saved, the button shows this alert instead of opening the list.
        alert("No results found.").dismiss()

        val visionLanding = Robolectric.buildActivity(VisionLandingPageActivity::class.java).setup().get()
        // Han is sent in the fifth field; the first matching provider's details are opened.
        searchVision(visionLanding, "", "", "", "IL", "Han", "", "", "", "", "", "").performItemClick(null, 0, 0)
        answerDwr()
        val visionSaved = saveAndList(open(VisionProviderDetailsActivity::class.java), "Information already exists.", visionLanding,
            R.id.vision_savedResults, VisionSavedProviderListActivity::class.java)
        val visionRows = visionSaved.findViewById<ListView>(R.id.listView)
        assertEquals(listOf("Lee, Hannah OD\n1603 Orrington Ave\nEvanston, IL 60201"), rows(visionRows, R.id.provider_practice_name))
        visionRows.performItemClick(null, 1, 0) // the disclaimer footer
        // The footer tap starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        delete(visionSaved, 0)
        alert("Information Updated").dismiss()
        visionLanding.findViewById<Button>(R.id.vision_savedResults).performClick()
        alert("No results found.").dismiss()
    }

    /** A finger's tap on the map at a point. */
    private fun tap(map: MapView, point: GeoPoint) {
        // The point's pixel on the current map; DOWN and UP there, 50 ms apart, make a tap.
        val pixel = map.projection.toPixels(point, null)
        val time = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, pixel.x.toFloat(), pixel.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, pixel.x.toFloat(), pixel.y.toFloat(), 0))
        idle()
    }

    /** The map of the list's first dentist, GPS the only location provider; the DWR page answers its point. */
    private fun openDentistMap(): MapsActivity {
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS is the only enabled provider, so the map's current location comes from GPS fixes
        // alone.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val list = loopDentists()
        // The second row's map button; the view comes straight from the adapter, with the listener
        // the adapter set.
        list.adapter.getView(1, null, list).findViewById<ImageButton>(R.id.map_directions_image).performClick()
        return open(MapsActivity::class.java).also { answerDwr() } // the provider's point, from its address
    }

    @Test
    fun theMapShowsTheProviderAndTheCurrentLocationAndLeadsToDirections() {
        val maps = openDentistMap()
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val map = maps.findViewById<MapView>(R.id.mapview)
        // The title of each popup that the map holds as a child view.
        fun popups() = (0 until map.childCount).map { map.getChildAt(it).findViewById<TextView>(R.id.map_popup_title).text.toString() }
        // Before any fix only the provider's popup shows.
        assertEquals(listOf("Maria Alvarez"), popups())
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.875; longitude = -87.625 })
        idle()
        // The current location's marker shows its popup; the provider's opens directions from there.
        tap(map, GeoPoint(41875000, -87625000))
        // 41.875 and -87.625 degrees are 41875000 and -87625000 in the millionths a GeoPoint uses,
        // so the tap above hit the current location's marker.
        assertEquals(listOf("You are here"), popups())
        // That tap started no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        // The provider's point in the same units; a tap there starts directions.
        tap(map, GeoPoint(41924700, -87640300))
        val fromProvider = started(DirectionsActivity::class.java)
        // The extras hold the provider's point, as read back here.
        assertEquals(41.9247, fromProvider.getStringExtra("currentLat")!!.toDouble(), 1e-5)
        assertEquals(-87.6403, fromProvider.getStringExtra("currentLng")!!.toDouble(), 1e-5)

        // The directions menu item starts the directions screen.
        shadowOf(maps).clickMenuItem(R.id.ga_fap_map_directions_menu_item)
        val web = webView(open(DirectionsActivity::class.java))
        // The directions page is loaded as data with a base URL, not from a URL.
        val page = shadowOf(web).lastLoadDataWithBaseURL
        assertEquals(app.assets.open(app.getString(R.string.ASSET_GA_MAPS)).use { it.readBytes().decodeToString() }, page.data)
        shadowOf(web).webViewClient.onPageFinished(web, page.baseUrl)
        // Once loaded, the route runs from the current fix to the provider.
        assertEquals("javascript:calculateRoute('41.875','-87.625','41.9247','-87.6403');", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theMapTellsTheCurrentLocationByBothItsCoordinatesAndTakesAnOverlayStillEmpty() {
        val maps = openDentistMap()
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        val map = maps.findViewById<MapView>(R.id.mapview)
        // The map's first child is the provider's popup, placed at the provider's point.
        val provider = (map.getChildAt(0).layoutParams as MapView.LayoutParams).point
        // A fix of full precision, on the provider's latitude and east of it.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = (provider.latitudeE6 + 0.5) / 1E6; longitude = -87.62512345 }
        locations.simulateLocation(here)
        idle()
        // An overlay with no items goes on top; the taps below must pass through it.
        map.overlays.add(GAItemizedOverlay(maps.resources.getDrawable(R.drawable.marker), maps, map))
        // A tap at the exact point, handed to the overlays top first as the map does: with both points
        // on one latitude the map keeps its wide span, too coarse for a finger's tap.
        fun tapAt(point: GeoPoint) = map.overlays.reversed().any { it.onTap(point, map) }.also { idle() }
        // The provider's exact point: the tap starts directions.
        tapAt(provider)
        started(DirectionsActivity::class.java)
        // If provider.latitudeE6 were 41924700, the fix's latitude is 41.9247005 and its toInt
        // gives 41924700 again; the longitude -87.62512345 gives -87625123, a fraction of a unit
        // off the fix, so the marker must be told by both coordinates as they round.
        tapAt(GeoPoint((here.latitude * 1E6).toInt(), (here.longitude * 1E6).toInt()))
        // The popup at child 0 is now the current location's.
        assertEquals("You are here", map.getChildAt(0).findViewById<TextView>(R.id.map_popup_title).text.toString())
        // No screen started by that tap.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * MapLocation's fallback fix must not run after its listeners are stopped.
     */
    @Test
    fun stoppingTheLocationListenersStopsTheFallbackFix() {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The default handler is replaced to record an exception thrown on any thread, such as the
        // fallback's, and put back in finally.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        var failure: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        try {
            MapLocation().apply {
                getLocation(app, object : MapLocation.LocationResult() { override fun gotLocation(location: Location?) {} })
                // Stopped right after starting, before any fix.
                stopLocationListners(app)
            }
            Thread.sleep(5500) // past the fallback's five seconds
            // No exception reached the handler while the fallback's time passed.
            assertNull(failure)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun theDetailsCallThePhoneAfterAConfirmAndAddTheProviderToContacts() {
        val details = alvarez()
        // Position 2 is the phone row, after name and address.
        details.findViewById<ListView>(R.id.listView).performItemClick(null, 2, 0)
        // The confirmation shows the number; its positive button places the call.
        alert("3125550101").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to Uri.parse("tel:3125550101"), call.action to call.data)

        shadowOf(details).clickMenuItem(R.id.ga_fap_add_to_contacts_menu_item)
        val contact = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT to ContactsContract.Contacts.CONTENT_URI, contact.action to contact.data)
        // The contact's name runs last, middle, first; the address joins street, city, state and
        // ZIP on one line.
        assertEquals(listOf("Alvarez L Maria", "3125550101", "2350 N Clark St , Chicago, IL 60614"),
            listOf(ContactsContract.Intents.Insert.NAME, ContactsContract.Intents.Insert.PHONE, ContactsContract.Intents.Insert.POSTAL).map { contact.getStringExtra(it) })
    }

    @Test
    fun aSearchThatMatchesNobodyOrHasNoLocationSaysNoRecordsFound() {
        val landing = dentalLanding()
        // A name that no provider has.
        searchDentists(landing, R.id.dl_dentistName, "", "Nobody", "", "", "", "IL", "", "", "", "", "", "", "", "")
        alert(app.getString(R.string.no_records_found)).dismiss()
        // A location search with 25 miles and PPO but no point gets the same alert.
        searchDentists(landing, R.id.dl_location, "", "", "", "", "25", "", "", "PPO", "", "", "", "", "", "")
        alert(app.getString(R.string.no_records_found)).dismiss()
        // Neither search started a list.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * For dental and vision alike: a landing page left while the master data is pending.
     */
    @Test
    fun aLandingPageLeftWhileItWaitsForTheMasterDataOpensNoSearchPageOnceItArrives() {
        for ((kind, screen, button) in listOf(Triple(R.id.ll_den_btn, DentalLandingPageActivity::class.java, R.id.dl_location),
                Triple(R.id.ll_vis_btn, VisionLandingPageActivity::class.java, R.id.vision_location))) {
            // Cleared so the search buttons must wait for the master data.
            FAPBaseActivity.masterData = null
            landing().findViewById<Button>(R.id.ll_fap_btn).performClick()
            val fap = open(FAPLandingPageActivity::class.java)
            // The DWR page is loaded, but the master-data call is left unanswered.
            loadDwrPage()
            fap.findViewById<Button>(kind).performClick()
            val left = Robolectric.buildActivity(screen, started(screen)).setup()
            // The search button now waits for the master data.
            left.get().findViewById<Button>(button).performClick()
            // The screen is paused, stopped and destroyed, as going back does.
            left.pause().stop().destroy()
            answerDwr() // the master data arrives after the user has gone back
            // Time for delayed work, then the looper drained, before checking that no search page
            // started.
            Thread.sleep(1500)
            idle()
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun whileTheSearchServiceIsUnreachableTheSearchWaitsAndOpensOnceItAnswers() {
        // The server is down from the start, so the DWR page can't be read.
        server.stop()
        val dental: Activity
        val loading = try {
            landing().findViewById<Button>(R.id.ll_fap_btn).performClick()
            open(FAPLandingPageActivity::class.java).findViewById<Button>(R.id.ll_den_btn).performClick()
            loadDwrPage()
            dental = open(DentalLandingPageActivity::class.java)
            dental.findViewById<Button>(R.id.dl_location).performClick()
            loadDwrPage() // the engine tries its page again
            // The loading message shows while the search waits.
            await("the loading message") { ShadowDialog.getLatestDialog()?.takeIf { it is ProgressDialog && it.isShowing } }
        } finally {
            // A new server is started even if a step failed, so later tests have one.
            server = StandInServer(StandInServer.DATA, 3600).startTls(443)
        }
        // Nothing started while the service was out.
        assertNull(shadowOf(app).nextStartedActivity)
        // Once the service answers, the search goes on at the next tap.
        dental.findViewById<Button>(R.id.dl_location).performClick()
        // The engine's page now loads from the restarted server, and the DWR call is then
        // answered.
        loadDwrPage()
        answerDwr()
        started(DentalWebSearchActivity::class.java)
        // The loading message is gone once the search page has started.
        assertFalse(loading.isShowing)
    }
}
