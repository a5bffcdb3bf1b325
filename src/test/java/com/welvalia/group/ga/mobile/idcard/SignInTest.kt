package com.welvalia.group.ga.mobile.idcard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import com.welvalia.group.ga.mobile.Activity.HomeScreenTest.Companion.await
import com.welvalia.group.ga.mobile.Activity.MainActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.idcard.MemberSteps.answerBiometricPrompt
import com.welvalia.group.ga.mobile.idcard.MemberSteps.answerScreenLock
import com.welvalia.group.ga.mobile.idcard.MemberSteps.app
import com.welvalia.group.ga.mobile.idcard.MemberSteps.cardList
import com.welvalia.group.ga.mobile.idcard.MemberSteps.home
import com.welvalia.group.ga.mobile.idcard.MemberSteps.lockedDevice
import com.welvalia.group.ga.mobile.idcard.MemberSteps.logIn
import com.welvalia.group.ga.mobile.idcard.MemberSteps.open
import com.welvalia.group.ga.mobile.idcard.MemberSteps.started
import com.welvalia.group.ga.mobile.idcard.MemberSteps.tapRow
import com.welvalia.group.ga.mobile.idcard.MemberSteps.type
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Logging in for ID cards, keeping the login, rating the app and no network. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : MemberTest() {
    /** A new start of the app, which has forgotten the session but kept its preferences; it is logged in again. */
    private fun restart(answer: (MainActivity) -> Unit): MainActivity {
        // Only the session holder is cleared; the login type and password alias in AppPrefs
        // remain, and the new home screen logs in again from them.
        DataProvider.clearAll()
        val home = home()
        answer(home)
        assertEquals("patsample", await("login again") { DataProvider.apigeeOAuthData }.glicUsername)
        return home
    }

    @Test
    fun logInThroughTheScreenLockOpensTheCardListAndTheNextStartLogsInAgain() {
        cardList()
        // The login is kept as a device-lock login, and the stored password alias does not equal
        // the plain password.
        assertEquals(AppPrefs.LoginType.DEVICELOCK, AppPrefs.loginType)
        assertNotEquals("Sample#2026", AppPrefs.shared.getString("PasswordAlias", null))

        // Row 3 is ID Card; after a restored login it leads straight to the card list without the
        // login form.
        tapRow(restart { answerScreenLock(it) }, 3)
        open(IDCardListActivity::class.java)
    }

    @Test
    fun aCancelledScreenLockKeepsTheLoginAndTheIdCardRowAsksForItAgain() {
        cardList()
        DataProvider.clearAll()
        val home = home()
        // The new home screen asks for the screen lock at once, and this answers that request with
        // RESULT_CANCELED.
        shadowOf(home).receiveResult(started(), Activity.RESULT_CANCELED, null)
        // Cancelling keeps the stored login, so the ID Card row shows the login form and asks for
        // the lock again.
        assertTrue(AppPrefs.isLogin)
        val login = logIn(home, "patsample", "Sample#2026")
        answerScreenLock(login)
        MemberSteps.awaitCards(open(IDCardListActivity::class.java))
    }

    @Test
    fun aBiometricLoginIsKeptAndTheNextStartUnlocksItWithTheFingerprint() {
        // With a fingerprint enrolled, the login asks for the biometric prompt instead of the
        // screen lock.
        lockedDevice(biometrics = true)
        val login = logIn(home(), "patsample", "Sample#2026")
        answerBiometricPrompt(login)
        open(IDCardListActivity::class.java)
        assertEquals(AppPrefs.LoginType.BIOMETRIC, AppPrefs.loginType)

        // On the next start the restored login is unlocked by answering the prompt that the home
        // screen raises.
        restart { answerBiometricPrompt(it) }
    }

    @Test
    fun theRateDialogWaitsForSevenDaysAndThreeRestoredLogins() {
        cardList()
        // The rate counters live in their own "RateThisApp" preferences, where installedDaysAgo
        // rewrites the install time.
        val counts = app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE)
        fun installedDaysAgo(days: Long) = counts.edit().putLong("install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()
        fun restoredLoginAsks(): Boolean {
            restart { answerScreenLock(it) }
            return ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true
        }
        // Enough days alone (eight days, at the second launch) do not show the dialog, and neither
        // do enough launches alone (installed today); the dialog appears only when both hold, at
        // seven days.
        assertFalse(restoredLoginAsks())
        installedDaysAgo(8)
        assertFalse(restoredLoginAsks()) // two launches
        installedDaysAgo(0)
        assertFalse(restoredLoginAsks()) // three launches, installed today
        installedDaysAgo(7)
        assertTrue(restoredLoginAsks())
        // The alert that shows must be the rate dialog and not some other alert.
        assertEquals(app.getString(R.string.rate_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun aWrongPasswordIsShownAsSuch() {
        lockedDevice(biometrics = false)
        val login = logIn(home(), "patsample", "wrong")
        await("error") { login.binding.errorText.takeIf { it.isShown } }
        // A rejected password shows error_incorrect_password, leaves no session and starts no
        // further screen.
        assertEquals(app.getString(R.string.error_incorrect_password), login.binding.errorText.text.toString())
        assertNull(DataProvider.apigeeOAuthData)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun theLoginFormNeedsBothFieldsLinksToHelpAndAsksBeforeCancelling() {
        lockedDevice(biometrics = false)
        tapRow(home(), 3)
        val login = open(LoginActivity::class.java)
        // Submit stays disabled while either field is empty, and clicking it anyway creates no
        // session.
        type(login, "", "Sample#2026")
        assertFalse(login.binding.submitBtn.isEnabled)
        type(login, "patsample", "")
        assertFalse(login.binding.submitBtn.isEnabled)
        login.binding.submitBtn.performClick()
        assertNull(DataProvider.apigeeOAuthData)

        login.binding.registerAccount.performClick()
        assertEquals("https://portal.example/registration", started().dataString)
        login.binding.troubleLoggingIn.performClick()
        // Trouble logging in asks first, and its positive button opens the forgot-password page in
        // a browser.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("https://portal.example/login/html/forgotpwd.html", started().dataString)

        // Cancel only asks: the login stays open until the dialog's negative button is pressed.
        login.binding.cancelButton.performClick()
        assertFalse(login.isFinishing)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await("login closed") { login.takeIf { it.isFinishing } }
    }

    @Test
    fun withoutNetworkTheLoginShowsItsNoticeAndTheCardListAndACardTapTheirAlert() {
        lockedDevice(biometrics = false)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network is kept so it can be restored after each offline step.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val login = logIn(home(), "patsample", "Sample#2026")
        assertEquals(View.VISIBLE, login.binding.internetErrorLayout.checkInternetLayout.visibility)
        assertNull(DataProvider.apigeeOAuthData)

        connectivity.setActiveNetworkInfo(network)
        login.binding.submitBtn.performClick()
        answerScreenLock(login)
        // The intent that opens the card list is kept and built twice, first offline and then
        // online.
        val opened = started()
        connectivity.setActiveNetworkInfo(null)
        Robolectric.buildActivity(IDCardListActivity::class.java, opened).setup()
        // Offline, the list shows the internet alert instead of loading its cards.
        assertEquals(app.getString(R.string.internet_connect_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        connectivity.setActiveNetworkInfo(network)
        val list = Robolectric.buildActivity(IDCardListActivity::class.java, opened).setup().get()
        MemberSteps.awaitCards(list)
        connectivity.setActiveNetworkInfo(null)
        // Offline, tapping a card shows the same alert and stores no card detail data.
        tapRow(list.findViewById(R.id.recyclerView_idcards), 1)
        assertEquals(app.getString(R.string.internet_connect_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertNull(IDCardListActivity.idCardListObjectData)
    }
}
