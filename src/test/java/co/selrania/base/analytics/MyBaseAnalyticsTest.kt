/*
 * Checks that MyBaseAnalytics reports screens and events with the signed-in user's profile. Koin
 * is restarted so that the user repository and session it hands out are the app's own objects. An
 * AnalyticsEnvironment is then built from the application context. Each track call is read back
 * from what MobileCore recorded: a screen as a state, an event as an action, each with a data map.
 * Profile values reach the environment only through update(), so the tests set primaryUser, call
 * update() and only then track. Assertions read the newest record with last(), so each one covers
 * the call just made.
 */
package co.selrania.base.analytics

import co.selrania.base.R
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataUserProfileCustomercategory
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataUserProfileLoginscope
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataUserProfileLoginstate
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataUserProfilePlantype
import co.selrania.base.analytics.MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventAttributesItemname
import co.selrania.base.analytics.MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventEventinfoEventstatus
import co.selrania.base.data.models.customer.ContractType
import co.selrania.base.data.models.customer.CustomerType
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.domain.AppOnStandIn
import com.adobe.marketing.mobile.MobileCore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Analytics as the core module builds it: MyBaseAnalytics over the one analytics environment, whose
 * user repository and session are MyBaseApp's, on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MyBaseAnalyticsTest {
    /**
     * The Robolectric application; the first test also resolves the expected app id string from
     * it.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val host = AppOnStandIn()
    private val app = host.app

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block runs after
     * host and app exist and before environment and analytics are constructed below.
     */
    init {
        stopKoin() // the one the Application started
        // Koin refuses a second startKoin while one is running, hence the stop above. Both singles
        // return the app's existing instances, so setting app.repositories.user.primaryUser
        // changes the object this graph serves.
        startKoin { modules(module { single { app.repositories.user }; single { app.session } }) }
    }

    private val environment = MyBaseAnalyticsEnvironment(context)
    private val analytics = MyBaseAnalytics(environment)

    /**
     * JUnit makes a new instance for each test, so the init block starts Koin again each time;
     * stopping it here lets that second startKoin succeed.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun screenViewCarriesTheSignedInUsersProfile() = runBlocking {
        // The returned username is what the profile must report as technicalID, not the account
        // number or phone number set below.
        val username = host.customer("Ann", "Maes", "32470111222" to "ACTIVE")
        host.signIn(username)
        // Mapping traced by the asserts: isMaster true gives loginScope "manager", Business gives
        // "business", Prepaid gives "prepaid", and tariffPlanId "GO_LIGHT" becomes productNames.
        app.repositories.user.primaryUser = UserInfo(
            accountNumber = "A1", phoneNumber = "0470111222", isMaster = true,
            contractType = ContractType.Prepaid, customerType = CustomerType.Business, tariffPlanId = "GO_LIGHT",
        )
        // As the sign-in does once it has the primary user.
        environment.update()

        // A page is tracked as a state whose name is its path, here "mybaseapp/billing/billview".
        analytics.trackBillingBillview()

        // The tracker loads on its first use, with the app id.
        assertEquals(context.getString(R.string.adobe_analytics_platform_app_id), MobileCore.appId)
        // The destructured pair is the state name and its data map.
        val (state, data) = MobileCore.trackedStates.last()
        assertEquals("mybaseapp/billing/billview", state)
        assertEquals("authenticated", data["digitalData.user.profile.loginstate"])
        assertEquals(username, data["digitalData.user.profile.technicalID"])
        assertEquals("manager", data["digitalData.user.profile.loginScope"])
        assertEquals("business", data["digitalData.user.profile.customerCategory"])
        assertEquals("prepaid", data["digitalData.user.profile.planType"])
        assertEquals("GO_LIGHT", data["digitalData.user.customerProductHolding.productNames"])
        assertEquals("known", data["digitalData.multistepProcess.attributes.customerType"])
        // These two keys are asserted as fixed values that the user set above does not change.
        assertEquals("publish-prd", data["digitalData.pageInstanceID"])
        // The page name travels only as the state argument, never again inside the data map.
        assertFalse(data.containsKey("state_title"))
    }

    @Test
    fun eventReachesTheTrackerAsAnActionWithTheGivenStatusAndItem() {
        // Enum arguments reach the data lowercased: FAILED becomes "failed" and DECLINED becomes
        // "declined".
        analytics.trackBillingBillPaymentResult(
            BillingBillPaymentResultDigitaldataEventEventinfoEventstatus.FAILED,
            BillingBillPaymentResultDigitaldataEventAttributesItemname.DECLINED,
        )

        val (action, data) = MobileCore.trackedActions.last()
        // An event's action name and its eventName entry are the same string.
        assertEquals("billpayment resulted", action)
        assertEquals("billpayment resulted", data["digitalData.event.eventInfo.eventName"])
        assertEquals("view-notification", data["digitalData.event.eventInfo.eventType"])
        assertEquals("failed", data["digitalData.event.eventInfo.eventStatus"])
        assertEquals("declined", data["digitalData.event.attributes.itemName"])
        // This key is asserted in all lowercase, unlike the "digitalData." keys, so renaming it
        // would break this check.
        assertEquals("mybaseapp v2", data["digitaldata.applicationid"])
        assertFalse(data.containsKey("action_title"))
    }

    @Test
    fun profileFollowsTheUserOrIsClearedWithoutOne() {
        // The opposite mapping to the first test: isMaster false gives MEMBER, Domestic gives
        // RESIDENTIAL and Postpaid gives POSTPAID.
        app.repositories.user.primaryUser = UserInfo(
            accountNumber = "A2", phoneNumber = "0470333444", isMaster = false,
            contractType = ContractType.Postpaid, customerType = CustomerType.Domestic,
        )
        environment.update()
        assertEquals(DigitaldataUserProfileLoginstate.AUTHENTICATED, environment.digitaldataUserProfileLoginstate)
        assertEquals(DigitaldataUserProfileLoginscope.MEMBER, environment.digitaldataUserProfileLoginscope)
        assertEquals(DigitaldataUserProfileCustomercategory.RESIDENTIAL, environment.digitaldataUserProfileCustomercategory)
        assertEquals(DigitaldataUserProfilePlantype.POSTPAID, environment.digitaldataUserProfilePlantype)

        // With no primary user, update() must set the state to NOT_AUTHENTICATED and null every
        // profile field, rather than keep the values from the user above.
        app.repositories.user.primaryUser = null
        environment.update()
        assertEquals(DigitaldataUserProfileLoginstate.NOT_AUTHENTICATED, environment.digitaldataUserProfileLoginstate)
        assertNull(environment.digitaldataUserProfileLoginscope)
        assertNull(environment.digitaldataUserProfileCustomercategory)
        assertNull(environment.digitaldataUserProfilePlantype)
        assertNull(environment.digitaldataUserProfileTechnicalid)
        assertNull(environment.digitaldataUserCustomerproductholdingProductnames)
    }

    @Test
    fun onfidoTermsAndWaitPagesReportTheirOwnPageIds() {
        // Both Onfido pages take the same intent; each reports its own path both as state name and
        // as pageID.
        analytics.trackMoOnfidoTerms(MyBaseAnalytics.MoOnfidoTermsIntent.MYBASEAPP_MO_ESALES)
        val (terms, termsData) = MobileCore.trackedStates.last()
        assertEquals("mybaseapp/mo/onfidoterms", terms)
        assertEquals("mybaseapp/mo/onfidoterms", termsData["digitalData.page.pageInfo.pageID"])

        analytics.trackMoOnfidoWait(MyBaseAnalytics.MoOnfidoWaitIntent.MYBASEAPP_MO_ESALES)
        val (wait, waitData) = MobileCore.trackedStates.last()
        assertEquals("mybaseapp/mo/onfidowait", wait)
        assertEquals("mybaseapp/mo/onfidowait", waitData["digitalData.page.pageInfo.pageID"])
    }

    @Test
    fun outOfBundleLimitAndBlockPageReportsItsPagePathAsPageId() {
        analytics.trackGeneralOutofbundlelimitandblock()
        assertEquals(
            "mybaseapp/general/outofbundlelimitandblock",
            MobileCore.trackedStates.last().second["digitalData.page.pageInfo.pageID"],
        )
    }

    @Test
    fun outOfBundleServicesPageReportsItsPagePathAsPageId() {
        analytics.trackGeneralOutofbundleservices()
        assertEquals(
            "mybaseapp/general/outofbundleservices",
            MobileCore.trackedStates.last().second["digitalData.page.pageInfo.pageID"],
        )
    }

    /**
     * A second user and plan, so technicalID and productNames are shown to follow whichever user
     * update() last read.
     */
    @Test
    fun payByMobilePageCarriesTheSignedInUsersIdAndPlan() = runBlocking {
        val username = host.customer("Bea", "Peeters", "32470555666" to "ACTIVE")
        host.signIn(username)
        app.repositories.user.primaryUser = UserInfo(
            accountNumber = "A3", phoneNumber = "0470555666", isMaster = true,
            contractType = ContractType.Prepaid, customerType = CustomerType.Domestic, tariffPlanId = "GO_PLUS",
        )
        environment.update()

        analytics.trackGeneralPaybymobile()

        val (state, data) = MobileCore.trackedStates.last()
        assertEquals("mybaseapp/general/paybymobile", state)
        assertEquals(username, data["digitalData.user.profile.technicalID"])
        assertEquals("GO_PLUS", data["digitalData.user.customerProductHolding.productNames"])
    }

    @Test
    fun startingAmountContinueAndLaterSendTheirOwnClickLabels() {
        // For a click the action and eventName read "<label> clicked" while eventAction reads
        // "click <label>"; "10" is the chosen amount.
        analytics.trackMoChooseStartingAmountContinue(
            MyBaseAnalytics.MoChooseStartingAmountContinueDigitaldataEventEventinfoEventstatus.SUCCESS, "10",
        )
        val (confirm, confirmData) = MobileCore.trackedActions.last()
        assertEquals("MO_confirmamount clicked", confirm)
        assertEquals("MO_confirmamount clicked", confirmData["digitalData.event.eventInfo.eventName"])
        assertEquals("click MO_confirmamount", confirmData["digitalData.event.eventInfo.eventAction"])

        // The Later click takes only a status, with no amount.
        analytics.trackMoChooseStartingAmountLater(
            MyBaseAnalytics.MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus.SUCCESS,
        )
        val (later, laterData) = MobileCore.trackedActions.last()
        assertEquals("MO_TU later clicked", later)
        assertEquals("MO_TU later clicked", laterData["digitalData.event.eventInfo.eventName"])
        assertEquals("click MO_TU later", laterData["digitalData.event.eventInfo.eventAction"])
    }
}
