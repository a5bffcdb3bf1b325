/*
 * Runs MainActivity under Robolectric against one StandInServer that both tests share; it starts
 * once on port 8080 before the class and stops after it. The await helper polls a getter and
 * drains the main looper on each round, because the app token and the next activity only appear
 * after setup returns. The first test checks the home rows and the token, and the second turns on
 * the server's maintenance flag to reach the server-down screen.
 */
package com.welvalia.group.ga.mobile.Activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.helpers.DataProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The newer app's home screen and its maintenance notice, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    companion object {
        /**
         * Shared by both tests, so any change to its data must be undone before the next test
         * runs.
         */
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer(StandInServer.DATA, 3600).start(8080)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /**
         * Returns the first non-null value of get and fails with "no <what>" once 10 seconds have
         * passed; a getter still null at 10_000 ms fails the assertion on the next round.
         */
        fun <T> await(what: String, get: () -> T?): T {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                // Runs callbacks queued on the main thread, so results posted there become visible
                // to get.
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                assertTrue("no $what", System.currentTimeMillis() < end)
                // Gives background work 20 ms between polls.
                Thread.sleep(20)
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeScreenShowsItsFourRowsAndFetchesTheAppToken() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val token = await("app token") { DataProvider.getClientCredentialOAuthData() }
        assertTrue(token.accessToken.value.isNotEmpty())
        val list = home.findViewById<ViewGroup>(R.id.recycler_view)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() }
        // The labels must match the home list's rows exactly and in order.
        assertEquals(listOf("Find a Dentist", "Saved Dentists", "Find Vision Providers", "ID Card"), rows)
        // Maintenance is off in the stand-in's data: the home screen stays.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun maintenanceNoticeOpensServerDown() {
        // Set before the activity starts, so its maintenance check sees the flag.
        server.serverMaintenance.addProperty("isScheduledMaintenance", true)
        try {
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val next = await("server-down screen") { shadowOf(app).nextStartedActivity }
            assertEquals(ServerDownActivity::class.java.name, next.component!!.className)
            // Home finishes itself when it hands off to the server-down screen.
            assertTrue(home.isFinishing)
            // Builds the notice from the exact intent that MainActivity sent.
            val notice = Robolectric.buildActivity(ServerDownActivity::class.java, next).setup().get()
            assertEquals("Scheduled maintenance", notice.findViewById<TextView>(R.id.server_down_title).text.toString())
        } finally {
            // Restoring the flag in finally keeps the other test's no-maintenance assertion true,
            // even when this test fails.
            server.serverMaintenance.addProperty("isScheduledMaintenance", false)
        }
    }
}
