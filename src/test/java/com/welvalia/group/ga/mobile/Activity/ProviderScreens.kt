package com.welvalia.group.ga.mobile.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.controller.StateController
import com.welvalia.group.ga.mobile.helpers.DataProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A user's hands on the newer app's provider screens under Robolectric: the home screen, taps on
 * rows and buttons, typing, and each screen that a tap opens, built from the intent that the app
 * started. A screen under one that closes comes back through its onResume.
 */
object ProviderScreens {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each use: forgetAppState clears the cached instance between tests, so a held
     * reference would point at the last test's controller.
     */
    private val state get() = StateController.getInstance(app)!!

    /**
     * Runs the main looper's tasks that are due, so work left by a click or a callback lands
     * before the next check.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** StateController keeps its first screen and the search state, DataProvider the app token, for the whole process: each test starts without them. */
    fun forgetAppState() {
        // Both fields are static, hence the null receiver. A renamed field makes getDeclaredField
        // throw NoSuchFieldException here.
        for (name in listOf("instance", "dentistSearchActivityManager")) {
            StateController::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        DataProvider.clearAll()
    }

    /** The home screen, once it holds the app token. */
    fun home(): ActivityController<MainActivity> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup() returns before the token is there, and the screens opened next need it.
        HomeScreenTest.await("app token") { DataProvider.getClientCredentialOAuthData() }
        return home
    }

    /** The next screen of [cls] that the app started or, without one, the next intent other than a permission request (the provider list asks for the location). */
    fun started(cls: Class<*>? = null): Intent = HomeScreenTest.await("${cls?.simpleName ?: "an intent"} started") {
        // Drains the started intents until one matches. Those skipped are consumed and no later
        // call sees them, and each retry goes on from where the last one stopped.
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { if (cls == null) it.action != "android.content.pm.action.REQUEST_PERMISSIONS" else it.component?.className == cls.name }
    }

