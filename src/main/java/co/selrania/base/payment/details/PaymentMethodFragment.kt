/*
 * Shows the payment methods a user can pick for a payment target, together with a summary sheet
 * describing what is being paid. The target arrives as a JSON string navigation argument and is
 * decoded once. On view creation the fragment fills the list, gets a coordinator tied to the nav
 * controller, and collects the view model's summary flow into the bottom sheet. Tapping a method
 * passes the target and method to the coordinator, then sends an analytics event whose kind
 * depends on the target type. The binding lives from onViewCreated to onDestroyView, while the
 * coordinator is kept until onDestroy.
 */
package co.selrania.base.payment.details

import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.MyBaseAdapter
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.databinding.PaymentFragmentPaymentmethodBinding
import co.selrania.base.invoices.getAmountText
import co.selrania.base.invoices.getTag
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.payment.PaymentCoordinator
import co.selrania.base.payment.model.PaymentMethod
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.component.bottomsheet.ActionBottomSheetModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.PaymentMethodListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.format.FormatStyle

class PaymentMethodFragment : MainFragment(R.layout.payment_fragment_paymentmethod) {

    private val analytics: MyBaseAnalytics by inject()
    private val viewModel: PaymentSummaryViewModel by viewModel()
    private val adapter = MyBaseAdapter()

    private val args by navArgs<PaymentMethodFragmentArgs>()

    /**
     * Decoded on first access rather than at construction, when navigation arguments may not be
     * readable yet. The first read is in onViewCreated, so a malformed argument string throws
     * there.
     */
    private val paymentTarget: PaymentTarget by lazy {
        myBaseJson.decodeFromString(PaymentTarget.serializer(), args.paymentTarget)
    }

    /**
     * Nullable because it is only obtained in onViewCreated. A click while it is null skips the
     * coordinator call but still sends analytics.
     */
    private var coordinator: PaymentCoordinator? = null

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val msisdnUtil: MsisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * Held only while the view exists. The later `!!` uses depend on being called between
     * onViewCreated and onDestroyView.
     */
    private var binding: PaymentFragmentPaymentmethodBinding? = null

    private val header = HeaderModel(
        title = Text.fromStringRes(R.string.payment_method_select_title),
    )

