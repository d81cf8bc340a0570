/*
 * Two helpers on AppOnStandIn shared by the plan tests. One seeds the server with a usage plan and
 * line for a number. The other builds the order review view model from the app's providers, the
 * Robolectric application and a fresh CorePrefsManager.
 */
package co.selrania.base.plan

import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.plan.order.OrderViewModel
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
import org.robolectric.RuntimeEnvironment

/** [msisdn]'s usage line on the usage plan "Go", billed again in a day. */
internal fun AppOnStandIn.usageOnGo(msisdn: String) {
    // The plan id reuses the number's last six digits; an existing entry with that id is replaced.
    val usagePlan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go").also { server.usage.plans[it.id] = it }
    // Overwrites any usage line already set for this number.
    server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)
}

/** The order review screen's view model, as the screen builds it. */
internal fun AppOnStandIn.orderReview(): OrderViewModel {
    val context = RuntimeEnvironment.getApplication()
    // The permission checker reads the user repository and the mobile lines provider, the same
    // ones the other view models here use.
    return OrderViewModel(
        context, app.dataProviders.plan, CorePrefsManager(context),
        UserPermissionChecker(app.repositories.user, app.dataProviders.mobileLines),
    )
}