    /** The screen of [cls] that the app started, set up from its intent. */
    fun <T : Activity> opened(cls: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(cls, started(cls)).setup().also { idle() }

    /** Waits until [screen] closes. */
    fun closed(screen: ActivityController<*>) = HomeScreenTest.await("${screen.get().javaClass.simpleName} closed") { screen.get().isFinishing.takeIf { it } }

    /** Back on [screen] after the screens over it closed. */
    fun backTo(screen: ActivityController<*>) {
        // A pause then a resume gives the screen below its onResume once those above have
        // finished.
        screen.pause().resume()
        idle()
    }

    /** A tap; ListAdapter's rows take no tap within a second of the list's start or of the last tap. */
    fun tap(view: View) {
        // A little over the one-second guard, so each tap costs 1.1 s of real time.
        Thread.sleep(1100)
        view.performClick()
        idle()
    }

    fun row(activity: Activity, position: Int, list: Int = R.id.recycler_view): View {
        val rows = activity.findViewById<RecyclerView>(list)
        // A row off screen has no view holder until it is scrolled to and laid out.
        // findViewHolderForAdapterPosition returns null until then.
        rows.scrollToPosition(position)
        idle()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun rowCount(activity: Activity, list: Int = R.id.recycler_view) = activity.findViewById<RecyclerView>(list).adapter!!.itemCount

    /** The texts that [view] shows, in order. */
    fun texts(view: View): List<String> = when {
        // A view that isn't shown adds nothing, and neither does anything under it.
        !view.isShown -> emptyList()
        // Blank texts are dropped, so an empty label leaves no gap in the list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The alert that says [message], once it shows. */
    fun alert(message: String): AlertDialog = HomeScreenTest.await("alert '$message'") {
        // Only a showing alert counts. The text compared is its message view's, so a title alone
        // never matches.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
    }

    /** Waits for the alert that says [message] and closes it with its first button. */
    fun closeAlert(message: String) = tap(alert(message).getButton(AlertDialog.BUTTON_POSITIVE))

    /** A finger drawn from right to left across the row at [position]. */
    fun swipeLeft(activity: Activity, position: Int) {
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val row = row(activity, position)
        // The row's vertical middle. row.top is in the list's own coordinates, which are the ones
        // the events are given in.
        val y = row.top + row.height / 2f
        val width = rows.width.toFloat()
        var time = SystemClock.uptimeMillis()
        // Each event comes 20 ms after the last, so the 22 events span 440 ms. Every event is
        // recycled once dispatched.
        fun touch(action: Int, x: Float) = MotionEvent.obtain(time, time, action, x, y, 0).also { rows.dispatchTouchEvent(it); it.recycle(); time += 20 }
        touch(MotionEvent.ACTION_DOWN, width * 0.9f)
        // Moves from 90% of the width down by 5% a step. With a width of 1000, x goes 850, 800, …
        // to -100 at step 20, where the finger also lifts.
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, width * (0.9f - step * 0.05f))
        touch(MotionEvent.ACTION_UP, -width * 0.1f)
        // Advances the looper clock by a second, so work the swipe delayed runs before the caller
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The search form from the home screen's Find a Dentist row. */
    fun dentistSearch(home: ActivityController<MainActivity> = home()): ActivityController<DentistSearchActivity> {
        // Row 0 of the home list is Find a Dentist.
        tap(row(home.get(), 0))
        return opened(DentistSearchActivity::class.java)
    }

    fun chooseLocation(search: ActivityController<DentistSearchActivity>): ActivityController<LocationChangeActivity> {
        tap(search.get().findViewById(R.id.loc))
        return opened(LocationChangeActivity::class.java)
    }

    /** On the search form: Location, [zip] typed, Continue; back on the form. */
    fun chooseZip(search: ActivityController<DentistSearchActivity>, zip: String) {
        val location = chooseLocation(search)
        location.get().findViewById<EditText>(R.id.etZipCode).setText(zip)
        continueFrom(location, search)
    }

    /** On the location screen: [city] typed and [stateCode] picked from the states. */
    fun typeCity(location: ActivityController<LocationChangeActivity>, city: String, stateCode: String) {
        // The state's position is taken from stateList, so the list must have loaded first.
        val states = HomeScreenTest.await("states") { state.stateList }
        location.get().findViewById<EditText>(R.id.etCity).setText(city)
        // Offset by one, since the spinner's first entry is not in stateList. An unknown code
        // gives -1 + 1, which is the first entry.
        location.get().findViewById<Spinner>(R.id.spinnerState).setSelection(states.indexOfFirst { it.stateCode == stateCode } + 1, false)
        idle()
    }

    fun continueFrom(location: ActivityController<LocationChangeActivity>, search: ActivityController<DentistSearchActivity>) {
        tap(location.get().findViewById(R.id.btnContinue))
        // Robolectric resumes nothing by itself when a screen finishes, so the form is brought
        // back by hand once the location screen is finishing.
        closed(location)
        backTo(search)
    }

    /** The plan button [plan] on the search form, once the plan's networks are offered. */
    fun choosePlan(search: ActivityController<DentistSearchActivity>, plan: Int) {
        tap(search.get().findViewById(plan))
        // Waits until the controller holds the plan's networks.
        HomeScreenTest.await("networks") { state.getNetworkList() }
        idle()
    }

    /** The search form from the home screen, with [plan] chosen around [zip]. */
    fun searchForm(zip: String, plan: Int, home: ActivityController<MainActivity> = home()): ActivityController<DentistSearchActivity> {
        val search = dentistSearch(home)
        chooseZip(search, zip)
        choosePlan(search, plan)
        return search
    }

    /** Find a Dentist from the home screen with [plan] around [zip]: the list of matches. */
    fun searchAround(zip: String, plan: Int = R.id.rb_ppo, home: ActivityController<MainActivity> = home()): ActivityController<ProviderListActivity> {
        tap(searchForm(zip, plan, home).get().findViewById(R.id.btnSearch))
        return opened(ProviderListActivity::class.java)
    }

    /** The list's rows by their titles (a dentist's name, or an office). */
    fun listed(list: Activity): List<String> = (0 until rowCount(list)).map {
        // row() scrolls to each position, so lists longer than the screen are read whole.
        row(list, it).findViewById<TextView>(R.id.textView_proList).text.toString()
    }

    /** Taps the row titled [title] on the list; the details screen [cls] that opens. */
    fun <T : Activity> open(list: Activity, title: String, cls: Class<T>): ActivityController<T> {
        // A title that isn't listed gives index -1, and row then fails on the missing holder.
        tap(row(list, listed(list).indexOf(title)))
        return opened(cls)
    }

    /** A details screen's rows: title, then content. */
    fun detailRows(details: Activity, list: Int): List<String> = (0 until rowCount(details, list)).map { texts(row(details, it, list)).joinToString(" | ") }
}
