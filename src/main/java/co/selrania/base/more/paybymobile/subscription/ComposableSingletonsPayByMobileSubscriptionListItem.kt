/*
 * Holds one composable lambda that stacks eight PayByMobileSubscriptionListItem rows in a Column.
 * The rows pair the active and the expired fixture subscriptions with the Idle, Loading, Success
 * and Error values of GenericState. Every row takes its data from PayByMobilePreviewFixtures and
 * gets empty click callbacks, so pressing its buttons does nothing.
 */
package co.selrania.base.more.paybymobile.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.more.paybymobile.PayByMobilePreviewFixtures

internal object ComposableSingletonsPayByMobileSubscriptionListItem {
    // Preview content: every subscription state combined with every loading state
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Column {
            // The Idle rows leave out canDeactivate, so they use the item's default for it. The
            // Loading, Success and Error rows pass true explicitly.
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionActive,
                activateState = GenericState.Idle(),
                onActivateClick = {},
                onDeactivateClick = {}
            )
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionActive,
                activateState = GenericState.Loading(),
                onActivateClick = {},
                onDeactivateClick = {},
                canDeactivate = true
            )
            // Success wraps companySupport as its payload, so this row shows whatever the item
            // draws from that value.
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionActive,
                activateState = GenericState.Success(PayByMobilePreviewFixtures.companySupport),
                onActivateClick = {},
                onDeactivateClick = {},
                canDeactivate = true
            )
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionActive,
                activateState = GenericState.Error.getGeneric(),
                onActivateClick = {},
                onDeactivateClick = {},
                canDeactivate = true
            )
            // The same four states repeat from here with subscriptionExpired, so each state can be
            // compared between the two subscriptions one above the other.
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionExpired,
                activateState = GenericState.Idle(),
                onActivateClick = {},
                onDeactivateClick = {}
            )
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionExpired,
                activateState = GenericState.Loading(),
                onActivateClick = {},
                onDeactivateClick = {},
                canDeactivate = true
            )
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionExpired,
                activateState = GenericState.Success(PayByMobilePreviewFixtures.companySupport),
                onActivateClick = {},
                onDeactivateClick = {},
                canDeactivate = true
            )
            // The last row is the expired subscription in the error state, which completes the
            // two-by-four set of combinations.
            PayByMobileSubscriptionListItem(
                subscription = PayByMobilePreviewFixtures.subscriptionExpired,
                activateState = GenericState.Error.getGeneric(),
                onActivateClick = {},
                onDeactivateClick = {},
                canDeactivate = true
            )
        }
    }
}
