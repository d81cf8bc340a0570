package co.selrania.base.more.paybymobile.overview

import androidx.compose.runtime.Composable
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.more.paybymobile.PayByMobilePreviewFixtures

// Overview content with every state loading.
internal val PayByMobileOverviewLoadingPreview: @Composable () -> Unit = {
    PayByMobileOverviewContent(
        onBackClicked = LoadingPreviewOnBackClicked,
        subscriptionsState = GenericState.Loading(),
        paymentStateByClient = mapOf(
            PayByMobilePreviewFixtures.transaction to GenericState.Loading()
        ),
        onTransactionClicked = LoadingPreviewOnTransactionClicked,
        paymentStateByCompany = mapOf(
            PayByMobilePreviewFixtures.subscriptionActive to GenericState.Loading(),
            PayByMobilePreviewFixtures.subscriptionExpired to GenericState.Loading()
        ),
        onSubscriptionClicked = LoadingPreviewOnSubscriptionClicked,
        onSubscriptionLongClicked = LoadingPreviewOnSubscriptionLongClicked
    )
}
