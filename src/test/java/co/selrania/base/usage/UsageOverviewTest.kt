package co.selrania.base.usage

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import co.selrania.base.data.models.usage.UsageType
import co.selrania.base.data.models.usage.converters.UsagePlanType
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.usage.detail.UsageDetailViewModel
import co.selrania.base.usage.overview.UsageOverviewModel
import co.selrania.base.usage.overview.UsageOverviewViewModel
import co.selrania.base.usage.overview.UsageView
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.usage.UsageItems
import co.selrania.base.data.models.usage.UsageProgress
import co.selrania.base.data.models.usage.Warning
import co.selrania.base.domain.dataproviders.buildUsageOverviewUsageData
import co.selrania.base.usage.overview.usecases.base0.Base0UsageView
import co.selrania.base.usage.overview.usecases.basestandard.BaseStandardUsageView
import co.selrania.base.usage.overview.usecases.baseunlimited.BaseUnlimitedUsageView
import co.selrania.base.usage.overview.usecases.boy.BoyUsageView
import co.selrania.base.usage.overview.usecases.prepaid.PrepaidUsageView
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.customers
import co.selrania.standin.usage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import co.selrania.base.MyBaseApp
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.core.permission.UserPermissionChecker
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The usage overview and details on the app's usage data provider and the stand-in: what remains of a
 * line's data, calls and texts, or its credit, in the visualisation that the plan type selects.
 */
@RunWith(RobolectricTestRunner::class)
class UsageOverviewTest {

