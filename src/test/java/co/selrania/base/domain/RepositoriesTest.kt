package co.selrania.base.domain

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.inbox.InboxMessageActivityType
import co.selrania.base.data.models.payment.PaymentMethod
import co.selrania.base.data.models.payment.PaymentRedirectType
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.data.models.usagealert.UsageAlertItemIds
import co.selrania.base.data.repositories.InsufficientCreditException
import co.selrania.standin.Account
import co.selrania.standin.Bill
import co.selrania.standin.InboxEntry
import co.selrania.standin.OptionSubscription
import co.selrania.standin.PrepaidLine
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.customers
import co.selrania.standin.usage
import co.selrania.standin.usageAlerts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The repositories, data providers and use cases as MyBaseApp holds them, on the stand-in server:
 * one test for each job, then the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private val host = AppOnStandIn()
    private val app = host.app
    private val state = host.state

    /**
     * Ten digits in the local form: 0470 followed by a random number from 100000 to 999999.
     */
    private fun msisdn() = "0470" + (100000..999999).random()

    /**
     * Seeds a 20 euro plan with a 5 euro option that is on and a 7.5 euro option that is
     * DISCONNECTED, so the plan costs 25 before ordering the second option and 32.5 after.
     */
    private fun subscription(msisdn: String): Subscription {
        val plan = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { state.specs[it.id] = it }
        val roaming = Spec("ROAM" + msisdn.takeLast(6), "Roaming Europe", "Option", monthly = 5.0).also { state.specs[it.id] = it }
        val calls = Spec("CALL" + msisdn.takeLast(6), "Unlimited calls", "Option", monthly = 7.5).also { state.specs[it.id] = it }
        return Subscription(msisdn, plan, 20.0).apply {
            options += OptionSubscription(roaming, 5.0)
            options += OptionSubscription(calls, 7.5, "DISCONNECTED")
            state.subscriptions[msisdn] = this
        }
    }

    @Test
    fun primaryAndActiveMsisdn() = runBlocking {
        val username = host.customer("Ann", "Maes", "32470111222" to "ACTIVE", "32470333444" to "ACTIVE")
        host.signIn(username)

        // Lines are given in the 32 form but come back in the local 0 form: 32470111222 becomes
        // 0470111222.
        assertEquals("0470111222", app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY))
        // Until another line is chosen, the active line is the primary one.
        assertEquals("0470111222", app.getActiveMsisdn())
        assertTrue(app.isPrimaryLineActive())

        // A number with +32 is accepted and kept in the same local form.
        app.setActiveMsisdn("+32470333444")
        assertEquals("0470333444", app.getActiveMsisdn())
        assertFalse(app.isPrimaryLineActive())
    }

    @Test
    fun usageOfALine() = runBlocking {
        val msisdn = msisdn()
        host.signIn(host.customer("Ann", "Maes", msisdn to "ACTIVE"))
        subscription(msisdn)
        val plan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go Light").also { host.server.usage.plans[it.id] = it }
        // The usage period ends one day from now.
        host.server.usage.lines[msisdn] = UsageLine(msisdn, plan, System.currentTimeMillis() + 86_400_000).apply {
            bundles += UsageBundle("data", "Data", "GB", 10.0).apply { usedUnits = 4.0 }
        }

        val usage = app.repositories.usage.getUsage(FetchPolicy.NETWORK_ONLY, msisdn).first()

        // A 10 GB bundle with 4 used: progress starts at 10 and 6 remain.
        val data = usage.included!!.data.single()
        assertEquals(10.0, data.progress.start, 0.001)
        assertEquals(6.0, data.progress.remaining, 0.001)
        assertEquals("STANDARD", usage.type)

        // The usage screen's detail, for the active line.
        app.setActiveMsisdn(msisdn)
        // getUsageDetail reads the active line, so setActiveMsisdn must come first; 6 of 10 GB
        // left is shown as 60 percent.
        val detail = app.dataProviders.usage.getUsageDetail(FetchPolicy.NETWORK_ONLY).first().getOrNull()!!
        val bundle = detail.bundles.single()
        assertEquals(6.0, bundle.amount!!.amount, 0.001)
        assertEquals(60, bundle.percentageLeft)
    }

    @Test
    fun planAndItsOptionsOrdered() = runBlocking {
        val msisdn = msisdn()
        // The disconnected option is the one the order will add.
        val calls = subscription(msisdn).options.single { it.status == "DISCONNECTED" }.spec
        val migrations = app.repositories.migrations

        val plan = migrations.getPlanAndOptions(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN, false).first()
        assertEquals("Go Light", plan.name)
        assertEquals(listOf("Roaming Europe"), plan.enabledOptions.map { it.name })
        // 25 = 20 for the plan + 5 for roaming; the disconnected 7.5 option is not counted.
        assertEquals(25.0, plan.price, 0.001)

        val user = UserInfo(accountNumber = "A1", phoneNumber = msisdn)
        // Creating and submitting the order are separate calls; after submitOrder the plan lists
        // both options and costs 20 + 5 + 7.5 = 32.5.
        val order = migrations.createOptionsOrder(user, Language.EN, listOf(calls.id), emptyList()).first()
        assertEquals(listOf("Unlimited calls"), order.options.map { it.name })
        migrations.submitOrder(user, Language.EN, order.id).first()

        val after = migrations.getPlanAndOptions(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN, false).first()
        assertEquals(setOf("Roaming Europe", "Unlimited calls"), after.enabledOptions.map { it.name }.toSet())
        assertEquals(32.5, after.price, 0.001)
    }

    @Test
    fun invoicesOfALine() = runBlocking {
        val msisdn = msisdn()
        val account = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
            bills += Bill("B1", 30.0, "2026-10-01", "2026-10-20").apply { paid = true }
            bills += Bill("B2", 42.5, "2026-11-01", "2026-11-20")
            state.accounts[number] = this
        }

        val invoices = app.repositories.invoices.getInvoices(FetchPolicy.NETWORK_ONLY, msisdn).first()

        assertEquals(account.number, invoices.account.accountNumber)
        // Only the unpaid B2 makes up the outstanding debt, formatted with two decimals: 42.5
        // becomes 42.50.
        assertEquals("42.50", invoices.account.collectionsInfo!!.balance!!.outstandingDebt)
        assertEquals(listOf("B1" to true, "B2" to false), invoices.bills.map { it.billNumber to it.paid })

    }

    @Test
    fun topUpAmountsAndTopUp() = runBlocking {
        val msisdn = msisdn()
        // Amounts are seeded unsorted as doubles; the repository must return them in ascending
        // order as whole prices.
        state.prepaidLines[msisdn] = PrepaidLine(msisdn).apply { topUpAmounts += listOf(25.0, 10.0, 15.0) }

        val amounts = app.repositories.topUp.getAvailableTopUps(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN).first()
        assertEquals(listOf(10, 15, 25), amounts.map { it.price })

        val page = app.repositories.payment.startTopUpPayment(
            amount = 15.0, msisdn = msisdn, forSomeoneElse = false, verifyMsisdn = true, language = Language.EN,
            paymentMethod = PaymentMethod.VISA, isAnonymous = false,
        )
        // The page html is passed as the failure message, so a mismatch shows the page.
        assertTrue(page.html, page.html.contains("Pay 15.00 EUR"))
        // The payment record is found by its order id appearing in the page; its target must name
        // this line's product.
        assertEquals("product:$msisdn", state.payments.values.single { page.html.contains(it.orderId) }.target)
    }

    @Test
    fun invoicePaymentAndItsRedirect() = runBlocking {
        val msisdn = msisdn()
        val account = Account("ACC" + msisdn.takeLast(6), msisdn).apply {
            bills += Bill("B7", 42.5, "2026-11-01", "2026-11-20")
            state.accounts[number] = this
        }

        // Paying bill B7 of this account opens a page for the bill's amount, 42.5 shown as 42.50.
        val page = app.repositories.payment.startInvoicePayment(Language.NL, account.number, msisdn, "B7", PaymentMethod.BCMC)

        assertTrue(page.html, page.html.contains("Pay 42.50 EUR"))
        // The URL reached through the page's Pay choice must be recognised as Accepted, while an
        // unrelated URL yields null.
        val accept = co.selrania.base.payment.HostedPaymentPage.choose(page, "Pay")
        assertEquals(PaymentRedirectType.Accepted, app.repositories.payment.handleWebViewRedirect(accept))
        assertNull(app.repositories.payment.handleWebViewRedirect("https://www.example.com/elsewhere"))
    }

    @Test
    fun inboxMessagesReadAndDeleted() = runBlocking {
        val now = System.currentTimeMillis()
        // The inbox is shared server state, so it is cleared before seeding two messages valid
        // from a minute ago to a day ahead.
        state.inbox.clear()
        val first = InboxEntry("Welcome", "Hello", now - 60_000, now + 86_400_000).also { state.inbox += it }
        val second = InboxEntry("New option", "Try it", now - 60_000, now + 86_400_000).also { state.inbox += it }
        val inbox = app.useCases.inbox

        val messages = inbox.getInboxMessagesList.execute(FetchPolicy.NETWORK_ONLY)
        assertEquals(2, messages.unreadMessages)
        assertEquals(listOf("Welcome", "New option"), messages.messages.map { it.payload.title })

        // Marking a message read changes both the server entry and the returned list; the unread
        // count then reads 1 from the cache alone.
        val afterRead = inbox.sendInboxMessagesActivity.execute(listOf(first.uuid), InboxMessageActivityType.READ)
        assertTrue(first.read)
        assertEquals(1, afterRead.unreadMessages)
        assertEquals(1, inbox.getInboxMessageUnreadCount.execute(FetchPolicy.CACHE_ONLY))

        // A deleted message leaves the list, and the remaining one can still be read from the
        // cache.
        val afterDelete = inbox.sendInboxMessagesActivity.execute(listOf(second.uuid), InboxMessageActivityType.DELETED)
        assertTrue(second.deleted)
        assertEquals(listOf(first.uuid), afterDelete.messages.map { it.messageUuid })
        assertEquals("Welcome", inbox.getInboxMessageDetail.execute(FetchPolicy.CACHE_ONLY, first.uuid).payload.title)
    }

    @Test
    fun customerDataAndLanguage() = runBlocking {
        val username = host.customer("Bram", "Peeters", "32470555666" to "ACTIVE")
        host.signIn(username)

        val customer = app.repositories.user.getCustomerInfo()
        assertEquals("Bram", customer.firstName)
        assertEquals("Peeters", customer.lastName)

        // The user of the active line, as the screens read it: built from the customer and the
        // line's product, and kept as the primary and active user.
        subscription("0470555666")
        val user = app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first().getOrNull()!!
        assertEquals("0470555666", user.phoneNumber)
        assertEquals("Bram", user.firstName)
        assertEquals(user, app.repositories.user.getPrimaryUser())
        assertEquals(user, app.repositories.user.getActiveUser())

        assertEquals(Language.EN, app.language)
        // The language is kept on the device: a second app started on the same target reads FR.
        app.language = Language.FR
        // Kept for the next start of the app.
        assertEquals(Language.FR, host.start().language)
    }

    // Rules and error paths

    @Test
    fun changingTheLanguageDropsWhatWasCachedUnderTheOldOne() = runBlocking {
        val now = System.currentTimeMillis()
        state.inbox.clear()
        state.inbox += InboxEntry("Welcome", "Hello", now - 60_000, now + 86_400_000)
        app.useCases.inbox.getInboxMessagesList.execute(FetchPolicy.NETWORK_ONLY)

        // The message list was cached under the earlier language; after the switch the cached
        // inbox must be null.
        app.language = Language.NL

        assertNull(app.repositories.inboxMessages.getCachedInboxMessages())
    }

    @Test
    fun anOptionTheCreditCannotPayForIsRefused() = runBlocking {
        val msisdn = msisdn()
        // A credit of 6 is below the 7.5 monthly price of the disconnected option, so ordering it
        // must throw.
        val subscription = subscription(msisdn).apply { credit = 6.0 }
        val calls = subscription.options.single { it.status == "DISCONNECTED" }.spec
        val user = UserInfo(accountNumber = "A1", phoneNumber = msisdn)

        try {
            app.repositories.migrations.createOptionsOrder(user, Language.EN, listOf(calls.id), emptyList()).first()
            fail("an option costing more than the credit was ordered")
        } catch (e: Exception) {
            // InsufficientCreditException is used as a value, so the very same instance is
            // expected.
            assertSame(InsufficientCreditException, e)
        }
        // Beyond the exception, no order may have been recorded for this subscription.
        assertTrue(state.orders.values.none { it.subscription === subscription })
    }

    @Test
    fun topUpIsRefusedForALineThatIsNotPrepaid() = runBlocking {
        val msisdn = msisdn()
        // A prepaid line record whose category is POSTPAID, with an amount that would otherwise be
        // offered.
        state.prepaidLines[msisdn] = PrepaidLine(msisdn, category = "POSTPAID").apply { topUpAmounts += 10.0 }

        try {
            app.repositories.payment.startTopUpPayment(
                amount = 10.0, msisdn = msisdn, forSomeoneElse = false, verifyMsisdn = true, language = Language.EN,
                paymentMethod = PaymentMethod.VISA, isAnonymous = false,
            )
            fail("a postpaid line was topped up")
        } catch (e: NonPrePaidTopUpException) {
            // The refusal must come before any payment is recorded for this line's product.
            assertTrue(state.payments.values.none { it.target == "product:$msisdn" })
        }
    }

    @Test
    fun aSalesScopeAtTheEndMarksTheContractHolder() = runBlocking {
        val msisdn = msisdn()
        // The customer's line is the 32 form of the local number: the leading 0 is dropped and 32
        // put in front.
        val username = host.customer("Lien", "Wouters", "32" + msisdn.drop(1) to "ACTIVE")
        // The scope ends with sales, and the user built for this line must then be marked
        // isMaster.
        host.server.customers.getValue(username).scope = "openid profile sales"
        host.signIn(username)
        subscription(msisdn)

        val user = app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first().getOrNull()!!

        assertTrue(user.isMaster)
    }

    @Test
    fun anOutOfBundleAlertWithAGroupIdIsSwitched() = runBlocking {
        val msisdn = msisdn()
        host.signIn(host.customer("Ann", "Maes", "32" + msisdn.drop(1) to "ACTIVE"))
        val plan = subscription(msisdn).plan
        // Seeds an out-of-bundle alert for the line with one disabled 5 EUR setting under event
        // discount id OOB-ED1, addressed to the line itself.
        host.server.usageAlerts[msisdn] = buildJsonObject {
            put("identifier", msisdn)
            put("specurl", plan.specUrl)
            putJsonObject("outOfBundle") {
                put("eventDiscountId", "OOB-ED1")
                putJsonArray("settings") {
                    add(buildJsonObject { put("settingid", "OOB5"); put("value", "5"); put("unit", "EUR"); put("enabled", false) })
                }
            }
            putJsonObject("recipient") { putJsonObject("primarymobile") { put("value", msisdn) } }
        }
        val alerts = app.repositories.budgetAlert
        val alert = alerts.getOutOfBundleNotifications(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN).first().outOfBundle.single().items.single()

        // Enabling passes the setting id together with the group id read back from the alert; the
        // returned settings must show that item on.
        val updated = alerts.updateAlertSettings(msisdn, Language.EN, listOf(UsageAlertItemIds(alert.settingId, alert.groupId)), emptyList())

        assertTrue(updated.outOfBundle.single().items.single().isEnabled)
    }

    @Test
    fun aFailingCallEndsInAnErrorState() = runBlocking {
        // No usage is known for this line, so the stand-in answers 404.
        app.setActiveMsisdn(msisdn())

        // The call does not throw; the failure arrives as a failed Result emitted by the flow.
        val result = app.dataProviders.usage.getUsageDetail(FetchPolicy.NETWORK_ONLY).first()

        assertTrue(result.isFailure)
    }

    @Test
    fun theCacheIsUsedUnderTheFetchPolicy() = runBlocking {
        val now = System.currentTimeMillis()
        state.inbox.clear()
        state.inbox += InboxEntry("Welcome", "Hello", now - 60_000, now + 86_400_000)
        val list = app.useCases.inbox.getInboxMessagesList
        // NETWORK_ONLY fills the cache with the single message.
        assertEquals(1, list.execute(FetchPolicy.NETWORK_ONLY).messages.size)

        state.inbox += InboxEntry("Second", "Later", now - 60_000, now + 86_400_000)

        // CACHE_ELSE_NETWORK answers from the cache and misses the new message; NETWORK_ONLY then
        // sees both and refreshes the cache, which CACHE_ONLY returns.
        assertEquals(1, list.execute(FetchPolicy.CACHE_ELSE_NETWORK).messages.size)
        assertEquals(2, list.execute(FetchPolicy.NETWORK_ONLY).messages.size)
        assertEquals(2, list.execute(FetchPolicy.CACHE_ONLY).messages.size)
    }
}
