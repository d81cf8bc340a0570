/*
 * Tests the payment view models, taken from Koin, against AppOnStandIn. Before each test Koin is
 * restarted on the app's objects plus paymentModule and topUpModule, and it is stopped after. A
 * typical path runs: signInOnLine seeds and signs in a line, account() or prepaidLines seed what
 * is owed or allowed, and PaymentViewModel.getPaymentData yields the provider page.
 * HostedPaymentPage.choose then follows a link to its redirect, and handleRedirect turns that URL
 * into a PaymentRedirectType while the server records the effect. AddressBook serves contacts, and
 * awaitState pumps the main looper for view models that publish state later.
 */
package co.selrania.base.payment

import android.os.Looper
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import co.selrania.base.payment.details.PaymentSummary
import co.selrania.base.payment.details.PaymentSummaryViewModel
import co.selrania.base.payment.details.PaymentViewModel
import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.ContactSelectionViewModel
import co.selrania.base.payment.someoneelse.PhoneNumberInputViewModel
import co.selrania.base.payment.someoneelse.PhoneNumberSelectionViewModel
import co.selrania.base.payment.someoneelse.TopUpAmountSelectionViewModel
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.validation.DecimalDigitsInputFilter
import android.text.SpannedString
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import org.junit.Assert.assertNotNull
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import co.selrania.base.topup.history.TopUpHistoryViewModel
import co.selrania.base.topup.overview.TopUpOverviewViewModel
import co.selrania.base.topup.topUpModule
import co.selrania.standin.Account
import co.selrania.standin.Bill
import co.selrania.standin.PrepaidLine
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Paying on the payment provider's page as the payment screen does it (the payment module's
 * PaymentViewModel, the app on the stand-in), then the rules of the page's result.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own AppOnStandIn and no state is
     * shared.
     */
    private val host = AppOnStandIn()
    private val app = host.app
    private val state = host.state
    private val msisdn = "0470" + (100000..999999).random()

    private fun signIn(planCategory: String) = host.signInOnLine(msisdn, planCategory)

    @Before
    fun startKoinAsTheAppDoes() {
        // Any global Koin left by the application or an earlier test is stopped first, since
        // startKoin throws if one is already running.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                module {
                    // This module binds this test's app objects, so the view models in
                    // paymentModule and topUpModule resolve to its data.
                    single<MyBaseApp> { app }
                    single<InvoiceDataProvider> { app.dataProviders.invoices }
                    single { app.repositories.user }
                    single { ContactsManager(RuntimeEnvironment.getApplication()) }
                },
                paymentModule,
                topUpModule,
            )
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Resolved from Koin on every access rather than held in a field.
     */
    private val viewModel: PaymentViewModel get() = GlobalContext.get().get()
    /**
     * Blocks until the summary flow emits, and takes only its first value.
     */
    private fun summaryOf(target: PaymentTarget) = runBlocking { GlobalContext.get().get<PaymentSummaryViewModel>().getPaymentSummary(target).first() }

    /**
     * Seeds state.accounts under "ACC" plus the line's last six digits with two bills, of 30.0 and
     * 42.5.
     */
    private fun account() = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
        bills += Bill("B1", 30.0, "2026-10-01", "2026-10-20")
        bills += Bill("B2", 42.5, "2026-11-01", "2026-11-20")
        state.accounts[number] = this
    }

    private fun paidBills() = runBlocking {
        // NETWORK_ONLY reads the bills anew from the server; paid == true leaves out both false
        // and null.
        app.repositories.invoices.getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first().bills.filter { it.paid == true }.map { it.billNumber }
    }

    @Test
    fun payAnInvoiceOnTheProvidersPage() = runBlocking {
        signIn("Post-Paid Mobile")
        val account = account()
        val target = PaymentTarget.Invoice.MySelf(account.number, "B2")
        assertEquals(42.5, (summaryOf(target) as PaymentSummary.Invoice.Self).invoice.amount, 0.001)

        val page = viewModel.getPaymentData(target, PaymentMethod.Visa)
        // The amount is written with two decimals, so 42.5 appears as "42.50 EUR".
        assertTrue(page.html, page.html.contains("Pay 42.50 EUR"))

        val redirect = HostedPaymentPage.choose(page, "Pay")
        assertEquals(PaymentRedirectType.Accepted, viewModel.handleRedirect(redirect, target))
        // The invoices the next screen loads show the bill paid, the other one still open.
        assertEquals(listOf("B2"), paidBills())
    }

    @Test
    fun seeTheCreditTopUpOnTheProvidersPageAndSeeItInTheHistory() = runBlocking {
        signIn("PrePaid Mobile")
        state.prepaidLines[msisdn] = PrepaidLine(msisdn).apply { topUpAmounts += listOf(15.0, 10.0) }
        val usagePlan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go").also { host.server.usage.plans[it.id] = it }
        // The usage line is valid for a day from now (86,400,000 ms) and has 5.0 credit, the
        // balance reported before paying.
        host.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000).apply { credit = 5.0 }

        val overview = GlobalContext.get().get<TopUpOverviewViewModel>()
        overview.refreshTopUpOverview()
        // Waits until the state is set and past Loading; any state other than Success fails the
        // cast.
        val before = (awaitState { overview.state.value?.takeIf { it !is TopUpOverviewViewModel.State.Loading } }
            as TopUpOverviewViewModel.State.Success).value
        assertEquals(5.0, before.currentCredit.amount, 0.001)
        assertEquals(listOf(10.0, 15.0), before.eligibleTopupAmounts.map { it.amount.amount })

        // Offered 15 and 10 are listed ascending as 10, 15, so last() pays 15, and 5 credit plus
        // 15 gives the 20 checked afterwards.
        val target = PaymentTarget.TopUp.MySelf(before.eligibleTopupAmounts.last().amount)
        val page = viewModel.getPaymentData(target, PaymentMethod.Bancontact)
        assertEquals(PaymentRedirectType.Accepted, viewModel.handleRedirect(HostedPaymentPage.choose(page, "Pay"), target))

        // Back on the overview, which loads again: the new credit and the top-up among the recent ones.
        val reload = overview.refreshTopUpOverview()
        awaitState { reload.takeIf { it.isCompleted } }
        val after = (overview.state.value as TopUpOverviewViewModel.State.Success).value
        assertEquals(20.0, after.currentCredit.amount, 0.001)
        assertEquals(listOf(15.0), after.recentTopUps.map { it.amount.amount })
        // And in the whole history the overview opens.
        val history = GlobalContext.get().get<TopUpHistoryViewModel>()
        history.refreshTopUpHistory()
        val shown = awaitState { history.state.value?.takeIf { it !is TopUpHistoryViewModel.State.Loading } }
            as TopUpHistoryViewModel.State.Success
        assertEquals(listOf(15.0), shown.value.map { it.amount.amount })
    }

    @Test
    fun declinedAndCancelledPaymentsPayNothing() = runBlocking {
        signIn("Post-Paid Mobile")
        val account = account()
        val target = PaymentTarget.OutstandingAmount(account.number)
        val owed = summaryOf(target) as PaymentSummary.OutstandingAmount
        // The outstanding amount is compared by absolute value: 30.0 + 42.5 = 72.5 over two unpaid
        // bills.
        assertEquals(72.5 to 2, kotlin.math.abs(owed.amount.amount) to owed.unpaidInvoiceCount)

        // Each attempt asks for a fresh page; Decline and Cancel must leave both bills open before
        // the accepted one pays them.
        val declined = HostedPaymentPage.choose(viewModel.getPaymentData(target, PaymentMethod.Mastercard), "Decline")
        assertEquals(PaymentRedirectType.Declined, viewModel.handleRedirect(declined, target))
        val cancelled = HostedPaymentPage.choose(viewModel.getPaymentData(target, PaymentMethod.Mastercard), "Cancel")
        assertEquals(PaymentRedirectType.Cancelled, viewModel.handleRedirect(cancelled, target))
        assertEquals(emptyList<String>(), paidBills())

        // The outstanding amount pays every open bill.
        val accepted = HostedPaymentPage.choose(viewModel.getPaymentData(target, PaymentMethod.Mastercard), "Pay")
        assertEquals(PaymentRedirectType.Accepted, viewModel.handleRedirect(accepted, target))
        assertEquals(listOf("B1", "B2"), paidBills())
        // A page of the provider itself is no result: the web view goes on loading it.
        assertNull(viewModel.handleRedirect("https://ogone.test.v-psp.com/ncol/test/help.asp", target))
    }

    @Test
    fun onlyAnAcceptedPaymentForSomeoneElseRemembersTheirNumber() {
        signIn("Post-Paid Mobile")
        val other = "0470" + (100000..999999).random()
        val invoice = PaymentTarget.Invoice.SomeoneElse(other, Price(20.0, "EUR", PriceType.OneTime))
        val topUp = PaymentTarget.TopUp.SomeoneElse(other, Price(10.0, "EUR", PriceType.OneTime))

        // The app's own result URLs are passed directly, skipping the provider page; the third
        // argument is the other person's number.
        viewModel.handleRedirect("base-app://invoices/paydecline", invoice, other)
        viewModel.handleRedirect("base-app://topup/paycancel", topUp, other)
        assertFalse(other in app.repositories.invoices.getRecentlyPaidMsisdns())
        assertFalse(other in app.repositories.topUp.getRecentlyToppedUpMsisdns())

        assertEquals(PaymentRedirectType.Accepted, viewModel.handleRedirect("base-app://invoices/payaccept", invoice, other))
        assertEquals(listOf(other), app.repositories.invoices.getRecentlyPaidMsisdns())
        // An invoice payment is no top-up: the top-up list only changes with an accepted top-up.
        assertFalse(other in app.repositories.topUp.getRecentlyToppedUpMsisdns())
        assertEquals(PaymentRedirectType.Accepted, viewModel.handleRedirect("base-app://topup/payaccept", topUp, other))
        assertEquals(listOf(other), app.repositories.topUp.getRecentlyToppedUpMsisdns())
    }

    /** The phone's address book: one contact, Jan, with the number [friend]. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Only phone-data queries get a row, with id 7, the name and friend; any other URI
                // gets an empty cursor, and the three values must fit a three-column projection or
                // MatrixCursor rejects the row.
                if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI) addRow(arrayOf<Any>(7L, "Jan Janssens", friend))
            }
        /**
         * Type lookups and writes do nothing and return null or zero.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Robolectric instantiates the provider itself, so the number lives in a companion var;
         * query reads it on every call, so a later change shows on the next query.
         */
        companion object { var friend = "" }
    }

    @Test
    fun topUpSomeoneElseByTypedNumberThenFindThemAmongTheRecentOnesAndTheContacts() = runBlocking {
        signIn("Post-Paid Mobile")
        val friend = "0470" + (100000..999999).random()
        state.prepaidLines[friend] = PrepaidLine(friend).apply { topUpAmounts += listOf(10.0, 20.0) }
        AddressBook.friend = "+32" + friend.drop(1)
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        val koin = GlobalContext.get()

        // The typed number: a prepaid line of the brand may be topped up, a number that is none may not.
        val input = koin.get<PhoneNumberInputViewModel>()
        // canPayFor gives null when payment is allowed and a non-null result when refused;
        // "0470000000" has no prepaid line on the server.
        assertNull(input.canPayFor(PaymentType.TopUp.SomeoneElse, friend))
        assertNotNull(input.canPayFor(PaymentType.TopUp.SomeoneElse, "0470000000"))

        val amounts = koin.get<TopUpAmountSelectionViewModel>().getEligibleTopUpAmounts(friend)
        assertEquals(listOf(10.0, 20.0), amounts.map { it.amount.amount }.sorted())
        // Pays the largest amount offered, 20.
        val target = PaymentTarget.TopUp.SomeoneElse(friend, amounts.maxBy { it.amount.amount }.amount)
        val page = viewModel.getPaymentData(target, PaymentMethod.Visa)
        assertEquals(PaymentRedirectType.Accepted, viewModel.handleRedirect(HostedPaymentPage.choose(page, "Pay"), target, friend))
        // The summary shows whom the money went to, by the contact's name.
        val contacts = koin.get<ContactsManager>().also { it.refreshContacts() }
        assertEquals("Jan Janssens", (summaryOf(target) as PaymentSummary.TopUp.SomeoneElse).name)
        // Each recorded top-up keeps its amount second, and exactly one of 20 was made on the
        // friend's line.
        assertEquals(listOf(20.0), state.prepaidLines.getValue(friend).topUps.map { it.second })

        // Next time the number is among the recent ones, with the contact's name, and the contact is found by name.
        val selection = koin.get<PhoneNumberSelectionViewModel> { parametersOf(PaymentType.TopUp.SomeoneElse) }
        // The state is read straight after the refresh, with no wait, so it must already be
        // Success.
        selection.refreshRecentPhoneNumbers()
        val recent = (selection.state.value as PhoneNumberSelectionViewModel.State.Success).recentAnonymousPayments
        assertEquals(listOf(friend to "Jan Janssens"), recent.map { (number, contact) -> number to contact?.displayName })
        val search = koin.get<ContactSelectionViewModel>()
        search.onSearchInputChanged("jan")
        // The lower-case search "jan" finds the contact whose name starts with "Jan".
        assertEquals(listOf("Jan Janssens"), search.contacts.first().map { it.displayName })
        search.canPayFor(PaymentType.TopUp.SomeoneElse, contacts.getContacts().single().phoneNumbers.single())
    }

    @Test
    fun aNumberTheContactNoLongerHasIsNoLongerTheirsAfterARefresh() = runBlocking {
        AddressBook.friend = "+32470123456"
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        val contacts = ContactsManager(RuntimeEnvironment.getApplication())
        contacts.refreshContacts()
        // The +32 form held in the address book is matched by the 0-prefixed number.
        assertEquals("Jan Janssens", contacts.getContactForMsisdn("0470123456")?.displayName)

        // Setting friend and refreshing replaces what the manager held: the old number no longer
        // finds the contact.
        AddressBook.friend = "+32470654321"
        contacts.refreshContacts()
        assertNull(contacts.getContactForMsisdn("0470123456"))
        assertEquals("Jan Janssens", contacts.getContactForMsisdn("0470654321")?.displayName)
    }

    /**
     * Arguments are source "5" from 0 to 1 replacing dest "12.34" from 3 to 5; null is the
     * InputFilter way to accept the edit unchanged.
     */
    @Test
    fun typingOverSelectedDecimalsOfAnAmountReplacesThem() {
        // "12.34" with "34" selected; typing 5 gives "12.5".
        assertNull(DecimalDigitsInputFilter(digitsAfterZero = 2).filter("5", 0, 1, SpannedString("12.34"), 3, 5))
    }

    @Test
    fun leavingWhileTheNumberIsCheckedStopsTheCheck() = runBlocking {
        signIn("Post-Paid Mobile")
        val friend = "0470" + (100000..999999).random()
        state.prepaidLines[friend] = PrepaidLine(friend).apply { topUpAmounts += listOf(10.0, 20.0) }
        val input = GlobalContext.get().get<PhoneNumberInputViewModel>()
        // The screen is left while the check runs: its work is cancelled and goes no further.
        listOf(PaymentType.Invoice.SomeoneElse, PaymentType.TopUp.SomeoneElse).forEach { type ->
            var carriedOn = false
            // UNDISPATCHED runs the check at once up to its first suspension, so the cancel hits
            // it mid-check, and cancelAndJoin waits for it to end.
            val check = launch(start = CoroutineStart.UNDISPATCHED) {
                input.canPayFor(type, friend)
                carriedOn = true
            }
            check.cancelAndJoin()
            // carriedOn stays false only if canPayFor ends by cancellation rather than returning.
            assertFalse(type.toString(), carriedOn)
        }
    }

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds, returning
     * the first non-null read.
     */
    private fun <T : Any> awaitState(read: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("no state in time")
    }
}
