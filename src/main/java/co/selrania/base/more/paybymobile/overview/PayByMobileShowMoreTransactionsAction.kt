/*
 * Handles a click on the more-transactions button. It tracks a SUCCESS analytics event first and
 * then sets showAllTransactions to true. Repeated clicks track the event again, and the flag stays
 * true.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.runtime.MutableState
import co.selrania.base.analytics.MyBaseAnalytics
import kotlin.Lazy

internal class PayByMobileShowMoreTransactionsAction(
    private val analytics: Lazy<MyBaseAnalytics>,
    private val showAllTransactions: MutableState<Boolean>,
): Function0<Unit> {

    override fun invoke() {
        analytics.value.trackGeneralPaybymobileMoretransactionsAction(
            MyBaseAnalytics.GeneralPaybymobileMoretransactionsActionDigitaldataEventEventinfoEventstatus.SUCCESS
        )
        showAllTransactions.value = true
    }

}
