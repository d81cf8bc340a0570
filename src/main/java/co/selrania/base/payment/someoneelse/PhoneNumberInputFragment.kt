/*
 * Collects a Belgian phone number so the user can pay an invoice or a top-up for someone else,
 * with texts and analytics chosen by the payment type in the navigation arguments. On Next, the
 * typed digits are turned into a full number and checked locally. Only if that check passes does
 * the view model's canPayFor run in a coroutine. A null result hands the number to the payment
 * coordinator; an error is shown and the form is re-enabled. The binding and coordinator are set
 * in onViewCreated and cleared in onDestroyView, so every binding!! access assumes the view
 * currently exists.
 */
package co.selrania.base.payment.someoneelse

import co.selrania.base.ui.IComponentModel
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.android.utils.hideKeyboard
import co.selrania.android.utils.showKeyboard
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.model.to04
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.databinding.CoreFragmentSingleforminputBinding
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.input.TextInputListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhoneNumberInputFragment : MainFragment(R.layout.core_fragment_singleforminput) {

    private val args by navArgs<PhoneNumberSelectionFragmentArgs>()
    private val viewModel by viewModel<PhoneNumberInputViewModel>()
    private val analytics: MyBaseAnalytics by inject()

    private lateinit var button: PrimaryButtonView

    /**
     * Lazy because requireContext only works once the fragment is attached, so the first use must
     * come from a view callback.
     */
    private val msisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * Leading zeros are dropped before the country prefix is added. For example, typing 0470123456
     * gives +32470123456, which is then passed through to04 on every read.
     */
    private val msisdnInput
        get() = ("+32" + binding!!.input.text?.trimStart('0')).to04()

    private var binding: CoreFragmentSingleforminputBinding? = null
    private var coordinator: PaymentCoordinator? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = CoreFragmentSingleforminputBinding.bind(view)
        // Resolved from the fragment's Koin scope with this screen's NavController as its
        // parameter. The reference is kept only until onDestroyView.
        coordinator = getKoinScope().get<PaymentCoordinator> { parametersOf(findNavController()) }
        button = view.findViewById(R.id.bottomSubmissionRowButton)
        button.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

        setUpTopBar()
        setUpForm()
        // Posting defers the keyboard request to a later message-loop pass, after the input view
        // has been attached.
        binding!!.input.post { showKeyboard(binding!!.input) }

        // Records the screen-view event for the current payment type each time the view is
        // created.
        when (args.paymentType) {
            is PaymentType.Invoice -> {
                analytics.trackBillingEnterphonenumber()
            }
            is PaymentType.TopUp -> {
                analytics.trackBillingTopuppageTopupSomeoneelse()
            }
        }

    }

    private fun setUpTopBar() {
        binding!!.topBar.bind(
            TopBarModel(
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )
    }

    private fun setUpForm() {
        binding!!.txtHeader.bind(
            HeaderModel(
                title = Text.fromStringRes(
                    when (args.paymentType) {
                        is PaymentType.Invoice -> R.string.payment_someoneelse_phonenumber_invoice_title
                        is PaymentType.TopUp -> R.string.payment_someoneelse_phonenumber_topup_title
                    }
                ),
                body = Text.fromStringRes(
                    when (args.paymentType) {
                        is PaymentType.Invoice -> R.string.payment_someoneelse_phonenumber_invoice_subtitle
                        is PaymentType.TopUp -> R.string.payment_someoneelse_phonenumber_topup_subtitle
                    }
                )
            )
        )

        binding!!.input.bind(
            TextInputListItemModel(
                label = Text.fromStringRes(R.string.core_label_phonenumber),
                hint = "+32 ".toText()
            )
        )
        // Validation checks the derived msisdnInput rather than the raw text, so the prefix and
        // zero-trimming apply to it too.
        binding!!.input.setInputValidation { msisdnUtil.validateBelgianMsisdn(msisdnInput) }
        binding!!.input.setInputType(InputType.TYPE_CLASS_NUMBER)

        // Keep the button above the system bars by applying the bottom inset as margin
        button.applyInsetter {
            type(true, true, true) {
                margin(false, false, false, true)
            }

            // The insets are not consumed, so other views in the hierarchy still receive them.
            consume(false)
        }

        button.bind(
            PrimaryButtonModel(
                label = Text.fromStringRes(R.string.core_button_next),
                onClick = { onClickNext() }
            )
        )
    }

    private fun onClickNext() {
        // Clears any error shown by an earlier server check before this attempt starts.
        showError(null)
        hideKeyboard(binding!!.input)
        // The local format check comes first. Invalid input never reaches the view model and is
        // tracked as a failed Next.
        if (binding!!.input.validateInput(showError = true)) {
            validateMsisdn(msisdnInput)
        } else {
            trackNextClick(args.paymentType, isSuccess = false)
        }
    }

    private fun validateMsisdn(msisdn: String) {
        // Disables the input and puts the button into its loading state while the remote check
        // runs.
        showLoading(true)
        // The block only runs while the view lifecycle is at least STARTED, and it is tied to the
        // view's lifecycle scope.
        viewLifecycleScope.launchWhenStarted {
            val error = viewModel.canPayFor(args.paymentType, msisdn)
            // A null error means payment is allowed. Loading stays on here because the coordinator
            // moves on from this screen.
            if (error == null) {
                coordinator?.onPhoneNumberSelected(msisdn, args.paymentType)
            } else {
                showError(error)
                showLoading(false)
            }
            // Tracks exactly one Next event per remote check, marked as a success only when no
            // error came back.
            trackNextClick(args.paymentType, isSuccess = error == null)
        }
    }

    private fun showLoading(show: Boolean) {
        button.setState(if (show) IComponentModel.State.LOADING else IComponentModel.State.ENABLED)
        // Locks the input while loading so the number cannot change during the check.
        binding!!.input.isEnabled = !show
    }

    private fun showError(error: ErrorMessage?) {
        if (error == null) {
            // With no error the alert is hidden. A non-null error is bound into the alert view
            // through toAlertModel.
            binding!!.inputErrorAlert.visibility = View.GONE
        } else {
            binding!!.inputErrorAlert.bind(error.toAlertModel())
        }
    }

    private fun trackNextClick(paymentType: PaymentType, isSuccess: Boolean) {
        when (paymentType) {
            is PaymentType.Invoice -> {
                val eventstatus = if(isSuccess) {
                    MyBaseAnalytics.BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus.SUCCESS
                } else {
                    MyBaseAnalytics.BillingEnterphonenumberNextDigitaldataEventEventinfoEventstatus.FAILED
                }

                analytics.trackBillingEnterphonenumberNext(eventstatus)
            }
            is PaymentType.TopUp -> {
                val eventstatus = if(isSuccess) {
                    MyBaseAnalytics.BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus.SUCCESS
                } else {
                    MyBaseAnalytics.BillingTopuppageTopupSomeoneelsePhoneNextDigitaldataEventEventinfoEventstatus.FAILED
                }

                analytics.trackBillingTopuppageTopupSomeoneelsePhoneNext(eventstatus)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the keyboard whenever the screen stops, for example when it is backgrounded or
        // navigated away from.
        hideKeyboard(binding!!.input)
    }

    override fun onDestroyView() {
        // After this, any binding!! or coordinator use would fail, so nothing may touch them once
        // the view is destroyed.
        binding = null
        coordinator = null
        super.onDestroyView()
    }
}
