package co.selrania.base.more.paybymobile.overview

import androidx.compose.runtime.Composable
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.more.paybymobile.PayByMobilePreviewFixtures

// Overview content with loaded subscriptions and transactions.
internal val PayByMobileOverviewSuccessPreview: @Composable () -> Unit = {
    PayByMobileOverviewContent(
        onBackClicked = SuccessPreviewOnBackClicked,
        subscriptionsState = GenericState.Success(PayByMobileOverviewState(
            subscriptions = listOf(PayByMobilePreviewFixtures.subscriptionActive, PayByMobilePreviewFixtures.subscriptionExpired),
            recentTransactions = buildList { repeat(20) { add(PayByMobilePreviewFixtures.transaction) } },
            allTransactions = buildList { repeat(25) { add(PayByMobilePreviewFixtures.transaction) } }
        )),
        paymentStateByClient = mapOf(
            PayByMobilePreviewFixtures.transaction to GenericState.Success(PayByMobilePreviewFixtures.companySupport)
        ),
        onTransactionClicked = SuccessPreviewOnTransactionClicked,
        paymentStateByCompany = mapOf(
            PayByMobilePreviewFixtures.subscriptionActive to GenericState.Success(PayByMobilePreviewFixtures.companySupport),
            PayByMobilePreviewFixtures.subscriptionExpired to GenericState.Success(PayByMobilePreviewFixtures.companySupport)
        ),
        onSubscriptionClicked = SuccessPreviewOnSubscriptionClicked,
        onSubscriptionLongClicked = SuccessPreviewOnSubscriptionLongClicked
    )
}
