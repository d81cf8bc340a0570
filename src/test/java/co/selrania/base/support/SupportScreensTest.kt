package co.selrania.base.support

import android.view.View
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.main.MainActivity
import co.selrania.base.main.texts
import co.selrania.base.support.faq.model.SupportFaqSection
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.idleUntil
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.tap
import co.selrania.base.main.FromTheStart.tapIn
import co.selrania.base.main.FromTheStart.typeIn
import co.selrania.standin.supportMessages
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.TimeZone
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The support tab's jobs, from the app's start through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class SupportScreensTest {

    /**
     * This is captured when the test object is created, before inBelgium changes the default, so
     * stop can put the original zone back.
     */
    private val zone = TimeZone.getDefault()

    /** The device is in Belgium: the channels' hours are Brussels time on the device's date. */
    @Before
    fun inBelgium() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"))

    @After
    fun stop() {
        FromTheStart.stop()
        // TimeZone.setDefault changes the whole process, so restoring it keeps later tests in this
        // JVM off Brussels time.
        TimeZone.setDefault(zone)
    }

    private fun string(id: Int) = application.getString(id)

    /** A support channel open all day ([day]), or open by night only, so closed all day. */
    private fun channel(label: String, day: Boolean) = """{"label": {"en": "$label", "fr": "$label", "nl": "$label"},
        "description": {"day": {"en": "Open", "fr": "Ouvert", "nl": "Open"}, "night": {"en": "Closed", "fr": "Fermé", "nl": "Gesloten"}},
        "dayTime": {"startTime": "00:00", "endTime": "23:59:59"}, "enabledDay": $day, "enabledNight": ${!day},
        "enabledForLanguage": {"en": true, "fr": true, "nl": true}}"""

    /** Signed in, on the support tab, with the call and message channels open and Messenger closed. */
    private fun support(): MainActivity {
        // Each channel's day window runs from 00:00 to 23:59:59, so enabledDay alone decides its
        // state at any test hour. Call and message are open; Messenger has enabledDay false and
        // enabledNight true, so it is closed.
        FirebaseRemoteConfig.getInstance().publish(mapOf(
            "supportmethod_call" to channel("Call us", true),
            "supportmethod_message" to channel("Send us a message", true),
            "supportmethod_facebookmessenger" to channel("Chat with us", false),
        ))
        // openTab runs only after startMain has returned the activity, when the channels are
        // already published.
        return startMain().apply { openTab(R.id.supportOverview) }
    }

    @Test
    fun seeTheSupportChannels() {
        val rows = support().rows().flatten()
        // the open channels under "contact us", the closed one under its own header
        val open = rows.indexOf(string(R.string.support_overview_header_contactus))
        val closed = rows.indexOf(string(R.string.support_overview_header_contactus_inactive))
        // The expected order is the contact-us header, then "Call us", then "Send us a message"
        // ahead of the inactive header, and "Chat with us" below that header. The rows are the
        // assertion message, so a failure prints the whole list.
        assertTrue(rows.toString(), open >= 0 && open < rows.indexOf("Call us") && rows.indexOf("Send us a message") < closed && closed < rows.indexOf("Chat with us"))
    }

    @Test
    fun browseTheFaqAndReadAnAnswer() {
        val main = support()
        main.tap(string(R.string.support_overview_faq))
        assertEquals(R.id.supportFaq, main.navController.currentDestination?.id)
        val shown = texts(main.window.decorView)
        // Every SupportFaqSection title must appear among the texts under the decor view, so a
        // section that is not shown fails this check.
        assertTrue(shown.toString(), SupportFaqSection.values().all { string(it.title) in shown })
        // a section's questions, each opening its answer in the browser
        FromTheStart.tapCompose(main, string(R.string.support_faq_overview_simcard_title))
        FromTheStart.tapCompose(main, string(R.string.support_faq_simcard_details_category03_title))
        // The answer opens through an external intent rather than in-app navigation, so the test
        // reads the application's next started activity and compares its data with the URL string
        // resource.
        assertEquals(string(R.string.support_faq_simcard_details_category03_url), shadowOf(application).nextStartedActivity?.data.toString())
    }

    @Test
    fun writeAMessageWithAnAttachment() {
        val main = support()
        main.tap("Send us a message")
        main.tap(string(R.string.support_message_category_personaldata))
        main.tap(string(R.string.support_message_subcategory_addresschange))
        assertEquals(R.id.newSupportMessage, main.navController.currentDestination?.id)

        val form = main.screen.requireView()
        typeIn(form.findViewById(R.id.inputMessage), "I moved to Kerkstraat 1")
        // The email field is typed into only when it is shown, so the test passes whether or not
        // the form asks for an email.
        form.findViewById<View>(R.id.inputEmail).takeIf { it.isShown }?.let { typeIn(it, "ruth@example.com") }
        // a document from the device's file picker
        form.findViewById<View>(R.id.btnAttachment).performClick()
        // The source chooser dialog has to appear before ShadowDialog.getLatestDialog can read it.
        idle(2)
        tapIn(ShadowDialog.getLatestDialog().window!!.decorView, string(R.string.support_message_new_attachment_source_document))
        // The picker intent is captured so that receiveResult below can answer it, as if the user
        // had chosen a file.
        val picker = shadowOf(main).nextStartedActivityForResult
        // The pdf mapping has to exist before the result arrives, so that lease.pdf gets its type
        // from its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val lease = File(application.cacheDir, "lease.pdf").apply { writeBytes(ByteArray(2_000) { it.toByte() }) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(lease)))
        idle(4)
        // Counting the messages first lets idleUntil wait for one that is new, rather than match a
        // message already on the server.
        val sent = StandIn.server.supportMessages.size
        tapIn(form.findViewById(R.id.submissionRow), string(R.string.support_message_new_btn_send))
        idleUntil { StandIn.server.supportMessages.size > sent }
        val message = StandIn.server.supportMessages.last()
        // The address-change subcategory is sent as the intent CHANGE_OF_ADDRESS, and the typed
        // text is sent as the remark.
        assertEquals("CHANGE_OF_ADDRESS" to "I moved to Kerkstraat 1", message.intent to message.remark)
        // The attachment reaches the server under its file name and with all 2,000 of its bytes.
        assertEquals(listOf("lease.pdf" to 2_000), message.attachments.map { it.name to it.bytes.size })
        idle(4)
        // Once the message is sent, the form returns to the support overview.
        assertEquals(R.id.supportOverview, main.navController.currentDestination?.id)
    }
}
