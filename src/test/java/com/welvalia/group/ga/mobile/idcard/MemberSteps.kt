package com.welvalia.group.ga.mobile.idcard

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.print.IPrintManager
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Activity.HomeScreenTest.Companion.await
import com.welvalia.group.ga.mobile.Activity.MainActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.views.Iconview
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowContextImpl
import standin.StandInServer

/**
 * The steps of the ID-card and sign-in tests: a user's taps from the home screen, and the device's
 * screen lock and biometric prompt answered as a user would.
 */
object MemberSteps {
    /**
     * Read on each use, because Robolectric gives each test a new application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** A device with a screen lock, with or without an enrolled fingerprint. */
    fun lockedDevice(biometrics: Boolean) {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        // Both the no-argument check and the one for user 0 are set, so the device reads as secure
        // either way.
        keyguard.setIsDeviceSecure(true)
        keyguard.setIsDeviceSecure(0, true)
        // In the sign-in tests, true leads to the biometric prompt and false to the
        // confirm-credential screen.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(biometrics)
    }

    /** The next screen that the app started, whatever started it. */
    fun started(): Intent = await("started screen") { shadowOf(app).nextStartedActivity }

    /** Starts the next started screen, which must be of [cls]. */
    fun <T : Activity> open(cls: Class<T>): T {
        // started() takes the intent off the queue, so each open consumes exactly one started
        // screen.
        val intent = started()
        assertEquals(cls.name, intent.component?.className)
        // Built from the started intent, so the activity receives its extras.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A fresh home screen on each call, already created, started and resumed.
     */
    fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Taps a row of a list, counted among the rows shown. */
    fun tapRow(list: RecyclerView, position: Int) = list.getChildAt(position).performClick()

    /** Taps a row of the home screen, which takes no tap in its first second (ListAdapter's double-tap guard). */
    fun tapRow(home: MainActivity, position: Int) {
        val row = home.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(position)
        // The row is tapped until a screen is queued. peek leaves that screen for open() to take.
        await("a screen for home row $position") { row.performClick(); shadowOf(app).peekNextStartedActivity() }
    }

    /** Row "ID Card" of the home screen, then the user's ID and password typed and submitted. */
    fun logIn(home: MainActivity, user: String, password: String): LoginActivity {
        // Home row 3 is the ID card row.
        tapRow(home, 3)
        return open(LoginActivity::class.java).also { type(it, user, password); it.binding.submitBtn.performClick() }
    }

    fun type(login: LoginActivity, user: String, password: String) {
        login.binding.userIdEdt.setText(user)
        login.binding.passwordEdt.setText(password)
    }

    /** Answers the device's confirm-credential screen that [activity] asked for. */
    fun answerScreenLock(activity: Activity) {
        val confirm = started()
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.action)
        // The result goes back to the activity that asked, as if the user had unlocked the device.
        shadowOf(activity).receiveResult(confirm, Activity.RESULT_OK, null)
    }

    /**
     * Answers the open biometric prompt with a match, as the device does: androidx's result hands
     * back the CryptoObject that the prompt was given (Robolectric's platform shadow hands back none).
     */
    fun answerBiometricPrompt(activity: FragmentActivity) {
        // Waits until the prompt is showing before the view model is read.
        await("biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        val model = ViewModelProvider(activity).get(BiometricViewModel::class.java)
        // These view-model methods are not public, so they are found by name and invoked
        // reflectively; first() picks the first method with that name.
        fun call(name: String, vararg args: Any?) = BiometricViewModel::class.java.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(model, *args)
        // The result's constructor is not public either, and single() expects exactly one.
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(call("getCryptoObject"), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // Setting the result on the view model is what delivers the match to the prompt's
        // callback.
        call("setAuthenticationResult", result)
    }

    /** The member logged in through the screen lock, on the card list that the login opens. */
    fun cardList(user: String = "patsample", password: String = "Sample#2026"): IDCardListActivity {
        lockedDevice(biometrics = false)
        val login = logIn(home(), user, password)
        answerScreenLock(login)
        return open(IDCardListActivity::class.java).also { awaitCards(it) }
    }

    /**
     * takeIf turns an empty list into null, so await keeps waiting until the rows are bound.
     */
    fun awaitCards(list: IDCardListActivity): List<String> = await("card rows") { cardRows(list).takeIf { it.isNotEmpty() } }

    fun cardRows(list: IDCardListActivity): List<String> {
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView_idcards)
        // A row is either a coverage row or a group header, and its text comes from whichever id
        // it has.
        return (0 until rows.childCount).map { rows.getChildAt(it).let { row -> (row.findViewById<TextView>(R.id.coverage_name) ?: row.findViewById(R.id.group_id_header)).text.toString() } }
    }

    /** The texts shown under [view], joined by " | ". */
    fun texts(view: View): String = when {
        // Hidden views and Iconview views add nothing to the text.
        !view.isShown || view is Iconview -> ""
        view is TextView -> view.text.toString()
        // Blank children are dropped before joining, so empty views add no extra separators.
        view is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotBlank() }.joinToString(" | ")
        else -> ""
    }

    /** The device's print service for [activity]: it keeps the names of the jobs handed to it. */
    fun printJobs(activity: Activity): List<String> {
        val jobs = mutableListOf<String>()
        // Every call to this proxy returns null; for print, its first argument, the job name, is
        // also recorded.
        val service = Proxy.newProxyInstance(IPrintManager::class.java.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
            if (method.name == "print") jobs.add(args[0] as String)
            null
        } as IPrintManager
        // Set only on this activity's base context. The returned list fills as jobs arrive, so it
        // must be taken before the print tap.
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService(Context.PRINT_SERVICE, PrintManager(activity, service, 0, 0))
        return jobs
    }
}

/** The ID-card tests: the stand-in server on the settings' port, and a clean process for each test. */
abstract class MemberTest {
    companion object {
        /**
         * Shared by all tests of the class. Tests may also stop and start it themselves.
         */
        var server: StandInServer? = null

        /** (Re)starts the stand-in, its tokens lasting [tokenLifetimeSeconds]. */
        fun serve(tokenLifetimeSeconds: Long = 3600) {
            // The old instance is stopped first to free the port.
            server?.stop()
            server = StandInServer(StandInServer.DATA, tokenLifetimeSeconds).start(8080)
        }

        @BeforeClass @JvmStatic
        fun startServer() = serve()

        @AfterClass @JvmStatic
        fun stopServer() {
            server?.stop()
            // Cleared so the next class's serve() does not stop a server that is already stopped.
            server = null
        }
    }

    /**
     * What the screens leave in the process-wide holders goes, as in a new process: the next test
     * has another data folder, which FileProvider's paths must not outlive.
     */
    @After
    fun clear() {
        // The session and the cached card data in static holders would otherwise leak into the
        // next test.
        DataProvider.clearAll()
        IDCardListActivity.idCardData = null
        IDCardListActivity.idCardListObjectData = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
