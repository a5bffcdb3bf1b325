/*
 * Drives the profile screen, which opens from the home screen's profile icon. A signed-out profile
 * leads to LoginActivity and, once the screen lock is answered, to a signed-in profile. Signing
 * out must restart MainActivity and wipe the stored login. The legal links are tapped with touch
 * events instead of clicks so that the link spans receive the tap.
 */
package com.welvalia.group.ga.mobile.idcard

import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.welvalia.group.ga.mobile.Activity.MainActivity
import com.welvalia.group.ga.mobile.Activity.NoticeDisclosureActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.helpers.AppPrefs
import com.welvalia.group.ga.mobile.helpers.DataProvider
import com.welvalia.group.ga.mobile.idcard.MemberSteps.answerScreenLock
import com.welvalia.group.ga.mobile.idcard.MemberSteps.home
import com.welvalia.group.ga.mobile.idcard.MemberSteps.lockedDevice
import com.welvalia.group.ga.mobile.idcard.MemberSteps.open
import com.welvalia.group.ga.mobile.idcard.MemberSteps.started
import com.welvalia.group.ga.mobile.idcard.MemberSteps.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The profile: sign in, the user shown, sign out, and the legal links' notice page. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : MemberTest() {
    private fun profile(): ProfileActivity {
        home().findViewById<View>(R.id.profileIcon).performClick()
        return open(ProfileActivity::class.java)
    }

    /** Taps the middle of the first line of [text], a link, as a finger does. */
    private fun tapLink(text: TextView) {
        val layout = text.layout
        val x = text.totalPaddingLeft + (layout.getLineLeft(0) + layout.getLineRight(0)) / 2
        val y = text.totalPaddingTop + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f
        val at = SystemClock.uptimeMillis()
        // A DOWN event and then an UP event 50 ms later at the same point reach a ClickableSpan
        // under that point, which performClick on the whole view would not.
        text.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theProfileSignsInShowsTheUserAndSignsOut() {
        // The screen lock is set up first because answerScreenLock expects the login to ask for
        // the device credential.
        lockedDevice(biometrics = false)
        val signedOut = profile()
        assertEquals(View.VISIBLE, signedOut.binding.signinLayout.visibility)
        signedOut.binding.signinBtn.performClick()
        val login = open(LoginActivity::class.java)
        type(login, "patsample", "Sample#2026")
        login.binding.submitBtn.performClick()
        answerScreenLock(login)

        val signedIn = open(ProfileActivity::class.java)
        assertEquals("patsample", signedIn.binding.usernameText.text.toString())
        signedIn.binding.signoutBtn.performClick()
        // On the sign-out dialog, the negative button is the one that confirms signing out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val restart = started()
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart must carry FLAG_ACTIVITY_CLEAR_TOP so that the screens above home are
        // dropped.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // Signing out clears the login flag, the stored password alias and the session held in
        // DataProvider.
        assertFalse(AppPrefs.isLogin)
        assertNull(AppPrefs.shared.getString("PasswordAlias", null))
        assertNull(DataProvider.apigeeOAuthData)
    }

    @Test
    fun theLegalLinksOpenTheNoticePage() {
        val profile = profile()
        tapLink(profile.binding.legalDisclosuresMessage)
        val notice = open(NoticeDisclosureActivity::class.java)
        // The legal link opens NoticeDisclosureActivity, whose WebView loads the legal page, and
        // Done closes it.
        assertEquals("https://www.memberportal.example/legal", shadowOf(notice.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        notice.findViewById<View>(R.id.done_btn).performClick()
        assertTrue(notice.isFinishing)

        tapLink(profile.binding.viewPrivacyPolicy)
        // The privacy link passes its address as a "url" extra, not as the intent's data.
        assertEquals("https://www.memberportal.example/privacy", started().getStringExtra("url"))
    }
}
