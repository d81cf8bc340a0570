/*
 * Screen where the user types an invoice amount in euros to pay for another number. onViewCreated
 * binds the view, gets a PaymentCoordinator from the Koin scope with this fragment's NavController
 * as parameter, and then sets up the top bar, header, input field and Next button. Pressing Next
 * validates the text and wraps the number in a one-time EUR Price. After a confirmation dialog for
 * large amounts, it passes the Price and the msisdn argument to the coordinator. The binding and
 * coordinator exist only between onViewCreated and onDestroyView.
 */
package co.selrania.base.payment.someoneelse

import android.content.DialogInterface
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
import co.selrania.base.core.view.MainFragment
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.databinding.CoreFragmentSingleforminputBinding
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.formatting.safeToDouble
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.input.InputValidationError
import co.selrania.base.ui.component.input.TextInputListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.validation.DecimalDigitsInputFilter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import co.selrania.base.ui.core.applySystemWindowInsetsToMargin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InvoiceAmountSelectionFragment : MainFragment(R.layout.core_fragment_singleforminput) {
    private val analytics: MyBaseAnalytics by inject()

    /**
     * Nullable so the binding can be dropped in onDestroyView; every use goes through !!, so it
     * may only be touched while the view exists.
     */
    private var binding: CoreFragmentSingleforminputBinding? = null
    private val args: InvoiceAmountSelectionFragmentArgs by navArgs()
    /**
     * Created with this fragment's NavController as a Koin parameter and cleared together with the
     * view.
     */
    private var coordinator: PaymentCoordinator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CoreFragmentSingleforminputBinding.bind(view)

        coordinator = getKoinScope().get(
            parameters = { parametersOf(findNavController()) }
        )

        setUpTopBar()
        setUpForm(view)

        // Automatically show Keyboard
        binding!!.input.post { showKeyboard(binding!!.input) }

        analytics.trackBillingEnteramount()
    }

    private fun setUpTopBar() {
        // The back arrow pops this screen off the navigation stack.
        binding!!.topBar.bind(TopBarModel(onClick = { findNavController().navigateUp() }))
    }

    private fun setUpForm(view: View) {
        binding!!.txtHeader.bind(
            HeaderModel(
                Text.fromStringRes(R.string.payment_someoneelse_amount_invoice_title)
            )
        )

        // Input field
        with(binding!!.input) {
            // The prefix is the euro sign plus a space, shown before the typed value.
            bind(
                TextInputListItemModel(
                    label = Text.fromStringRes(R.string.payment_someoneelse_amount_invoice_label),
                    prefix = "$prefix ".toText()
                )
            )
            // Uses validateInput below, which runs again when Next is pressed.
            setInputValidation(::validateInput)
            // Numeric keyboard with a decimal separator but no sign flag, so a minus sign cannot
            // be typed.
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            addInputFilter(DecimalDigitsInputFilter(digitsAfterZero = 2))
        }

        // Looked up by id in the layout; !! throws if the layout lacks it.
        val next = view.findViewById<PrimaryButtonView>(R.id.bottomSubmissionRowButton)!!
        next.applySystemWindowInsetsToMargin(bottom = true)
        // Reassigning layoutParams applies the new width, so the button is sized to its label.
        next.layoutParams = next.layoutParams.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        next.bind(
            PrimaryButtonModel(
                Text.fromStringRes(R.string.core_button_next),
                onClick = { onClickNext() }
            )
        )
    }

    /**
     * Returns null when the text is an accepted amount, otherwise the error to show. Blank or
     * unparseable text gives the empty-field error. "0" is below 0.01 and gives the minimum error
     * with 0.01 formatted as currency. "1500" is above 1000 and gives the maximum error. "250"
     * returns null. Both bounds are inclusive.
     */
    private fun validateInput(input: String?): InputValidationError? {
        val number = input.safeToDouble()
        return if (number == null) {
            InputValidationError(Text.fromStringRes(R.string.payment_someoneelse_amount_invoice_error_empty_body))
        } else {
            if (number < MINIMUM_AMOUNT) {
                InputValidationError(
                    requireContext().getString(R.string.payment_someoneelse_amount_invoice_error_minimum_body)
                        .substitutePlaceholders(MINIMUM_AMOUNT.formatAsCurrency())
                        .toText()
                )
            } else if (number > MAXIMUM_AMOUNT) {
                InputValidationError(
                    requireContext().getString(R.string.payment_someoneelse_amount_invoice_error_maximum_body)
                        .substitutePlaceholders(MAXIMUM_AMOUNT.formatAsCurrency())
                        .toText()
                )
            } else null
        }
    }

    // Click actions

    private fun onClickNext() {
        // The keyboard is hidden whether or not the input turns out valid.
        hideKeyboard(binding!!.input)
        // showError = true makes the field display its message on failure; the Boolean result
        // picks the success or failure branch and the matching analytics status.
        if (binding!!.input.validateInput(showError = true)) {
            // The !! hold because validation has just passed, which requires a parseable number.
            val amount = binding!!.input.text!!.safeToDouble()!!
            onInvoiceAmountSelected(
                Price(
                    amount,
                    "EUR",
                    PriceType.OneTime
                )
            )
            //tracking success
            analytics.trackBillingEnteramountNext(MyBaseAnalytics.BillingEnteramountNextDigitaldataEventEventinfoEventstatus.SUCCESS)
        } else{
            //tracking failure
            analytics.trackBillingEnteramountNext(MyBaseAnalytics.BillingEnteramountNextDigitaldataEventEventinfoEventstatus.FAILED)
        }
    }

    /**
     * Example: 250.00 is above the threshold, so the coordinator call waits for the dialog's
     * continue button, while exactly 100.00 goes straight through. The msisdn navigation argument
     * travels with the amount in both cases.
     */
    private fun onInvoiceAmountSelected(amount: Price) {
        // Show a warning dialog when the inserted amount is higher than 100 euros.
        if (amount.amount > TRESHOLD_HIGH_AMOUNT) {
            showHighAmountDialog(onContinueClick = { _, _ ->
                coordinator?.onInvoiceAmountSelected(amount, args.msisdn)
            })
        } else {
            // If the inserted amount is equal to or less than 100 euros, no warning dialog is shown.
            coordinator?.onInvoiceAmountSelected(amount, args.msisdn)
        }
    }

    /**
     * Continue runs the given listener. The cancel button has no listener, so it only closes the
     * dialog and leaves the user here to edit the amount.
     */
    private fun showHighAmountDialog(onContinueClick: DialogInterface.OnClickListener) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.payment_someoneelse_amount_invoice_warning_high_title)
            .setMessage(R.string.payment_someoneelse_amount_invoice_warning_high_body)
            .setPositiveButton(
                R.string.payment_someoneelse_amount_invoice_warning_high_btn_continue,
                onContinueClick
            )
            .setNeutralButton(R.string.payment_someoneelse_amount_invoice_warning_high_btn_cancel, null)
            .show()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops being visible, such as after moving to the
        // next step.
        hideKeyboard(binding!!.input)
    }

    override fun onDestroyView() {
        // Drops the view-scoped references so the fragment does not keep the destroyed view or the
        // coordinator alive; onViewCreated creates a new pair.
        binding = null
        coordinator = null
        super.onDestroyView()
    }

    /**
     * Amounts in euros: input is accepted from 0.01 to 1000.00 inclusive, and anything above
     * 100.00 needs confirmation.
     */
    private companion object {
        @Deprecated("To avoid referencing this in prod code, it is marked as deprecated.")
        const val MINIMUM_AMOUNT = 0.01

        @Deprecated("To avoid referencing this in prod code, it is marked as deprecated.")
        const val MAXIMUM_AMOUNT = 1000.00

        @Deprecated("To avoid referencing this in prod code, it is marked as deprecated.")
        const val TRESHOLD_HIGH_AMOUNT = 100.00

        @Deprecated("To avoid referencing this in prod code, it is marked as deprecated.")
        const val prefix = "\u20AC" // €
    }
}
