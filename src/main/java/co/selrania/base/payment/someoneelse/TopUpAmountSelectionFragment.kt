/*
 * Shows the top-up amounts that one phone number (args.msisdn) can receive, and lets the user pick
 * one. The amounts are loaded through the view model and drawn as a header, a two-column card grid
 * and bonus text. While they load, a skeleton is shown; any failure shows an error item instead.
 * Each of these states submits a new full list to the adapter, and each list starts with the same
 * header. Tapping a card opens a confirmation sheet, and confirming it passes the amount and
 * number to the payment coordinator and sends an analytics event.
 */
package co.selrania.base.payment.someoneelse

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.grid.GridListModel
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.InActiveTopUpException
import co.selrania.base.data.models.topup.NonBASETopUpException
import co.selrania.base.data.models.topup.NonPrePaidTopUpException
import co.selrania.base.model.Text
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.topup.eligibletopup.EligibleTopUpAmountCardModel
import co.selrania.base.topup.overview.TopUpAmountConfirmationBottomSheet
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.space.SpaceModel
import co.selrania.base.ui.component.text.SpannedTextModel
import co.selrania.base.ui.component.topbar.TopBarModel
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopUpAmountSelectionFragment : MainListFragment() {
  /**
   * Lazy, because findNavController only works once the fragment is attached to a navigation host.
   * The coordinator is first built inside the confirm callback.
   */
  private val coordinator: PaymentCoordinator by lazy { PaymentCoordinator(findNavController()) }

  private val viewModel: TopUpAmountSelectionViewModel by viewModel()
  private val args: TopUpAmountSelectionFragmentArgs by navArgs()
  private val analytics: MyBaseAnalytics by inject()

  private val header = HeaderModel(Text.fromStringRes(R.string.payment_someoneelse_amount_topup_title))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.applyInsetter {
      // The top margin is applied only when the content is not drawn under the status bar.
      // consume(false) leaves the insets available to child views as well.
      type(ime = true, navigationBars = true, statusBars = true) { margin(top = !drawUnderStatusBar) }
      consume(false)
    }

    setUpTopBar()
    setUpTopUpAmounts()
  }

  private fun setUpTopBar() {
    topBar.bind(TopBarModel(Text.fromStringRes(R.string.payment_someoneelse_amount_topup_title)) {
      findNavController().navigateUp()
    })
  }

  private fun setUpTopUpAmounts() {
    // The block runs only while the lifecycle is at least started, so the load waits until the
    // screen is visible.
    viewLifecycleScope.launchWhenStarted {
      try {
        showSkeletonLoading()
        val amounts = viewModel.getEligibleTopUpAmounts(args.msisdn)

        // An empty result leaves nothing to choose from, so it shows the generic error, which
        // keeps the retry button.
        if (amounts.isEmpty()) {
          showError(ErrorMessage.generic)
        } else {
          showTopUpAmounts(amounts)
        }
      } catch (ex: NonBASETopUpException) {
        showError(
          ErrorMessage(
            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_nonbase_body)
          ),
          false
        )
      } catch (ex: NonPrePaidTopUpException) {
        showError(
          ErrorMessage(
            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_nonprepaid_body)
          ),
          false
        )
      } catch (ex: InActiveTopUpException) {
        showError(
          ErrorMessage(
            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_title),
            Text.fromStringRes(R.string.payment_someoneelse_phonenumber_topup_error_inactive_body)
          ),
          false
        )
      } catch (ex: Exception) {
        // Only unexpected failures are logged, and they show the generic message with retry.
        ExceptionLogger.logException(ex)
        showError(ErrorMessage.generic)
      }
    }
  }

  private fun showTopUpAmounts(amounts: List<EligibleTopUpAmount>) {
    val items = mutableListOf<IComponentModel>()

    items.add(header)

    val cards = amounts.map { amount ->
      EligibleTopUpAmountCardModel(amount, { _, amount ->
        TopUpAmountConfirmationBottomSheet.show(childFragmentManager, amount) {
          coordinator.onTopUpAmountConfirmed(amount, args.msisdn)

          // The event is sent only after the user confirms, not when a card is tapped. toInt()
          // drops any fractional part of the amount.
          analytics.trackBillingTopuppageAmount(
            MyBaseAnalytics.BillingTopuppageAmountDigitaldataEventEventinfoEventstatus.SUCCESS,
            amount.amount.amount.toInt(),
            false
          )
        }
      })
    }

    items.add(GridListModel(2, R.dimen.grid_16, R.dimen.grid_8, cards))
    items.add(SpaceModel.fromDimenRes(R.dimen.grid_16))
    items.add(SpannedTextModel(Text.fromStringRes(R.string.topup_bonus_body)))
    adapter.submitList(items)
  }

  private fun showSkeletonLoading() {
    // The header is kept during loading, so the title stays in place.
    adapter.submitList(listOf(header, SkeletonLoadingModel(SkeletonLoadingModel.Type.TOPUP_GRID)))
  }

  private fun showError(errorMessage: ErrorMessage, withRetry: Boolean = true) {
    // Retry calls setUpTopUpAmounts again, which launches a new load: the skeleton first, then the
    // amounts or another error.
    val onClickRetry = if (withRetry) View.OnClickListener {
      setUpTopUpAmounts()
    } else null
    // listOfNotNull leaves out the error item if toErrorModel returns null, so only the header is
    // shown.
    adapter.submitList(listOfNotNull(header, errorMessage.toErrorModel(onClickRetry)))
  }
}