    private val host = AppOnStandIn()
    private val app = host.app
    /** The app's theme, as MainActivity gives its screens. */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), co.selrania.base.R.style.Theme_MyBase)

    @Before
    fun startKoinAsTheAppDoes() = startKoinWithTheApp(app)

    @After
    fun stop() = stopKoin()

    /**
     * The last name is fixed and no scope is granted. The line's usage comes from setUp.
     */
    private fun signIn(firstName: String, setUp: UsageLine.() -> Unit) = host.signInOnNewLine(firstName, "Wouters", setUp = setUp)

    /**
     * Runs the main looper until read returns non-null, sleeping 20 ms between tries. It fails
     * with "nothing came" after 10 s. read runs before the deadline check, so a value that arrives
     * just in time still counts.
     */
    private fun <T> awaitOnMain(read: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < until) { "nothing came" }
            Thread.sleep(20)
        }
    }

    /** The usage overview as its screen loads it. */
    private fun overview(): UsageOverviewUsageData {
        val viewModel = UsageOverviewViewModel(app.dataProviders.usage, app.useCases.inbox.getInboxMessagesList)
        var loaded: UsageOverviewUsageData? = null
        // Only successful emissions are stored. Loading and error states pass through this
        // collector unrecorded.
        val job = app.target.clientScope.launch { viewModel.usageData.collect { if (it.usage.isSuccess) loaded = it.usage.data } }
        viewModel.refreshUsageOverview()
        // The collector is cancelled once data arrives, so it does not outlive this call.
        return awaitOnMain { loaded }.also { job.cancel() }
    }

    /**
     * Depth-first collection of every TextView's text, which includes buttons. Other leaf views
     * contribute nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(data: UsageOverviewUsageData): View {
        val usageView = UsageView(context)
        // The three callbacks do nothing. bind chooses the visualisation from the data and puts it
        // first in containerUsage.
        usageView.bind(UsageOverviewModel(data, {}, {}, {}))
        return (usageView.findViewById<ViewGroup>(co.selrania.base.R.id.containerUsage)).getChildAt(0)
    }

    @Test
    fun postpaidBundlesInTheStandardVisualisationAndTheirDetails() {
        signIn("Els") {
            bundles += UsageBundle("data", "Data", "GB", 10.0).apply { usedUnits = 4.0 }
            bundles += UsageBundle("voice", "Calls", "Minutes", 120.0).apply { usedUnits = 20.0 }
            bundles += UsageBundle("text", "Texts", "SMS", 100.0)
        }
        val data = overview()
        assertEquals(UsagePlanType.BaseStandard, data.planType)
        assertEquals("Els", data.firstName)
        val view = shown(data)
        assertTrue(view is BaseStandardUsageView)
        val texts = texts(view).joinToString(" | ")
        // 10 − 4 = 6 GB of data left must appear somewhere in the view's texts.
        assertTrue(texts, texts.contains("6"))

        // The details list each bundle with what remains of it.
        val details = UsageDetailViewModel(app.dataProviders.usage)
        details.refreshUsageDetails()
        val detail = awaitOnMain { (details.state.value as? UsageDetailViewModel.State.Success)?.value }
        assertEquals(UsagePlanType.BaseStandard, detail.planType)
        assertEquals(listOf(UsageType.Data, UsageType.Calls, UsageType.Text), detail.bundles.map { it.type })
        // Each percentage left is the remaining share of the start: 6/10 = 60, 100/120 ≈ 83, and
        // 100/100 = 100.
        assertEquals(listOf(60, 83, 100), detail.bundles.map { it.percentageLeft })
    }

    @Test
    fun prepaidCreditInThePrepaidVisualisation() {
        signIn("Jan") {
            credit = 12.5
            bundles += UsageBundle("data", "Data", "GB", 2.0).apply { usedUnits = 0.5 }
        }
        val data = overview()
        // A line with credit maps to the prepaid plan type, as the rule tested below also shows.
        assertEquals(UsagePlanType.Prepaid, data.planType)
        val view = shown(data)
        assertTrue(view is PrepaidUsageView)
    }

    /**
     * used is derived as start − remaining; the two leading identifiers stay null.
     */
    private fun item(type: UsageType, unit: AmountUnit, rawUnit: String, start: Double, remaining: Double) =
        UsageItem(null, null, UsageProgress(start = start, remaining = remaining, used = start - remaining, amountUnit = unit, unit = rawUnit), type)

    private fun data(start: Double, remaining: Double) = item(UsageType.Data, AmountUnit.GB, "GB", start, remaining)

    /** The overview of [usage] on a plan that is [unlimited] or [usageBased], as the data provider maps it. */
    private fun mapped(usage: UsageData, unlimited: Boolean = false, usageBased: Boolean = false): UsageOverviewUsageData {
        val product = Product(labelkey = "go", localizedcontent = emptyList(), productid = "GO")
        val plan = MyPlan("GO", "Go", product, 20.0, 16.5, "EUR", category = "Post-Paid Mobile", unlimited = unlimited, usageBasedRatePlan = usageBased, handsets = emptyList())
        val user = UserInfo(accountNumber = "1", phoneNumber = "0470000000", firstName = "Kim")
        // buildUsageOverviewUsageData is a suspend function, hence runBlocking.
        return runBlocking { buildUsageOverviewUsageData(app.dataProviders.usage, usage, plan, user, null, emptyList()) }
    }

    /**
     * Due a day ahead, with the included items in the second slot of UsageItems and the optional
     * total, credit and out-of-bundle price passed through as given.
     */
    private fun usage(included: List<UsageItem> = emptyList(), total: UsageItems? = null, credit: Price? = null, outOfBundle: Price? = null) =
        UsageData(null, System.currentTimeMillis() + 86_400_000, null, "postpaid", outOfBundle, UsageItems(emptyList(), included, emptyList(), emptyList()), null, total, emptyList(), credit)

    @Test
    fun eachPlanTypeInItsVisualisationInTheRulesOrder() {
        val euro = Price(3.5, "EUR", PriceType.OneTime)
        // Credit makes any plan prepaid, even a usage-based one.
        assertEquals(UsagePlanType.Prepaid, mapped(usage(listOf(data(2.0, 1.0)), credit = euro), usageBased = true).planType)

        // A usage-based plan shows what it cost in a bubble, and no out-of-bundle amount beside it.
        val base0 = mapped(usage(outOfBundle = euro), usageBased = true)
        // Plan type and out-of-bundle amount are compared as one pair, so a failure shows both.
        assertEquals(UsagePlanType.Base0 to null, base0.planType to base0.outOfBundle)
        assertTrue(shown(base0) is Base0UsageView)

        // An unlimited plan with its data total shows the data used, warning once its fair use is spent;
        // without the total, the standard donut.
        val spent = listOf(data(500.0, 0.0))
        val unlimited = mapped(usage(spent, total = UsageItems(emptyList(), spent, emptyList(), emptyList())), unlimited = true)
        assertEquals(UsagePlanType.BaseUnlimited to listOf(Warning.FAIR_USE_POLICY_DATA), unlimited.planType to unlimited.warnings)
        assertTrue(shown(unlimited) is BaseUnlimitedUsageView)
        // The same unlimited plan without a total falls back to BaseStandard.
        assertEquals(UsagePlanType.BaseStandard, mapped(usage(listOf(data(10.0, 6.0))), unlimited = true).planType)

        // A monetary total is a plan based on the customer's use: its donut, and no bundle list.
        val money = item(UsageType.Monetary, AmountUnit.Monetary, "EUR", 20.0, 5.0)
        // The monetary item goes in the first slot of the total's UsageItems.
        val basedOnYou = mapped(usage(total = UsageItems(listOf(money), emptyList(), emptyList(), emptyList())))
        assertEquals(UsagePlanType.BasedOnYou to null, basedOnYou.planType to basedOnYou.bundleUsage)
        assertTrue(shown(basedOnYou) is BoyUsageView)

        // A standard plan lists five bundles at most, and keeps what went out of bundle.
        val standard = mapped(usage((1..6).map { data(10.0 * it, 5.0) }, outOfBundle = euro))
        assertEquals(5 to euro, standard.bundleUsage!!.size to standard.outOfBundle)
    }
}