    /**
     * Builds one item per PaymentMethod constant, in declaration order, when the fragment is
     * constructed. The click lambda reads coordinator and paymentTarget only when tapped, so
     * neither is touched during construction.
     */
    private val paymentMethods: List<PaymentMethodListItemModel> = PaymentMethod.values().map { paymentMethod ->
        PaymentMethodListItemModel(
            title = paymentMethod.titleText,
            icon = paymentMethod.image,
        ) {
            // The coordinator is told first, before the analytics event is sent.
            coordinator?.onPaymentMethodSelected(paymentTarget, paymentMethod)

            when (paymentTarget) {
                is PaymentTarget.Invoice, is PaymentTarget.OutstandingAmount -> {
                    analytics.trackBillingPaymentmethodSelect(
                        MyBaseAnalytics.BillingPaymentmethodSelectDigitaldataEventEventinfoEventstatus.SUCCESS,
                        when (paymentMethod) {
                            PaymentMethod.Bancontact -> MyBaseAnalytics.BillingPaymentmethodSelectDigitaldataEventAttributesItemname.BANCONTACT
                            PaymentMethod.Visa -> MyBaseAnalytics.BillingPaymentmethodSelectDigitaldataEventAttributesItemname.VISA
                            PaymentMethod.Mastercard -> MyBaseAnalytics.BillingPaymentmethodSelectDigitaldataEventAttributesItemname.MASTERCARD
                        }
                    )
                }
                is PaymentTarget.TopUp -> {
                    // The final flag is true only for TopUp.MySelf and false for every other
                    // top-up target.
                    analytics.trackBillingTopuppagePaymentmethod(
                        MyBaseAnalytics.BillingTopuppagePaymentmethodDigitaldataEventEventinfoEventstatus.SUCCESS,
                        when (paymentMethod) {
                            PaymentMethod.Bancontact -> MyBaseAnalytics.BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname.BANCONTACT
                            PaymentMethod.Visa -> MyBaseAnalytics.BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname.VISA
                            PaymentMethod.Mastercard -> MyBaseAnalytics.BillingTopuppagePaymentmethodDigitaldataEventAttributesItemname.MASTERCARD
                        },
                        paymentTarget is PaymentTarget.TopUp.MySelf
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PaymentFragmentPaymentmethodBinding.bind(view)

        // Resolved with the current nav controller as a parameter. Each recreated view therefore
        // replaces the previous coordinator.
        coordinator = getKoinScope().get { parametersOf(findNavController()) }

        // Keep the summary sheet clear of the bottom system bars
        binding!!.viewSummary.applyInsetter {
            // Insets from the keyboard, navigation bars and status bars are all considered, but
            // only bottom padding is applied.
            type(ime = true, navigationBars = true, statusBars = true) {
                padding(left = false, top = false, right = false, bottom = true)
            }
            // Insets are not consumed, so sibling views still receive them.
            consume(false)
        }
        binding!!.topBar.bind(
            model = TopBarModel(
                title = Text.fromStringRes(R.string.payment_method_select_title),
                onClick = { findNavController().navigateUp() }
            )
        )
        binding!!.list.adapter = adapter
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())

        // The header is placed first, so it sits at position 0 above the method rows.
        adapter.submitList(listOf(header) + paymentMethods)

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed,
        // before the binding is cleared. If the flow fails, the error is only logged and
        // collection ends, leaving the summary sheet without a model from this flow.
        viewModel.getPaymentSummary(paymentTarget)
            .onEach { summary ->
                showSummary(summary)
            }
            .catch { exception ->
                ExceptionLogger.logException(exception)
            }
            .launchIn(viewLifecycleScope)

        // Sent each time the view is created, including when the view is recreated after returning
        // to this screen.
        analytics.trackBillingPaymentmethod()
    }

    /**
     * Maps each PaymentSummary variant to a bottom sheet model. Variants differ in icon, body
     * text, title source and amount formatting, then the summary group is made visible.
     */
    private fun showSummary(summary: PaymentSummary) {
        binding!!.viewSummary.bind(
            model = when (summary) {
                is PaymentSummary.OutstandingAmount -> {
                    ActionBottomSheetModel(
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_payment),
                        body = Text.fromStringRes(R.string.payment_method_summary_invoice_outstanding),
                        title = when {
                            // For example, a count of 3 gives "3 " followed by the plural form for
                            // three. A count of zero or less leaves the title null.
                            summary.unpaidInvoiceCount > 0 -> "${summary.unpaidInvoiceCount} ${requireContext().resources.getQuantityString(R.plurals.core_bills, summary.unpaidInvoiceCount)}".toText()
                            else -> null
                        },
                        textTrailingPrimary = summary.amount.formatAsCurrency().toText(),
                    )
                }
                is PaymentSummary.Invoice.Self -> {
                    // For the user's own invoice, the title is the invoice date in long format.
                    // Tag and amount text come from invoice helpers rather than formatAsCurrency.
                    ActionBottomSheetModel(
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_document),
                        body = Text.fromStringRes(R.string.payment_method_summary_invoice),
                        title = DateTimeFormatUtil.formatDate(requireContext(), summary.invoice.date, FormatStyle.LONG).toText(),
                        tag = summary.invoice.getTag(requireContext()),
                        textTrailingPrimary = summary.invoice.getAmountText(),
                    )
                }
                is PaymentSummary.Invoice.SomeoneElse -> {
                    ActionBottomSheetModel(
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_document),
                        body = getString(R.string.payment_method_summary_invoice_someoneelse).replace("{{name}}", summary.name ?: "").toText(),
                        title = msisdnUtil.formatNational(summary.msisdn).toText(),
                        textTrailingPrimary = summary.amount.formatAsCurrency().toText(),
                    )
                }
                is PaymentSummary.TopUp.Self -> {
                    ActionBottomSheetModel(
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_32_top_up),
                        body = Text.fromStringRes(R.string.payment_method_summary_topup_self),
                        title = msisdnUtil.formatNational(summary.msisdn).toText(),
                        textTrailingPrimary = summary.amount.formatAsCurrency().toText(),
                    )
                }
                is PaymentSummary.TopUp.SomeoneElse -> {
                    ActionBottomSheetModel(
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_32_top_up),
                        body = getString(R.string.payment_method_summary_topup_someoneelse).replace("{{name}}", summary.name ?: "").toText(),
                        title = msisdnUtil.formatNational(summary.msisdn).toText(),
                        textTrailingPrimary = summary.amount.formatAsCurrency().toText(),
                    )
                }
            }
        )
        // Visibility is only set here, so the group is shown once a summary has been bound.
        binding!!.summaryGroup.isVisible = true
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only when the fragment itself is destroyed, so it outlives individual views. A
        // new one is fetched in each onViewCreated.
        coordinator = null
    }
}
