package com.welvalia.group.ga.mobile.idcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvalia.group.ga.mobile.Activity.HomeScreenTest.Companion.await
import com.welvalia.group.ga.mobile.Activity.IDCardViewerActivity
import com.welvalia.group.ga.mobile.R
import com.welvalia.group.ga.mobile.idcard.MemberSteps.answerScreenLock
import com.welvalia.group.ga.mobile.idcard.MemberSteps.app
import com.welvalia.group.ga.mobile.idcard.MemberSteps.awaitCards
import com.welvalia.group.ga.mobile.idcard.MemberSteps.cardList
import com.welvalia.group.ga.mobile.idcard.MemberSteps.home
import com.welvalia.group.ga.mobile.idcard.MemberSteps.lockedDevice
import com.welvalia.group.ga.mobile.idcard.MemberSteps.logIn
import com.welvalia.group.ga.mobile.idcard.MemberSteps.open
import com.welvalia.group.ga.mobile.idcard.MemberSteps.printJobs
import com.welvalia.group.ga.mobile.idcard.MemberSteps.started
import com.welvalia.group.ga.mobile.idcard.MemberSteps.tapRow
import com.welvalia.group.ga.mobile.idcard.MemberSteps.texts
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The card list, a card's front and back in each layout, a card that comes only as a PDF, sharing
 * and printing the card image, and the list's unavailable panel.
 */
@RunWith(RobolectricTestRunner::class)
class IDCardsTest : MemberTest() {
    private fun rows(list: IDCardListActivity): RecyclerView = list.findViewById(R.id.recyclerView_idcards)

    /** Taps a card of the list; it opens as [cls]. */
    private fun <T : Activity> openCard(list: IDCardListActivity, row: Int, cls: Class<T>): T {
        tapRow(rows(list), row)
        return open(cls)
    }

