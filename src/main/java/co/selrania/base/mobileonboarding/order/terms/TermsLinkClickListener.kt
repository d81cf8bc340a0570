package co.selrania.base.mobileonboarding.order.terms

import android.content.Context
import android.net.Uri
import co.selrania.base.core.navigation.ExternalNavigationUtil

/**
 * Handles links in the terms text: the contract summary link loads the PDF,
 * any other link opens in a custom tab.
 */
internal class TermsLinkClickListener(
  private val orderId: String,
  private val context: Context,
  private val viewModel: Lazy<OrderSubmissionViewModel>,
) : (Uri) -> Unit {
  override fun invoke(uri: Uri) {
    // Only the authority is compared, so any link with authority contract-summary loads the PDF.
    if (uri.authority == "contract-summary") {
      // Reading value creates the view model on the first such click.
      viewModel.value.getContractSummaryPdf(orderId)
    } else {
      ExternalNavigationUtil.openCustomTab(context, uri)
    }
  }
}
