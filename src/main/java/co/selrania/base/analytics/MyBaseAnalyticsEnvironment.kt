/*
 * Fills the analytics environment's fields from fixed app values and from the current user and
 * session so trackers receive them. The constructor sets the constant application, brand, customer
 * type and page-instance values once. Each time a tracker loads, beforeLoad runs the superclass
 * step, then update to refresh the user-dependent fields, then gives an Adobe Experience Platform
 * tracker its app id from a string resource.
 */
package co.selrania.base.analytics

import android.content.Context

import co.selrania.android.analytics.Tracker
import co.selrania.android.analytics.adobeexperienceplatform.AdobeExperiencePlatformAnalytics
import co.selrania.base.R
import co.selrania.base.api.authentication.Session
import co.selrania.base.core.util.getLanguage
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.repositories.UserRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyBaseAnalyticsEnvironment(private val context: Context) : AnalyticsEnvironment(context, false), KoinComponent {
    /**
     * Injected lazily through Koin, so the repository and session are first resolved when update
     * reads them.
     */
    private val userRepository: UserRepository by inject()
    private val session: Session by inject()

    init {
        deviceType = deviceInfo
        digitaldataApplicationid = DigitaldataApplicationid.MYBASEAPP_V2
        digitaldataBrand = DigitaldataBrand.BASE
        digitaldataMultistepprocessAttributesCustomertype = DigitaldataMultistepprocessAttributesCustomertype.KNOWN
        digitaldataPageinstanceid = DigitaldataPageinstanceid.PUBLISH_PRD
    }

    override fun beforeLoad(id: String, tracker: Tracker) {
        super.beforeLoad(id, tracker)
        // Refreshes the user fields on every tracker load, so each tracker sees the login state
        // current at that moment.
        update()

        if (tracker is AdobeExperiencePlatformAnalytics) {
            tracker.setConfigProperty(
                "adobe_app_id",
                context.getString(R.string.adobe_analytics_platform_app_id)
            )
        }
    }

    /**
     * Overwrites every user field on each call; with no primary user, login state becomes
     * NOT_AUTHENTICATED and scope, category, plan type and product names become null.
     */
    fun update() {
        val user = userRepository.primaryUser
        digitaldataUserProfileLoginstate =
            if (user != null) DigitaldataUserProfileLoginstate.AUTHENTICATED else DigitaldataUserProfileLoginstate.NOT_AUTHENTICATED
        language = context.getLanguage().value
        // Reads the token's sub without refreshing it, and is null when no identity token is held.
        digitaldataUserProfileTechnicalid = session.getIdentityTokenWithoutRefresh()?.sub
        digitaldataUserProfileLoginscope =
            when {
                // Checks are ordered, so a user with both MASTER and CHILD features is reported as
                // MANAGER.
                user?.check(UserFeatures.MASTER) == true -> DigitaldataUserProfileLoginscope.MANAGER
                user?.check(UserFeatures.CHILD) == true -> DigitaldataUserProfileLoginscope.MEMBER
                else -> null
            }
        digitaldataUserProfileCustomercategory =
            when {
                user?.check(UserFeatures.RESIDENTIAL) == true -> DigitaldataUserProfileCustomercategory.RESIDENTIAL
                user?.check(UserFeatures.BUSINESS) == true -> DigitaldataUserProfileCustomercategory.BUSINESS
                else -> null
            }
        digitaldataUserProfilePlantype =
            when {
                user?.check(UserFeatures.PREPAID)== true -> DigitaldataUserProfilePlantype.PREPAID
                user?.check(UserFeatures.POSTPAID)== true -> DigitaldataUserProfilePlantype.POSTPAID
                else -> null
            }
        digitaldataUserCustomerproductholdingProductnames = user?.tariffPlanId
    }
}