/** Starts Koin with what the usage overview's screens take from it, as the app's start does. */
internal fun startKoinWithTheApp(app: MyBaseApp) {
    // Stopping first lets this be called when Koin is already running.
    stopKoin()
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module {
            // Everything resolves to the given app's own instances, except analytics, which is
            // built on the application, and the permission checker.
            single<MyBaseApp> { app }
            single { MyBaseAnalytics(MyBaseAnalyticsEnvironment(RuntimeEnvironment.getApplication())) }
            single { app.repositories.user }
            single { app.session }
            // factory builds a new checker on every lookup, taking its first argument from Koin.
            factory { UserPermissionChecker(get(), app.dataProviders.mobileLines) }
        })
    }
}

/**
 * A new line of a new customer on a post-paid plan "Go Light", its usage as [setUp] makes it, billed again in ten
 * days unless [setUp] says otherwise; signed in (with [scope], when given, granted) and active as the launch sync
 * leaves it. Returns the line's number.
 */
internal fun AppOnStandIn.signInOnNewLine(firstName: String, lastName: String, scope: String? = null, setUp: UsageLine.() -> Unit): String {
    // The random suffix keeps numbers and the derived PLAN and USE ids apart between runs.
    val msisdn = "0470" + (100000..999999).random()
    val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { state.specs[it.id] = it }
    state.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
    val plan = UsagePlan("USE" + msisdn.takeLast(6), "Go Light").also { server.usage.plans[it.id] = it }
    // 10 × 86,400,000 ms is ten days. setUp runs after the billing date is set, so it can change
    // it.
    server.usage.lines[msisdn] = UsageLine(msisdn, plan, System.currentTimeMillis() + 10 * 86_400_000L).apply(setUp)
    runBlocking {
        val username = customer(firstName, lastName, msisdn to "ACTIVE")
        // getValue throws if the customer was not created. The scope is set before signIn, so the
        // sign-in sees it.
        scope?.let { server.customers.getValue(username).scope = it }
        signIn(username)
        // Same order as the launch sync: primary line, then active line, then the active user's
        // details, whose first emission is awaited.
        app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY)
        app.setActiveMsisdn(msisdn)
        app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first()
    }
    return msisdn
}
