/*
 * Binds one subscription and a cancel handler into a no-argument callback, so a confirm action can
 * run it later; analytics are not resolved until the first invoke.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.mobile.SubscriptionVo

/**
 * Tracks the stop subscription confirmation and cancels the subscription.
 */
internal class PayByMobileOverviewCancelSuccess(
  private val onCancelSubscription: (SubscriptionVo) -> Unit,
  private val subscription: SubscriptionVo,
  private val analytics: Lazy<MyBaseAnalytics>
) : () -> Unit {
  override fun invoke() {
    analytics.value.trackGeneralPaybymobileStopSubscriptionConfirmationAction(MyBaseAnalytics.GeneralPaybymobileStopSubscriptionConfirmationActionDigitaldataEventEventinfoEventstatus.SUCCESS)
    // Tracking runs before the handler, so the event is already recorded even if cancelling then
    // throws.
    onCancelSubscription(subscription)
  }
}
