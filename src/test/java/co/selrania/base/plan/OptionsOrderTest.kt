package co.selrania.base.plan

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.customer.Language
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.payment.signInOnLine
import co.selrania.base.plan.options.OptionsViewModel
import co.selrania.base.plan.order.OrderViewModel
import co.selrania.standin.OptionSubscription
import co.selrania.standin.Spec
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Turning options on and off, reviewing the order they make and submitting it, as the options screens do. */
@RunWith(RobolectricTestRunner::class)
class OptionsOrderTest {

    private val host = AppOnStandIn()
    private val app = host.app
    private val msisdn = "0470" + (100000..999999).random()

    @Test
    fun turnAnOptionOnAndOneOffThenSubmitTheOrder() = runBlocking {
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val subscription = host.state.subscriptions.getValue(msisdn)
        val roaming = Spec("ROAM" + msisdn.takeLast(6), "Roaming Europe", "Option", monthly = 5.0)
        val calls = Spec("CALL" + msisdn.takeLast(6), "Unlimited calls", "Option", monthly = 7.5)
        listOf(roaming, calls).forEach { host.state.specs[it.id] = it }
        subscription.options += OptionSubscription(roaming, 5.0)
        subscription.options += OptionSubscription(calls, 7.5, "DISCONNECTED")
        val usagePlan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go").also { host.server.usage.plans[it.id] = it }
        host.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)

        val options = OptionsViewModel(app.dataProviders.plan)
        options.enableOption(calls.id)
        options.disableOption(calls.id)
        options.enableOption(calls.id)
        assertEquals(setOf(calls.id), options.getChangedOptionIds())

        val order = options.createOptionsOrder()
        assertEquals(listOf("Unlimited calls"), order.optionCategories.flatMap { it.options }.map { it.name })

        val context = RuntimeEnvironment.getApplication()
        val review = OrderViewModel(
            context, app.dataProviders.plan, CorePrefsManager(context),
            UserPermissionChecker(app.repositories.user, app.dataProviders.mobileLines),
        )
        assertTrue(review.submitOrder(order))

        // The plan the next screen loads has the option on.
        val plan = app.repositories.migrations.getPlanAndOptions(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN, false).first()
        assertEquals(setOf("Roaming Europe", "Unlimited calls"), plan.enabledOptions.map { it.name }.toSet())
    }
}
