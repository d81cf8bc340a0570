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
import co.selrania.base.usage.overview.usecases.basestandard.BaseStandardUsageView
import co.selrania.base.usage.overview.usecases.prepaid.PrepaidUsageView
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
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
    fun startKoinAsTheAppDoes() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<MyBaseApp> { app }
                single { MyBaseAnalytics(MyBaseAnalyticsEnvironment(RuntimeEnvironment.getApplication())) }
                single { app.repositories.user }
                factory { UserPermissionChecker(get(), app.dataProviders.mobileLines) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /** A new line of a new customer, signed in and active as the launch sync leaves it. */
    private fun signIn(firstName: String, setUp: UsageLine.() -> Unit): String {
        val msisdn = "0470" + (100000..999999).random()
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
        host.state.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        val plan = UsagePlan("USE" + msisdn.takeLast(6), "Go Light").also { host.server.usage.plans[it.id] = it }
        host.server.usage.lines[msisdn] = UsageLine(msisdn, plan, System.currentTimeMillis() + 10 * 86_400_000L).apply(setUp)
        runBlocking {
            host.signIn(host.customer(firstName, "Wouters", msisdn to "ACTIVE"))
            app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY)
            app.setActiveMsisdn(msisdn)
            app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first()
        }
        return msisdn
    }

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
        val job = app.target.clientScope.launch { viewModel.usageData.collect { if (it.usage.isSuccess) loaded = it.usage.data } }
        viewModel.refreshUsageOverview()
        return awaitOnMain { loaded }.also { job.cancel() }
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(data: UsageOverviewUsageData): View {
        val usageView = UsageView(context)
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
        assertTrue(texts, texts.contains("6"))

        // The details list each bundle with what remains of it.
        val details = UsageDetailViewModel(app.dataProviders.usage)
        details.refreshUsageDetails()
        val detail = awaitOnMain { (details.state.value as? UsageDetailViewModel.State.Success)?.value }
        assertEquals(UsagePlanType.BaseStandard, detail.planType)
        assertEquals(listOf(UsageType.Data, UsageType.Calls, UsageType.Text), detail.bundles.map { it.type })
        assertEquals(listOf(60, 83, 100), detail.bundles.map { it.percentageLeft })
    }

    @Test
    fun prepaidCreditInThePrepaidVisualisation() {
        signIn("Jan") {
            credit = 12.5
            bundles += UsageBundle("data", "Data", "GB", 2.0).apply { usedUnits = 0.5 }
        }
        val data = overview()
        assertEquals(UsagePlanType.Prepaid, data.planType)
        val view = shown(data)
        assertTrue(view is PrepaidUsageView)
    }
}
