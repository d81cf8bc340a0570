/*
 * Acts as a click callback that first runs its analytics event on the lazily resolved analytics,
 * then opens uriString in a custom tab.
 */
package co.selrania.base.checkup.outofbundle

import android.content.Context

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.navigation.ExternalNavigationUtil

internal class OutOfBundleCheckUpFaqLink(
    private val trackEvent: MyBaseAnalytics.() -> Unit,
    private val context: Context,
    private val uriString: String,
    private val analytics: Lazy<MyBaseAnalytics>,
    ) : () -> Unit {
    override fun invoke() {
        analytics.value.trackEvent()
        ExternalNavigationUtil.openCustomTab(context, uriString)
    }
}
