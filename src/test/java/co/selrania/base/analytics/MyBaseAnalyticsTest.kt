package co.selrania.base.analytics

import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataApplicationid
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataBrand
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataPageinstanceid
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataUserProfileLoginstate
import co.selrania.base.analytics.AnalyticsEnvironment.DigitaldataUserProfilePlantype
import co.selrania.base.analytics.MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventAttributesItemname
import co.selrania.base.analytics.MyBaseAnalytics.BillingBillPaymentResultDigitaldataEventEventinfoEventstatus
import com.adobe.marketing.mobile.MobileCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyBaseAnalyticsTest {
    private val environment = AnalyticsEnvironment(RuntimeEnvironment.getApplication(), false).apply {
        digitaldataApplicationid = DigitaldataApplicationid.MYBASEAPP_V2
        digitaldataBrand = DigitaldataBrand.BASE
        digitaldataPageinstanceid = DigitaldataPageinstanceid.PUBLISH_PRD
        digitaldataUserProfileLoginstate = DigitaldataUserProfileLoginstate.AUTHENTICATED
        digitaldataUserProfilePlantype = DigitaldataUserProfilePlantype.PREPAID
        digitaldataUserProfileTechnicalid = "user-1"
    }
    private val analytics = MyBaseAnalytics(environment)

    @Test
    fun screenViewReachesTheTrackerAsAStateWithThePageAndUserFields() {
        analytics.trackBillingBillDashboard()

        val (state, data) = MobileCore.trackedStates.last()
        assertEquals("mybaseapp/billing/bill_dashboard", state)
        assertEquals("mybaseapp/billing/bill_dashboard", data["digitalData.page.pageInfo.pageID"])
        assertEquals("bill_dashboard", data["digitalData.page.pageInfo.pageName"])
        assertEquals("billing", data["digitalData.page.category.primaryCategory"])
        assertEquals("mybaseapp v2", data["digitalData.applicationID"])
        assertEquals("authenticated", data["digitalData.user.profile.loginstate"])
        assertEquals("prepaid", data["digitalData.user.profile.planType"])
        assertEquals("user-1", data["digitalData.user.profile.technicalID"])
        assertEquals("base", data["digitalData.brand"])
        assertEquals("publish-prd", data["digitalData.pageInstanceID"])
        // The title is the state's name, not one of its fields; a value not set leaves its key out.
        assertFalse(data.containsKey("state_title"))
        assertFalse(data.containsKey("digitalData.user.profile.loginScope"))
    }

    @Test
    fun eventReachesTheTrackerAsAnActionWithTheGivenStatusAndItem() {
        analytics.trackBillingBillPaymentResult(
            BillingBillPaymentResultDigitaldataEventEventinfoEventstatus.FAILED,
            BillingBillPaymentResultDigitaldataEventAttributesItemname.DECLINED,
        )

        val (action, data) = MobileCore.trackedActions.last()
        assertEquals("billpayment resulted", action)
        assertEquals("billpayment resulted", data["digitalData.event.eventInfo.eventName"])
        assertEquals("view-notification", data["digitalData.event.eventInfo.eventType"])
        assertEquals("failed", data["digitalData.event.eventInfo.eventStatus"])
        assertEquals("declined", data["digitalData.event.attributes.itemName"])
        assertEquals("mybaseapp v2", data["digitaldata.applicationid"])
        assertFalse(data.containsKey("action_title"))
    }
}
