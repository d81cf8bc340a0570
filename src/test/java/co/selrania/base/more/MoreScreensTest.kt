/*
 * Drives MainActivity under Robolectric from a cold start: FromTheStart.customer creates a
 * customer on StandIn.server, startMain signs them in, and the tests open the More tab and tap
 * rows by their visible text. Each test then checks the result in one of three places: the
 * server's own records (contact emails, SIM cards, privacy choices, voicemail boxes), the nav
 * controller's current destination, or the next activity the shadow application recorded as
 * started. Screens outside MainActivity, such as the email overlay and MOActivity, are built by
 * hand from that recorded intent. The tests share the FromTheStart object, and stop() runs after
 * each test.
 */
package co.selrania.base.more

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import co.selrania.base.MyBaseApp
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.main.MainActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.model.toText
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.customer
import co.selrania.base.main.FromTheStart.get
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.idleUntil
import co.selrania.base.main.FromTheStart.onWifi
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.tap
import co.selrania.base.main.FromTheStart.tapDialogButton
import co.selrania.base.main.FromTheStart.tapIn
import co.selrania.base.more.personalinfo.EmailCollectionOverlayActivity
import co.selrania.base.ui.component.input.TextInputListItemView
import co.selrania.standin.contactEmails
import co.selrania.standin.privacyChoices
import co.selrania.standin.simCards
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.invoices.forgetFileProviderRoots
import co.selrania.base.main.texts
import co.selrania.standin.VoicemailBox
import co.selrania.standin.VoicemailState
import co.selrania.standin.voicemail
import org.robolectric.shadows.ShadowDialog
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.standin.MOPlan
import co.selrania.standin.mobileOnboarding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More tab's jobs, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class MoreScreensTest {

    /**
     * JUnit runs this after every test, including one whose assertion threw, so
     * FromTheStart.stop() is always reached.
     */
    @After
    fun stop() = FromTheStart.stop()

    /**
     * Rows are found by resource text rather than by literals, so the lookups follow the strings
     * as the app resolves them.
     */
    private fun string(id: Int) = application.getString(id)

    /** Signed in as [username], on the More tab. */
    private fun more(username: String = customer().first): MainActivity =
        startMain(username).apply { openTab(R.id.moreOverview) }

    @Test
    fun theMoreTabListsItsSettings() {
        // rows() gives each row as a list of its texts, and flatten() merges them so a title
        // matches wherever it sits in its row; on failure the message prints every text found.
        val rows = more().rows().flatten()
        assertTrue(rows.toString(), rows.containsAll(listOf(string(R.string.more_overview_personalinformation), string(R.string.more_overview_logout))))
    }

    @Test
    fun theVersionIsShown() {
        val rows = more().rows().flatten()
        // The version must equal one row text exactly, not merely appear inside one.
        assertTrue(rows.toString(), "Version 3.16.2" in rows)
    }

    @Test
    fun switchTheActiveLine() {
        // lineCount = 2 gives the customer two lines; lines[1] is the one this test switches to.
        val (username, lines) = customer(lineCount = 2)
        val main = more(username)
        // Switching takes two steps: the switch button only opens mobileLineOverview, and a line
        // is then chosen there.
        main.tap(string(R.string.core_button_switchline))
        assertEquals(R.id.mobileLineOverview, main.navController.currentDestination?.id)
        main.tap("Ines's line 2")
        // The switch completes after the tap returns, so the test waits until navigation has
        // reached the usage overview before reading anything.
        idleUntil { main.navController.currentDestination?.id == R.id.usageOverview }
        // The active line is read from the app's own data provider rather than from the screen;
        // runBlocking is needed because first() suspends.
        val active = runBlocking { get<MyBaseApp>().dataProviders.mobileLines.getActiveLine().unwrap().first() }
        // Dropping the first character lets numbers in different forms match by their tail, for
        // example "0475123456" becomes "475123456", which "+32475123456" also ends with.
        assertTrue(active.msisdn, active.msisdn.endsWith(lines[1].msisdn.drop(1)))
        assertEquals(R.id.usageOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun seePersonalInfoAndChangeTheEmail() {
        val (username, _) = customer()
        val main = more(username)
        main.tap(string(R.string.more_overview_personalinformation))
        assertTrue(main.rows().toString(), "ines@example.com" in main.rows().flatten())

        main.tap(string(R.string.core_button_edit))
        assertEquals(R.id.updateEmail, main.navController.currentDestination?.id)
        // The email field and the submit button are found by id on the shown screen's view,
        // because the field holds typed input rather than a fixed label.
        val form = main.screen.requireView()
        form.findViewById<TextInputListItemView>(R.id.input).setText("ruth.j@example.com".toText())
        form.findViewById<View>(R.id.bottomSubmissionRowButton).performClick()
        // Submitting does not finish on the click, so the test idles before it checks the server
        // and the destination.
        idle(6)
        // The server keeps one contact email per username; success means that entry now holds the
        // new address and the app has returned to personal information.
        assertEquals("ruth.j@example.com", StandIn.server.contactEmails[username])
        assertEquals(R.id.personalInformation, main.navController.currentDestination?.id)
    }

    @Test
    fun withoutAnEmailTheOverlayAsksForOne() {
        // A customer with no contact email; startMain alone is expected to launch the collection
        // overlay, which the shadow application records as the next started activity.
        val (username, _) = customer(email = null)
        val main = startMain(username)
        val asked = shadowOf(application).nextStartedActivity
        assertEquals(EmailCollectionOverlayActivity::class.java.name, asked?.component?.className)

        // the user goes on to give an address: the main screen opens the form
        val overlay = Robolectric.buildActivity(EmailCollectionOverlayActivity::class.java, asked).setup().get()
        // The overlay is built from the very intent main sent, so its result can be handed back to
        // main as if the system had returned it.
        tapIn(overlay.window.decorView, string(R.string.emailcollection_overlay_btn_primary))
        val result = shadowOf(overlay)
        // receiveResult delivers the overlay's result code and data to main against the original
        // intent, which is how main matches the answer to its request.
        shadowOf(main).receiveResult(asked, result.resultCode, result.resultIntent)
        idle(4)
        // Choosing the primary button makes main navigate to the update-email form.
        assertEquals(R.id.updateEmail, main.navController.currentDestination?.id)
    }

    @Test
    fun seeTheSimCardAndBlockIt() {
        val (username, lines) = customer()
        onWifi()
        val main = more(username)
        main.tap(string(R.string.more_overview_simcards))
        // Finds the server's card for the customer's first line by the number's tail; single()
        // fails the test if no card, or more than one, matches.
        val card = StandIn.server.simCards.values.single { it.msisdn.endsWith(lines[0].msisdn.drop(1)) }
        // The details screen must show the card's PUK somewhere in a row's text.
        assertTrue(main.rows().toString(), main.rows().flatten().any { card.puk in it })

        main.tap(string(R.string.more_simcarddetails_actions_blockcard))
        // Blocking asks for confirmation first; tapDialogButton presses the positive button of the
        // dialog that is showing.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        // card is the server's own object, so the block shows up as a change to its status in
        // place.
        assertEquals("SIM Card Lost", card.status)
        // Once the card is blocked, the screen offers unblock in place of block.
        assertTrue(main.rows().flatten().contains(string(R.string.more_simcarddetails_actions_unblockcard)))
    }

    @Test
    fun chooseThePrivacyConsent() {
        val (username, _) = customer()
        val main = more(username)
        main.tap(string(R.string.more_overview_privacy))
        main.tap(string(R.string.more_privacy_oriented_title))
        // The chosen option is sent only when the bottom submit button is clicked, and that button
        // is found by id.
        main.screen.requireView().findViewById<View>(R.id.bottomSubmissionRowButton).performClick()
        // The request completes in the background, so the test waits until the server holds any
        // choice for this username before comparing it.
        idleUntil { StandIn.server.privacyChoices[username] != null }
        // The privacy-oriented option reaches the server as the code "2".
        assertEquals("2", StandIn.server.privacyChoices[username])
    }

    @Test
    fun legalInformationOpensInTheBrowser() {
        val main = more()
        main.tap(string(R.string.more_overview_legalinformation))
        // The legal link leaves the app: the data URI of the next started activity must equal the
        // external_link_legal string.
        assertEquals(string(R.string.external_link_legal), shadowOf(application).nextStartedActivity.data.toString())
    }

    /** A new customer whose line has the voicemail box [box]. */
    private fun voicemailOf(box: VoicemailBox): String {
        val (username, lines) = customer()
        // The box is stored under the line's msisdn as customer() returned it, before the app
        // starts, so it is already in place when the app first asks for it.
        StandIn.server.voicemail[lines[0].msisdn] = box
        return username
    }

    @Test
    fun voicemailMessagesPlayShareSaveAndDelete() {
        val box = VoicemailBox()
        // Each message carries its own audio bytes; the test later finds the second message's
        // bytes in a cache file named after its id.
        box.messages += VoicemailState("m1", "0471000001", "2026-12-01T09:00:00", "2026-12-31T09:00:00", "ID3 first".toByteArray())
        box.messages += VoicemailState("m2", "0471000002", "2026-12-02T09:00:00", "2027-01-01T09:00:00", "ID3 second".toByteArray())
        forgetFileProviderRoots()
        val main = more(voicemailOf(box))
        main.tap(string(R.string.more_overview_voicemail))
        // the newest message opened and played: its audio is kept in the app's cache
        main.tap(string(R.string.more_voicemail_messages_show_more))
        // The voicemail list is the RecyclerView with id list, and its view holders are reached by
        // adapter position.
        val list = main.screen.requireView().findViewById<RecyclerView>(R.id.list)
        // After "show more", the open message is the row whose texts include "show less"; its
        // index in rows() is then used as the adapter position.
        val open = main.rows().indexOfFirst { string(R.string.more_voicemail_messages_show_less) in it }
        // player looks up the control in the open row each time it is called, so it finds the view
        // again after the list redraws; if the row has no view holder, !! fails the test.
        fun player(id: Int) = main.rows().let { list.findViewHolderForAdapterPosition(open)!!.itemView.findViewById<View>(id) }
        player(R.id.playerPlayPauseBtn).performClick()
        idle(4)
        // Playing writes the message's audio to cacheDir/voicemail/<id>.mp3; the file holds
        // exactly the bytes the server gave, which shows that m2 is the message that was opened.
        assertEquals("ID3 second", application.cacheDir.resolve("voicemail/m2.mp3").readText())

        main.tap(string(R.string.more_voicemail_messages_actions))
        // The actions menu is a dialog, so share and extend are tapped by their text inside the
        // latest dialog's window.
        tapIn(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.more_voicemail_messages_share))
        // Sharing starts an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(application).nextStartedActivity?.action)
        main.tap(string(R.string.more_voicemail_messages_actions))
        tapIn(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.more_voicemail_messages_extend))
        // Extending marks m2 as saved in the server's box.
        assertTrue(box.messages.single { it.id == "m2" }.saved)

        player(R.id.playerDeleteBtn).performClick()
        // Deleting asks for confirmation; after yes, only m1 remains in the box.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("m1"), box.messages.map { it.id })
    }

    @Test
    fun voicemailSettingsAndPin() {
        val box = VoicemailBox()
        val main = more(voicemailOf(box))
        main.tap(string(R.string.more_overview_voicemail))
        main.tap(string(R.string.more_voicemail_messages_go_to_settings))
        val form = main.screen.requireView()
        // The language choices load after the screen opens, so the test waits until French appears
        // among the form's texts before tapping it.
        idleUntil { string(R.string.core_language_french) in texts(form) }
        tapIn(form, string(R.string.core_language_french))
        form.findViewById<View>(R.id.bottomSubmissionRowButton).performClick()
        idle(6)
        // box.settings is text the server received from the app; the chosen language must appear
        // in it as FRENCH.
        assertTrue(box.settings, "FRENCH" in box.settings)
        tapIn(form, string(R.string.more_voicemail_settings_pin_item))
        // Tapping the PIN row makes the server count exactly one PIN sent, with no dialog in
        // between.
        assertEquals(1, box.pinsSent)
    }

    @Test
    fun orderAnExtraSim() {
        // The plan is registered on the server, and remote config then lists its id as the only
        // eligible postpaid plan, so the plan list can offer it.
        StandIn.server.mobileOnboarding.plans["POST25"] = MOPlan("POST25", "Unlimited 25", 25.0)
        FromTheStart.publish(mapOf(RemoteConfigKeys.MobileOnboarding.EligiblePlanIds.value to """{"postpaid":["POST25"],"prepaid":[],"business":[]}"""))
        val main = more()
        // The entry row is titled either "new line" or "extra SIM"; first() taps whichever of the
        // two texts appears first.
        main.tap(main.rows().flatten().first { it == string(R.string.more_overview_newline) || it == string(R.string.more_overview_extra_sim) })
        // the mobile onboarding opens at the choice to order or activate; ordering lists the plans
        val choice = shadowOf(application).nextStartedActivity
        assertEquals(MOActivity::class.java.name, choice?.component?.className)
        // MOActivity is built from the intent main started it with, and frames() runs it for a
        // while before tapCompose searches it.
        val mo = Robolectric.buildActivity(MOActivity::class.java, choice).setup().get()
        FromTheStart.frames(1_000, mo)
        FromTheStart.tapCompose(mo, string(R.string.mobileonboarding_orderactivateselection_order_title))
        // shown() lists the texts on the Compose screen, and the plan's name must be among them.
        assertTrue(mo.shown().toString(), "Unlimited 25" in mo.shown())
    }

    @Test
    fun logOut() {
        val main = more()
        main.tap(string(R.string.more_overview_logout))
        // Logging out asks first. After yes, the tokens are gone, mobile onboarding is started and
        // the main screen finishes.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        idle(4)
        assertEquals(null, get<MyBaseApp>().tokenManager.tokens)
        assertEquals(MOActivity::class.java.name, shadowOf(application).nextStartedActivity?.component?.className)
        assertTrue(main.isFinishing)
    }
}
