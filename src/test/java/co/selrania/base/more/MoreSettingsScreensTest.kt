/*
 * Drives the More tab's settings screens from sign-in onward for a new customer whose first line
 * can be shaped before the app starts, then checks what reached StandIn.server. more() creates the
 * customer, runs the caller's block on its UsageLine, starts MainActivity on the More tab and
 * returns the line, so tests can read the line's fields or use its msisdn to find the server's
 * records. save() clicks the shown screen's submit button and idles; after it, the test reads the
 * server. of() finds the server entry for a line whichever form its number is stored in.
 */
package co.selrania.base.more

import android.content.DialogInterface
import android.view.View
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.main.MainActivity
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.application
import co.selrania.base.main.FromTheStart.customer
import co.selrania.base.main.FromTheStart.idle
import co.selrania.base.main.FromTheStart.idleUntil
import co.selrania.base.main.FromTheStart.openTab
import co.selrania.base.main.FromTheStart.rows
import co.selrania.base.main.FromTheStart.screen
import co.selrania.base.main.FromTheStart.shown
import co.selrania.base.main.FromTheStart.startMain
import co.selrania.base.main.FromTheStart.tap
import co.selrania.base.main.FromTheStart.tapDialogButton
import co.selrania.base.main.FromTheStart.tapRowAt
import co.selrania.base.main.FromTheStart.typeIn
import co.selrania.standin.PbmSubscription
import co.selrania.standin.UsageLine
import co.selrania.standin.PbmTransaction
import co.selrania.standin.Spec
import co.selrania.standin.barring
import co.selrania.standin.fiveGOffers
import co.selrania.standin.payByMobile
import co.selrania.standin.repositories
import co.selrania.standin.usageAlerts
import java.time.LocalDate
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More tab's settings (alerts, limits, barring, pay by mobile, 5G), from the app's start through the real screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class MoreSettingsScreensTest {

    @After
    fun stop() = FromTheStart.stop()

    private fun string(id: Int) = application.getString(id)

    /** Signed in as a new customer, whose line ([before] the start) is returned, on the More tab. */
    private fun more(before: UsageLine.() -> Unit = {}): Pair<MainActivity, UsageLine> {
        // customer() takes the block before startMain runs, so the values the block sets are
        // already on the server when the app first loads.
        val (username, lines) = customer(usage = before)
        return startMain(username).apply { openTab(R.id.moreOverview) } to lines[0]
    }

    /** Taps the shown screen's submit button. */
    private fun MainActivity.save() {
        // The button is found by id on the shown screen, so save() works on whichever form is
        // showing.
        screen.requireView().findViewById<View>(R.id.bottomSubmissionRowButton).performClick()
        idle(6)
    }

    /** What the stand-in keeps under the line [msisdn] (in either of its forms). */
    private fun <T> Map<String, T>.of(msisdn: String) = entries.single { it.key.endsWith(msisdn.drop(1)) }.value

    @Test
    fun switchUsageAlertsOfACategory() {
        val (main, line) = more()
        main.tap(string(R.string.more_overview_usagealerts))
        // Opens the out-of-bundle category by tapping the last text of the first row that has a
        // text starting with the category's title.
        main.tap(main.rows().first { it.any { t -> t.startsWith(string(R.string.usagealerts_category_outofbundle_title)) } }.last())
        // the two out-of-bundle alerts (5 euro on, 20 euro off) switched
        main.rows().filter { it.size == 1 && it[0].any(Char::isDigit) }.forEach { main.tap(it.single()) }
        main.save()
        // The server stores the category as JSON; each setting's settingid is mapped to its
        // enabled flag, which gives OOB5 false and OOB20 true after the flips.
        val stored = StandIn.server.usageAlerts.of(line.msisdn)["outOfBundle"]!!.jsonObject["settings"]!!.jsonArray
            .associate { it.jsonObject["settingid"]!!.jsonPrimitive.content to it.jsonObject["enabled"]!!.jsonPrimitive.boolean }
        assertEquals(mapOf("OOB5" to false, "OOB20" to true), stored)
        assertEquals(R.id.usageAlertOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun addAndRemoveAnAlertChannel() {
        val (main, line) = more()
        // recipient() reads the server's recipient field afresh on every call, so each check sees
        // the latest save.
        fun recipient() = StandIn.server.usageAlerts.of(line.msisdn)["recipient"].toString()
        main.tap(string(R.string.more_overview_usagealerts))
        main.tap(string(R.string.more_usagealerts_overview_alertchannel_sendalert_title))
        main.tap(string(R.string.more_usagealerts_alertchannel_button_addemail))
        typeIn(main.screen.requireView(), "lars@example.com")
        main.save()
        // A second SMS number, typed with spaces.
        main.tap(string(R.string.more_usagealerts_alertchannel_button_addmobilenumber))
        typeIn(main.screen.requireView(), "0495 12 34 56")
        // save() is called twice here; the second call acts on the screen the first one leaves
        // showing.
        main.save()
        main.save()
        // The number is stored with its spaces exactly as typed.
        assertTrue(recipient(), "lars@example.com" in recipient() && "0495 12 34 56" in recipient())

        // The first remove is the second SMS number's.
        main.tap(string(R.string.more_usagealerts_overview_alertchannel_sendalert_title))
        main.tap(string(R.string.core_button_remove))
        // Removing asks for confirmation, and the list is saved afterwards to send the removal.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        main.save()
        assertFalse(recipient(), "0495 12 34 56" in recipient())
    }

    @Test
    fun setTheOutOfBundleBudgetCap() {
        // The plan offers the caps 0, 10, 20 and 50 before the app starts; the picker lists them,
        // and the test chooses 20.
        val (main, line) = more { plan.outOfBundleLimits += listOf(0, 10, 20, 50) }
        main.tap(string(R.string.more_overview_out_of_bundle))
        main.tap(string(R.string.out_of_bundle_limit_title))
        main.tap(string(R.string.out_of_bundle_limit_label))
        main.tap("20")
        main.save()
        // Choosing a cap both enables the limit and stores its amount on the server's line object;
        // the pair compared is (enabled, amount).
        assertEquals(true to 20, line.outOfBundleLimitEnabled to line.outOfBundleLimit)
    }

    @Test
    fun setThePremiumServiceLimit() {
        // The premium limit starts switched off, so saving a typed amount of 30 must also switch
        // it on.
        val (main, line) = more { premiumServiceLimitEnabled = false }
        main.tap(string(R.string.more_overview_out_of_bundle))
        main.tap(string(R.string.premium_service_limit_label))
        main.tap(string(R.string.core_button_edit))
        typeIn(main.screen.requireView(), "30")
        main.save()
        assertEquals(true to 30, line.premiumServiceLimitEnabled to line.premiumServiceLimit)
    }

    @Test
    fun blockPayByMobile() {
        val (main, line) = more()
        main.tap(string(R.string.more_overview_out_of_bundle))
        main.tap(string(R.string.barring_group_paybymobile_title))
        main.tap(string(R.string.barring_service_paybymobile_title))
        main.save()
        // The server's barring list for the line must hold exactly one entry with id PBM, and that
        // entry must now be barred.
        assertEquals(true, StandIn.server.barring.of(line.msisdn).single { it.id == "PBM" }.barred)
    }

    @Test
    fun payByMobilePurchasesAndCancelASubscription() {
        val pbm = StandIn.server.payByMobile
        // Company 7 is registered so the subscription and the purchase, both of which name it, can
        // show its name.
        pbm.companies[7] = "Games Co" to "help@games.example"
        // The end date is one month after today, worked out when the test runs, so the
        // subscription is still active on any day the test is run.
        val active = PbmSubscription(7, "GAME1", "SKU1", "4.99", "2026-01-01", LocalDate.now().plusMonths(1).toString())
        val (main, _) = more {
            // Inside the block, msisdn is the new line's number, so the server files both lists
            // under it before the app starts.
            pbm.subscriptions[msisdn] = mutableListOf(active)
            pbm.transactions[msisdn] = mutableListOf(PbmTransaction(7, "GAME1", "Level 1", "0.99", "2026-01-02T10:00:00Z"))
        }
        main.tap(string(R.string.more_overview_out_of_bundle))
        main.tap(string(R.string.barring_group_paybymobile_title))
        // the link to the purchases is the group's last row
        val link = string(R.string.barring_service_paybymobile_overview_title)
        // More than one row carries the link text; indexOfLast picks the final one, and tapRowAt
        // taps that text within that row.
        main.tapRowAt(main.rows().indexOfLast { link in it }, link)
        assertEquals(R.id.payByMobile, main.navController.currentDestination?.id)
        // The purchases screen is built with Compose; frames() lets it draw before tapCompose
        // looks for the price.
        FromTheStart.frames(1_000, main)
        // the subscription opened shows its company, and stops
        FromTheStart.tapCompose(main, "€4.99")
        assertTrue(main.shown().toString(), main.shown().any { it.startsWith("Games Co") })
        FromTheStart.tapCompose(main, string(R.string.paybymobile_detail_cta_stopsubscription))
        FromTheStart.tapCompose(main, string(R.string.button_confirm))
        // Cancelling completes in the background, so the test waits on the server's subscription
        // object until its status becomes CANCELLED.
        idleUntil { active.status == "CANCELLED" }
        assertEquals("CANCELLED", active.status)
    }

    @Test
    fun activate5G() {
        // The spec is made known to the server's repositories and offered to the new line; saving
        // on the 5G screen then activates that offer.
        StandIn.server.repositories.specs["VASP0001"] = Spec("VASP0001", "5G", "Option")
        val (main, line) = more { StandIn.server.fiveGOffers[msisdn] = "VASP0001" }
        main.tap(string(R.string.more_overview_5g))
        main.save()
        // options re-reads the line's subscription on every call and lists its option spec ids;
        // the wait ends once any option has been added.
        val options = { StandIn.server.repositories.subscriptions.getValue(line.msisdn).options.map { it.spec.id } }
        idleUntil { options().isNotEmpty() }
        assertEquals(listOf("VASP0001"), options())
    }
}
