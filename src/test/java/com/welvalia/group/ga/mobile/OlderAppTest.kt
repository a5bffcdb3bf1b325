package com.welvalia.group.ga.mobile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.welvalia.group.ga.mobile.common.activity.AgreementActivity
import com.welvalia.group.ga.mobile.common.activity.UpdateAppActivity
import com.welvalia.group.ga.mobile.landing.activity.GALandingPageActivity
import com.welvalia.group.ga.mobile.member.landing.activity.MemberIDCardPrintActivity
import com.welvalia.group.ga.mobile.member.landing.activity.MemberIDCardsPdfActivity
import com.welvalia.group.ga.mobile.member.landing.activity.MemberLandingPageActivity
import java.io.File
import java.security.Permission
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInServer

/** The older version's jobs, started from its landing page against the stand-in server (https, port 443). */
@RunWith(LegacyHttpRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS (the stand-in server) fails with Conscrypt first
class OlderAppTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer(StandInServer.DATA, 3600).startTls(443)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("user_conditions", 0)

    private fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            assertTrue("no $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun started(cls: Class<*>) = await(cls.simpleName) {
        shadowOf(app).nextStartedActivity?.also { assertEquals(cls.name, it.component?.className) }
    }

    private fun alert(message: String) = await("alert '$message'") {
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).message?.toString() == message }
    }

    private fun landing(): GALandingPageActivity {
        prefs.edit().putBoolean("accepted", true).commit()
        return Robolectric.buildActivity(GALandingPageActivity::class.java).setup().get()
    }

    /** Fills the landing page's login dialog and sends it. */
    private fun logIn(landing: GALandingPageActivity, user: String, password: String) {
        landing.findViewById<Button>(R.id.ll_idcard_btn).performClick()
        val dialog = await("login dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.findViewById<EditText>(R.id.username) != null } }
        dialog.findViewById<EditText>(R.id.username).setText(user)
        dialog.findViewById<EditText>(R.id.password).setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun cards(): MemberLandingPageActivity {
        logIn(landing(), "patsample", "Sample#2026")
        return Robolectric.buildActivity(MemberLandingPageActivity::class.java, started(MemberLandingPageActivity::class.java)).setup().get()
    }

    /** The status that System.exit was called with inside the block, or null. */
    private fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    @Test
    fun termsOnFirstRunDisagreeExitsAndAgreeIsStoredAndShowsTheLanding() {
        Robolectric.buildActivity(GALandingPageActivity::class.java).setup()
        val terms = started(AgreementActivity::class.java)

        Robolectric.buildActivity(AgreementActivity::class.java, terms).setup()
        val disagree = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(0, exitStatus { disagree.performClick(); shadowOf(Looper.getMainLooper()).idle() })
        assertFalse(prefs.getBoolean("accepted", false))

        Robolectric.buildActivity(AgreementActivity::class.java, terms).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("accepted", false))
        started(GALandingPageActivity::class.java)
        Robolectric.buildActivity(GALandingPageActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anOutdatedVersionGetsTheUpdateNoticeAndTheCurrentOneNone() {
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "0.9"
        landing()
        val update = Robolectric.buildActivity(UpdateAppActivity::class.java, started(UpdateAppActivity::class.java)).setup().get()
        assertEquals("A new version of the app is available. Please update.", update.findViewById<TextView>(R.id.app_message).text.toString())
        update.findViewById<Button>(R.id.app_store_btn).performClick()
        assertEquals(Uri.parse(app.getString(R.string.ga_playstore_url)), shadowOf(app).nextStartedActivity.data)

        info.versionName = "1.0"
        val current = landing()
        current.GAAppStatus().execute().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun memberLoginListsTheCardsByGroupAndRefusesAWrongPasswordOrAnEmptyField() {
        val landing = landing()
        logIn(landing, "patsample", "wrong")
        alert(app.getString(R.string.invalid_login)).dismiss()
        logIn(landing, "", "Sample#2026")
        alert(app.getString(R.string.invalid_login)).dismiss()
        assertNull(shadowOf(app).nextStartedActivity)

        logIn(landing, "patsample", "Sample#2026")
        val cards = Robolectric.buildActivity(MemberLandingPageActivity::class.java, started(MemberLandingPageActivity::class.java)).setup().get()
        val list = cards.findViewById<ExpandableListView>(R.id.ExpList)
        fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Hello Pat Sample", text(list, R.id.headerText))
        val adapter = list.expandableListAdapter
        assertEquals(1, adapter.groupCount)
        assertEquals("Group ID: 00712345", text(adapter.getGroupView(0, true, null, list), R.id.tvGroup))
        assertEquals(listOf("Dental ID Card", "Vision ID Card"), (0 until adapter.getChildrenCount(0)).map { text(adapter.getChildView(0, it, false, null, list), R.id.tvChild) })
    }

    @Test
    fun aCardPdfIsDownloadedThenViewedEmailedAndPrinted() {
        val cards = cards()
        cards.findViewById<ExpandableListView>(R.id.ExpList).performItemClick(null, 2, 0) // header, group, dental card
        val opened = started(MemberIDCardsPdfActivity::class.java)
        val file = File(app.filesDir, opened.getStringExtra("filename")!!)
        assertArrayEquals(StandInServer.DATA.resolve("card-00712345-DEN.pdf").toFile().readBytes(), file.readBytes())

        val pdf = Robolectric.buildActivity(MemberIDCardsPdfActivity::class.java, opened).setup().get()
        fun chosen(action: String): Intent = shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { inner -> assertEquals(action, inner.action) }
        }
        val view = chosen(Intent.ACTION_VIEW)
        assertEquals(Uri.fromFile(file), view.data)
        assertEquals("application/pdf", view.type)

        pdf.findViewById<Button>(R.id.idcard_email_btn).performClick()
        val email = chosen(Intent.ACTION_SEND)
        assertEquals(Uri.fromFile(file), email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("application/pdf", email.type)

        pdf.findViewById<Button>(R.id.idcard_print_btn).performClick()
        val print = started(MemberIDCardPrintActivity::class.java)
        assertEquals(Uri.fromFile(file), print.data)
        assertEquals("Lumen ID Card", Robolectric.buildActivity(MemberIDCardPrintActivity::class.java, print).setup().get().title)

        pdf.onBackPressed()
        assertFalse(file.exists())
    }
}
