/*
 * Collects one missing customer detail (card ID number, NRN or email) during a plan migration,
 * with subclasses setting up the form and naming their step. On view creation it binds the
 * single-input layout, gets a PlanCoordinator tied to this fragment's NavController, keeps the
 * submit button clear of insets and opens the keyboard. Continue validates the input and saves it
 * through the shared MissingInfoViewModel. It then either creates the migration order, when this
 * step is the last unfinished one, or asks the coordinator for the next step. The binding and
 * coordinator exist only between onViewCreated and onDestroyView.
 */
package co.selrania.base.plan.migration.missinginfo

import co.selrania.base.ui.IComponentModel
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import co.selrania.android.utils.hideKeyboard
import co.selrania.android.utils.showKeyboard
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.databinding.CoreFragmentSingleforminputBinding
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.migration.PlanMigrationViewModel
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.header.HeaderView
import co.selrania.base.ui.component.input.TextInputListItemView
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.component.topbar.TopBarView
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.CancellationException
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class MissingInfoFragment : MainFragment(R.layout.core_fragment_singleforminput) {

	/**
	 * Activity-scoped through sharedViewModel, so missing info and newPlanId carry across the
	 * fragments of each step.
	 */
	protected val viewModel: MissingInfoViewModel by sharedViewModel()
	/**
	 * Fragment-scoped, used only to create the migration order.
	 */
	private val migrationViewModel: PlanMigrationViewModel by viewModel()

	protected var binding: CoreFragmentSingleforminputBinding? = null
	protected lateinit var button : PrimaryButtonView
	private var coordinator : PlanCoordinator? = null

	private val analytics: MyBaseAnalytics by inject()

	/**
	 * These getters use binding!!, so they throw if called before onViewCreated or after
	 * onDestroyView.
	 */
	protected val topBar: TopBarView get() = binding!!.topBar
	protected val input: TextInputListItemView get() = binding!!.input
	protected val txtHeader: HeaderView get() = binding!!.txtHeader
	protected val txtInfo: TextView get() = binding!!.txtInfo

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = CoreFragmentSingleforminputBinding.bind(view)
		// The coordinator receives this fragment's NavController, so its navigation runs on this
		// fragment's graph.
		coordinator = getKoinScope().get<PlanCoordinator> { parametersOf(findNavController()) }

		button = view.findViewById(R.id.bottomSubmissionRowButton)
		// Keep the button clear of the system bars and keyboard
		button.applyInsetter {
			type(ime = true, navigationBars = true, statusBars = true) {
				margin(left = false, top = false, right = false, bottom = true)
			}
			// Not consuming lets the same insets still reach other views.
			consume(false)
		}

		setUpTopBar()
		setUpForm()
		// Posting defers the keyboard request until the input is attached.
		input.post { showKeyboard(input) }

		// Reads currentStep, so subclasses must supply it by this point.
		trackScreenView()
	}

	override fun onDestroyView() {
		// Releases the views and coordinator. Any late use of the getters above will throw.
		binding = null
		coordinator = null
		super.onDestroyView()
	}

	private fun setUpTopBar() {
		topBar.bind(TopBarModel { findNavController().navigateUp() })
	}

	abstract fun setUpForm()

	protected abstract val currentStep: MissingInfo

	protected fun onClickContinue() {
		hideKeyboard(input)
		if (input.validateInput(true)) {
			updateCustomerData()
		}
	}

	private fun updateCustomerData() {
		// The block suspends while the view lifecycle is below STARTED.
		viewLifecycleScope.launchWhenStarted {
			setLoading(true)
			try {
				with(input.text!!) {
					// Only the argument for the current step is sent. The call returns the steps
					// still unfinished.
					val unfinishedSteps = when(currentStep) {
						MissingInfo.CARD_ID_NUMBER -> {
							viewModel.updateCustomerData(eid = this)
						}
						MissingInfo.NRN -> {
							viewModel.updateCustomerData(nrn = this)
						}
						MissingInfo.EMAIL -> {
							viewModel.updateCustomerData(email = this)
						}
					}

					postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.UPDATE_CUSTOMER_DATA)

					// With unfinished steps [NRN, EMAIL], EMAIL creates the order, while NRN hands
					// the next step to the coordinator. An empty list makes last() throw into the
					// general catch.
					if (currentStep == unfinishedSteps.last()) startMigrationOrder()
					else coordinator?.onAdditionalInfoNeeded(viewModel.missingInfo, currentStep)

				}
				// Success here covers only the data update, since startMigrationOrder handles its
				// own errors.
				trackSaveAction(true)

			} catch (e: CancellationException) {
				// Cancelled with the view: not a failure, only the loading is cleared.
			} catch (e: Exception) {
				showBottomAlert(ExceptionUtil.parseCustomerDataException(e).toAlertModel())
				ExceptionLogger.logException(e)
				trackSaveAction(false)

			}
			// Reached after success, failure or cancellation, so the button and input are always
			// re-enabled.
			setLoading(false)
		}
	}

	private suspend fun startMigrationOrder() {
		try {
			// A null newPlanId throws here and is reported as an order error below.
			val order = migrationViewModel.createMigrationOrder(viewModel.newPlanId!!)
			coordinator?.onAdditionalInfoUpdated(order)

			postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.CREATE_PLAN_ORDER)

		} catch (e: CancellationException) {
			// Rethrown so the caller's cancellation branch handles it instead of showing an alert.
			throw e
		} catch (e: Exception) {
			ExceptionLogger.logException(e)
			showBottomAlert(ExceptionUtil.parseOrderException(e).toAlertModel())
		}
	}

	/**
	 * While loading, the button shows its loading state and the input is disabled to block edits.
	 */
	private fun setLoading(isLoading: Boolean) {
		button.setState(if (isLoading) IComponentModel.State.LOADING else IComponentModel.State.ENABLED)
		input.isEnabled = !isLoading
	}

	/**
	 * Picks the continue event for the current step and sets its status from the save result.
	 */
	private fun trackSaveAction(isSuccess: Boolean) {
		when (currentStep) {
			MissingInfo.CARD_ID_NUMBER -> analytics.trackBillingEntereidContinue(
				if (isSuccess) MyBaseAnalytics.BillingEntereidContinueDigitaldataEventEventinfoEventstatus.SUCCESS
				else MyBaseAnalytics.BillingEntereidContinueDigitaldataEventEventinfoEventstatus.FAILED
			)

			MissingInfo.NRN -> analytics.trackBillingEnterenrnContinue(
				if (isSuccess) MyBaseAnalytics.BillingEnterenrnContinueDigitaldataEventEventinfoEventstatus.SUCCESS
				else MyBaseAnalytics.BillingEnterenrnContinueDigitaldataEventEventinfoEventstatus.FAILED
			)

			MissingInfo.EMAIL -> analytics.trackBillingEnteremailContinue(
				if (isSuccess) MyBaseAnalytics.BillingEnteremailContinueDigitaldataEventEventinfoEventstatus.SUCCESS
				else MyBaseAnalytics.BillingEnteremailContinueDigitaldataEventEventinfoEventstatus.FAILED
			)
		}
	}

	/**
	 * Sends the screen-view event that matches the current step.
	 */
	private fun trackScreenView() {
		when (currentStep) {
			MissingInfo.CARD_ID_NUMBER -> analytics.trackBillingEntereid()

			MissingInfo.NRN -> analytics.trackBillingEnternrn()

			MissingInfo.EMAIL -> analytics.trackBillingEnteremail()
		}
	}
}
