/*
 * Builds a URI click handler: an exact string match on the contract-summary app link runs
 * onContractSummaryClicked, and every other URI goes to ExternalNavigationUtil.open.
 */
package co.selrania.base.plan.options.review

import android.content.Context
import android.net.Uri
import co.selrania.base.core.navigation.ExternalNavigationUtil

private fun TermsUriHandler(
    onContractSummaryClicked: () -> Unit,
    context: Context
): (Uri) -> Unit = { uri ->
    if (uri.toString() == "base-app://contract-summary") {
        onContractSummaryClicked.invoke()
    } else {
        ExternalNavigationUtil.open(context, uri)
    }
}