    /** The chooser's intent, which must be [action] of [type]. */
    private fun chosen(action: String, type: String): Intent {
        // started() takes the next started intent off Robolectric's queue, so the chooser is used
        // up here and a later call sees a later screen.
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and the !! fails the test if it
        // is missing.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also {
            assertEquals(action, it.action)
            assertEquals(type, it.type)
        }
    }

    /** The app's FileProvider hands out [file] through the intent. */
    private fun assertShares(file: File, intent: Intent) =
        assertEquals(FileProvider.getUriForFile(app, "com.welvalia.group.ga.mobile.provider", file), intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

    @Test
    fun aDentalPpoCardShowsItsFrontAndBack() {
        val list = cardList()
        // cardRows reads coverage_name or else group_id_header, so row 0 is the group-number
        // header and row 1 is the Dental card.
        assertEquals(listOf("00712345", "Dental", "Vision"), MemberSteps.cardRows(list))
        val card = openCard(list, 1, DentalIdCardActivity::class.java)
        assertEquals("Dental", card.supportActionBar!!.title)
        // A PPO front shows rectangle1 and hides both the DHMO layout and the plan-level layout;
        // the other tests expect the opposite visibility for their own layouts.
        assertEquals(View.VISIBLE, card.binding.rectangle1.visibility)
        assertEquals(View.GONE, card.binding.dhmoCardLayout.rectangle3.visibility)
        assertEquals(View.GONE, card.binding.planLevelCardLayout.rectangle2.visibility)
        // texts skips hidden views and Iconviews, so this string is exactly the visible labels and
        // values of the front, in layout order.
        assertEquals("Plan Holder | Sample Manufacturing Co | Subscriber | Pat Sample | Group No. | 00712345 | Member ID | 900100200 | Network | Sample Dental PPO",
            texts(card.binding.rectangle1))
        val back = texts(card.binding.backCardDesign.root)
        // The back is checked with contains because it holds more text than these lines; the whole
        // back string is the failure message, so a failure prints it.
        assertTrue(back, back.contains("Dependents | Lee Sample"))
        assertTrue(back, back.contains("Provider Selection | Find a dentist in the app or call 1-800-555-0100."))

        // The claims text must carry exactly one ClickableSpan, and clicking it must start a dial
        // intent for the tel: number.
        val forDental = card.binding.backCardDesign.subclaimsDental
        (forDental.text as Spanned).getSpans(0, forDental.length(), ClickableSpan::class.java).single().onClick(forDental)
        assertEquals(Uri.parse("tel:(800)555-0100"), started().data)
    }

    @Test
    fun aMemberOfTwoGroupsHasADhmoCardWithItsOfficeAndAPlanLevelVisionCard() {
        val list = cardList("jordansample", "Sample#2027")
        // This member has two groups, so two header rows push the Vision card to row 3 instead of
        // row 2.
        assertEquals(listOf("00754321", "Dental", "00798765", "Vision"), MemberSteps.cardRows(list))
        assertEquals(app.getString(R.string.title_activity_id_cards), list.supportActionBar!!.title)

        val dhmo = openCard(list, 1, DentalIdCardActivity::class.java)
        assertEquals(View.GONE, dhmo.binding.rectangle1.visibility)
        assertEquals("Plan Holder | Example Logistics LLC | Subscriber | Jordan Sample | Group No. | 00754321 | Plan Type | Managed Dental (DHMO) | Member ID | 900300400 | Dental network | Sample Managed Dental Network | Office Visit Copay | \$10",
            texts(dhmo.binding.dhmoCardLayout.rectangle3))
        val offices = dhmo.binding.backCardDesign.recyclerViewPrimaryCareDentist
        // Only the first office row of the back's list is checked: name, office code, phone,
        // override instructions and the members it covers.
        assertEquals("Lakeside Family Dental | Office Code | PCD-1042 | Phone | 1-312-555-0142 | Override Instructions | Show this card at your first visit. | Members | Jordan Sample, Casey Sample",
            texts(offices.getChildAt(0)))
        dhmo.finish()

        // The vision card opens in the same DentalIdCardActivity, where only the plan-level layout
        // is visible.
        val vision = openCard(list, 3, DentalIdCardActivity::class.java)
        assertEquals(View.GONE, vision.binding.rectangle1.visibility)
        assertEquals("Plan Holder | Example Logistics LLC | Network | Sample Vision Network | Group No. | 00798765 | Give the provider the employee's name and date of birth.",
            texts(vision.binding.planLevelCardLayout.rectangle2))
    }

    @Test
    fun aCardThatComesOnlyAsAPdfIsShownEmailedAndPrinted() {
        // Row 2 of the default member's list is Vision, which opens the PDF viewer instead of the
        // card screen.
        val viewer = openCard(cardList(), 2, IDCardViewerActivity::class.java)
        val pdf = File(app.cacheDir, "GuardianIDCard.pdf")
        assertArrayEquals(StandInServer.DATA.resolve("card-00712345-VIS.pdf").toFile().readBytes(), pdf.readBytes())

        viewer.findViewById<View>(R.id.btnEmail).performClick()
        // Email shares that same cached file as application/pdf through the app's FileProvider
        // authority.
        assertShares(pdf, chosen(Intent.ACTION_SEND, "application/pdf"))
        // printJobs must be installed before the print tap, because it replaces the activity's
        // print service and records only jobs sent after that.
        val jobs = printJobs(viewer)
        viewer.findViewById<View>(R.id.btnPrint).performClick()
        // The expected job name is the app name followed by " Document".
        assertEquals(listOf(app.getString(R.string.app_name) + " Document"), jobs)
    }

    /** Shares the card's image from its menu, then prints it as one job. */
    private fun shareAndPrint(card: DentalIdCardActivity) {
        // The share menu item needs the card image file, so this waits until idCardFile is set.
        val image = await("card image") { card.idCardFile }
        shadowOf(card).clickMenuItem(R.id.id_card)
        assertShares(image, chosen(Intent.ACTION_SEND, "image/png"))
        val jobs = printJobs(card)
        shadowOf(card).clickMenuItem(R.id.id_card_print)
        // Exactly one job is expected, so a tap that printed twice would fail here.
        assertEquals(1, jobs.size)
    }

    @Test
    fun theCardImageIsSharedAndPrinted() {
        val card = openCard(cardList(), 1, DentalIdCardActivity::class.java)
        shareAndPrint(card)
    }

    @Test
    fun aCardOfAnotherFcwTypeWithAShortClaimsTextAndAnImageNotBundledIsShownSharedAndPrinted() {
        // This member's card is another card type: a DHMO-style front, a one-line claims text and
        // an image that is not bundled with the app.
        val list = cardList("rileysample", "Sample 2028")
        val card = openCard(list, 1, DentalIdCardActivity::class.java)
        assertEquals(View.GONE, card.binding.rectangle1.visibility)
        assertTrue(texts(card.binding.dhmoCardLayout.rectangle3).startsWith("Plan Holder | Sample Bakery Inc | Subscriber | Riley Sample"))
        // The claims text is compared whole, so any extra lines on it would fail the test.
        assertEquals("Dental claims: 1-800-555-0170", card.binding.backCardDesign.subclaimsDental.text.toString())
        shareAndPrint(card)
    }

    @Test
    fun anExpiredTokenShowsTheUnavailablePanel() {
        // Tokens that last zero seconds have already expired when the list asks for cards; finally
        // restores the default lifetime so later tests get a working server.
        serve(0)
        try {
            lockedDevice(biometrics = false)
            answerScreenLock(logIn(home(), "patsample", "Sample#2026"))
            val list = open(IDCardListActivity::class.java)
            // The identity provider itself must report the token as invalid, which shows that the
            // panel comes from the expired token.
            assertFalse(DataFacade.identityProvider.validAccessToken())
            await("unavailable panel") { list.findViewById<View>(R.id.unavail_msg_presentation).takeIf { it.isShown } }
        } finally {
            serve()
        }
    }

    @Test
    fun anUnreachableCardServiceShowsThePanelWhoseTryAgainLoadsTheList() {
        lockedDevice(biometrics = false)
        answerScreenLock(logIn(home(), "patsample", "Sample#2026"))
        // The server stops after login, so the login succeeds and only the card request fails.
        server!!.stop()
        val list = open(IDCardListActivity::class.java)
        val panel = await("unavailable panel") { list.findViewById<View>(R.id.unavail_msg_presentation).takeIf { it.isShown } }
        list.findViewById<View>(R.id.contact_us).performClick()
        // Contact us dials the ID-card phone number held in the app's resources.
        assertEquals(Uri.parse("tel:" + app.getString(R.string.id_card_phone)), started().data)

        // The server restarts on port 8080 before Try again, so the retry loads the same three
        // rows that a normal login shows.
        server!!.start(8080)
        list.findViewById<View>(R.id.try_again).performClick()
        assertEquals(listOf("00712345", "Dental", "Vision"), awaitCards(list))
        // The panel found earlier is the same view, and it is now hidden.
        assertEquals(View.GONE, panel.visibility)
    }
}
