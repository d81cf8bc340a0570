/*
 * Shows the details of one invoice and lets the user pay it or open its PDF. onCreate checks the
 * view permission and resolves the coordinator. onViewCreated creates the view binding, applies
 * window insets, sets up the top bar and loads the invoice through the view model in a coroutine
 * tied to the view lifecycle. If loading fails, a generic error with a retry appears. If it
 * succeeds, the invoice is shown in a bottom sheet and the PDF button is wired up. The binding is
 * only non-null between onViewCreated and onDestroyView, which every `!!` access relies on.
 */
package co.selrania.base.invoices.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.billing.InvoiceStatus
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.databinding.InvoicesFragmentInvoicedetailBinding
import co.selrania.base.invoices.InvoicesCoordinator
import co.selrania.base.invoices.getAmountText
import co.selrania.base.invoices.getFileName
import co.selrania.base.invoices.getIcon
import co.selrania.base.invoices.getOutstandingAmountText
import co.selrania.base.invoices.getTag
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.bottomsheet.ActionBottomSheetModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.error.ErrorModel
import co.selrania.base.ui.component.topbar.TopBarModel
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.yield
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.format.FormatStyle

class InvoiceDetailFragment : MainFragment(R.layout.invoices_fragment_invoicedetail) {

    private val args: InvoiceDetailFragmentArgs by navArgs()
    /**
     * The view model is created with the invoice id from the navigation arguments. The arguments
     * are read lazily, the first time the view model is accessed.
     */
    private val viewModel: InvoiceDetailViewModel by viewModel { parametersOf(args.invoiceId) }
    private val analytics: MyBaseAnalytics by inject()
    /**
     * Holds the coordinator from onCreate until onDestroy clears it, so the pay click reaches it
     * through a safe call.
     */
    private var coordinator: InvoicesCoordinator? = null
    internal var binding: InvoicesFragmentInvoicedetailBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userHasPermissionOrPopBackStack(Permission.INVOICES_VIEW)
        // The coordinator comes from the fragment's Koin scope and receives this fragment's
        // NavController, so its navigation acts on the same graph.
        coordinator = getKoinScope().get<InvoicesCoordinator> { parametersOf(findNavController()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = InvoicesFragmentInvoicedetailBinding.bind(view)
        // The top margin is applied only when the fragment does not draw under the status bar. For
        // example, if drawUnderStatusBar is true, top is false and content may sit behind the
        // status bar.
        val drawBelowStatusBar = !drawUnderStatusBar
        view.applyInsetter {
            type(statusBars = true, navigationBars = true, ime = true) {
                margin(
                    left = false,
                    top = drawBelowStatusBar,
                    right = false,
                    bottom = false
                )
            }
            // Not consuming the insets keeps them available to child views, which the invoice
            // sheet below needs for its bottom padding.
            consume(false)
        }
        binding!!.invoice.applyInsetter {
            type(statusBars = true, navigationBars = true, ime = true) {
                // Bottom padding keeps the sheet's content above the navigation bar and the
                // keyboard.
                padding(bottom = true)
            }
            consume(false)
        }

        binding!!.topBar.bind(
            TopBarModel(
                navIcon = TopBarModel.NavigationIcon.CROSS,
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // Loading starts only after the binding is set, because both the success path and the
        // error path write to it.
        loadInvoiceData()
        analytics.trackBillingBillview()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        coordinator = null
    }

    private fun loadInvoiceData() {
        // The block runs only while the view is at least STARTED, and the scope ends with the
        // view.
        viewLifecycleScope.launchWhenStarted {
            try {
                val invoice = viewModel.getInvoiceData()
                showInvoiceData(invoice)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                // The retry hides the error and calls loadInvoiceData again, which launches a
                // fresh coroutine. Each later failure rebinds the error view with a new retry.
                binding!!.error.bind(ErrorModel.generic({
                    binding!!.error.visibility = View.GONE
                    loadInvoiceData()
                }))
            }
        }
    }

    private fun showInvoiceData(invoice: InvoiceData) {
        // The pay button needs a positive amount and must not be hidden. For example, amount 50
        // with status Paid gives no button, and amount 0 that is unpaid also gives no button.
        val hideButton = invoice.status == InvoiceStatus.Paid ||
                !userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_PER_INVOICE)
        binding!!.invoice.bind(
            ActionBottomSheetModel(
                title = DateTimeFormatUtil.formatDate(requireContext(), invoice.date, FormatStyle.LONG).toText(),
                textTrailingPrimary = invoice.getAmountText(),
                textTrailingSecondary = invoice.getOutstandingAmountText(requireContext()),
                imageLeading = invoice.getIcon(),
                tag = invoice.getTag(requireContext()),
                button = if (invoice.amount > 0 && !hideButton) PrimaryButtonModel(
                    Text.fromStringRes(R.string.invoices_detail_btn_pay),
                    onClick = {
                        coordinator?.onClickPayInvoice(invoice.accountNumber, invoice.invoiceId)
                        analytics.trackBillingBillviewPay(
                            MyBaseAnalytics.BillingBillviewPayDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                        postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.START_INVOICE_PAYMENT)
                    }
                ) else null
            )
        )
        binding!!.txtFileName.text = invoice.getFileName()
        binding!!.btnOpenFile.setOnClickListener {
            // The loading state is set before the coroutine starts, so progress shows immediately.
            // It is cleared once openPdfFile returns, whichever result branch it took.
            binding!!.btnOpenFile.setLoading(true)
            viewLifecycleScope.launchWhenStarted {
                openPdfFile(invoice)
                // yield throws if the job was cancelled, so the binding is not touched once the
                // view is gone.
                yield()
                binding!!.btnOpenFile.setLoading(false)
            }
            // This feedback event is posted on every click, independent of the PDF result.
            postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.GET_INVOICE_PDF)
        }
    }

    internal suspend fun openPdfFile(invoice: InvoiceData) {
        val pdfResult = viewModel.getInvoicePdfIntent(invoice)
        // yield checks for cancellation before requireContext or showBottomAlert run, in case the
        // view ended while the PDF was being fetched.
        yield()
        // A Success result carries a URI that is opened externally, and an alert is shown if
        // opening returns false. A Failure result shows the download-failed alert instead.
        when (pdfResult) {
            is InvoiceDetailViewModel.PdfResult.Success -> if (!ExternalNavigationUtil.openExternalDestination(
                    requireContext(),
                    ExternalDestination.Pdf(pdfResult.uri)
                )
            ) {
                showBottomAlert(
                    AlertModel(
                        title = Text.fromStringRes(R.string.invoices_detail_error_pdfopen_title),
                        body = Text.fromStringRes(R.string.core_error_pdfopen_body),
                        type = AlertType.ERROR,
                    )
                )
            }
            is InvoiceDetailViewModel.PdfResult.Failure -> showBottomAlert(
                AlertModel(
                    title = Text.fromStringRes(R.string.invoices_detail_error_pdfdownloadfailed_title),
                    body = Text.fromStringRes(R.string.invoices_detail_error_pdfdownloadfailed_body),
                    type = AlertType.ERROR,
                )
            )
        }
    }
}
