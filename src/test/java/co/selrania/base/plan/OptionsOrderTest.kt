/*
 * Exercises OptionsViewModel against the host's server state. The test signs in a post-paid line,
 * adds option specs to the catalogue and subscribes the line to some of them. It then loads the
 * categories, toggles options, builds an order and submits it through the order review view model.
 * getChangedOptionIds and optionModifications compare the local selection with what was loaded, so
 * refreshOptions must have finished before any toggling. The last check reloads the plan over the
 * network to see that the submitted order took effect on the server.
 */
package co.selrania.base.plan

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.invoices.awaitState
import co.selrania.base.payment.signInOnLine
import co.selrania.base.plan.options.OptionsViewModel
import co.selrania.standin.OptionSubscription
import co.selrania.standin.Spec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Browsing the option categories, turning options on and off, reviewing the order they make and submitting it, as the options screens do. */
@RunWith(RobolectricTestRunner::class)
class OptionsOrderTest {

    private val host = AppOnStandIn()
    private val app = host.app
    /**
     * A random six-digit suffix gives each run its own line; spec ids and category names below
     * reuse its last six digits so they belong to this line only.
     */
    private val msisdn = "0470" + (100000..999999).random()

    @Test
    fun browseTheCategoriesTurnOptionsOnAndOffThenSubmitTheOrder() = runBlocking {
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val subscription = host.state.subscriptions.getValue(msisdn)
        // Travel options: one at a time. Calls: any number.
        val travel = "Travel " + msisdn.takeLast(6)
        val callsCategory = "Calls " + msisdn.takeLast(6)
        // mutuallyExclusive puts both travel options in a one-at-a-time group, which is what makes
        // enabling the second one replace the first later on.
        val roaming = Spec("ROAM" + msisdn.takeLast(6), "Roaming Europe", "Option", monthly = 5.0, subcategory = travel, mutuallyExclusive = true)
        val world = Spec("WORLD" + msisdn.takeLast(6), "Roaming World", "Option", monthly = 9.0, subcategory = travel, mutuallyExclusive = true)
        val calls = Spec("CALL" + msisdn.takeLast(6), "Unlimited calls", "Option", monthly = 7.5, subcategory = callsCategory)
        listOf(roaming, world, calls).forEach { host.state.specs[it.id] = it }
        subscription.options += OptionSubscription(roaming, 5.0)
        // Subscribed but DISCONNECTED, so it is not counted as enabled and turning it on is a
        // change.
        subscription.options += OptionSubscription(calls, 7.5, "DISCONNECTED")
        // Gives the line a usage line before any view model loads.
        host.usageOnGo(msisdn)

        val options = OptionsViewModel(app.dataProviders.plan)
        options.refreshOptions()
        // awaitState waits until the first value is not Loading; any state other than Success then
        // fails the cast below.
        val loaded = awaitState { options.optionDataState.first()?.takeIf { it !is OptionsViewModel.OptionDataState.Loading } }
        // optionCategories holds groups whose options are the subcategories; flattening and
        // mapping each subcategory to its option names gives one set per subcategory, such as
        // travel to both roaming options.
        val categories = (loaded as OptionsViewModel.OptionDataState.Success).value.optionCategories.flatMap { it.options }
            .associate { category -> category.name to category.options.map { it.name }.toSet() }
        assertEquals(setOf("Roaming Europe", "Roaming World"), categories[travel])
        assertEquals(setOf("Unlimited calls"), categories[callsCategory])
        assertEquals(listOf("Roaming Europe"), options.getEnabledOptionsForCategory(travel).map { it.name })

        // On, off and on again must net out to one change against what was loaded.
        options.enableOption(calls.id)
        options.disableOption(calls.id)
        options.enableOption(calls.id)
        assertEquals(setOf(calls.id), options.getChangedOptionIds())
        // A second travel option takes the first one's place, and the category counts as one change.
        options.enableOption(world.id)
        assertEquals(listOf("Roaming World"), options.getEnabledOptionsForCategory(travel).map { it.name })
        // Three ids changed, because the replaced roaming option is turned off, but
        // optionModifications counts categories: travel plus calls gives 2.
        assertEquals(setOf(calls.id, world.id, roaming.id), options.getChangedOptionIds())
        assertEquals(2, options.optionModifications.first().count)

        val order = options.createOptionsOrder()
        // The review shows the travel swap as one update to the new option, the calls as added.
        assertEquals(
            mapOf(travel to (ReviewOptionCategory.Status.Updated to listOf("Roaming World")), callsCategory to (ReviewOptionCategory.Status.Added to listOf("Unlimited calls"))),
            order.optionCategories.associate { it.name to (it.status to it.options.map { option -> option.name }) },
        )

        // Built as the review screen builds it; submitOrder returns true when the order went
        // through.
        val review = host.orderReview()
        assertTrue(review.submitOrder(order))

        // The plan the next screen loads has the new options on and the old one off.
        val plan = app.repositories.migrations.getPlanAndOptions(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN, false).first()
        assertEquals(setOf("Roaming World", "Unlimited calls"), plan.enabledOptions.map { it.name }.toSet())
    }
}
