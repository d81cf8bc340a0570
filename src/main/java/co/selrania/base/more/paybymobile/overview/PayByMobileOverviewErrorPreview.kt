package co.selrania.base.more.paybymobile.overview

import androidx.compose.runtime.Composable
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.more.paybymobile.PayByMobilePreviewFixtures

// Overview content with every state in the generic error state.
internal val PayByMobileOverviewErrorPreview: @Composable () -> Unit = {
    PayByMobileOverviewContent(
        onBackClicked = ErrorPreviewOnBackClicked,
        subscriptionsState = GenericState.Error.Generic,
        paymentStateByClient = mapOf(
            PayByMobilePreviewFixtures.transaction to GenericState.Error.Generic
        ),
        onTransactionClicked = ErrorPreviewOnTransactionClicked,
        paymentStateByCompany = mapOf(
            PayByMobilePreviewFixtures.subscriptionActive to GenericState.Error.Generic,
            PayByMobilePreviewFixtures.subscriptionExpired to GenericState.Error.Generic
        ),
        onSubscriptionClicked = ErrorPreviewOnSubscriptionClicked,
        onSubscriptionLongClicked = ErrorPreviewOnSubscriptionLongClicked
    )
}
