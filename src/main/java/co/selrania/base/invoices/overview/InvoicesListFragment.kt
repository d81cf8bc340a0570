/*
 * Shows the invoice history as a scrolling list of component models. onCreate calls
 * userHasPermissionOrPopBackStack with INVOICES_HISTORY. onViewCreated binds a top bar whose click
 * navigates up, then collects the view model's state, asking for a refresh as collection starts.
 * Each non-null state is turned into a fresh list for the adapter: invoice groups on success,
 * skeleton rows while loading, or an error row with retry. The coordinator lives only between
 * onViewCreated and onDestroyView, so invoice clicks navigate only while a view exists.
 */
package co.selrania.base.invoices.overview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.billing.AllInvoicesData
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.invoices.InvoicesCoordinator
import co.selrania.base.invoices.getAmountText
import co.selrania.base.invoices.getIcon
import co.selrania.base.invoices.getOutstandingAmountText
import co.selrania.base.invoices.getTag
import co.selrania.base.invoices.overview.InvoicesViewModel.State
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.InvoiceListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.format.DateTimeFormatter

class InvoicesListFragment : MainListFragment() {
    /**
     * Nullable because it is set per view with that view's NavController and cleared in
     * onDestroyView; clicks reach it through a safe call, so a late click does not navigate.
     */
    private var coordinator: InvoicesCoordinator? = null
    private val viewModel: InvoicesViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()

    /**
     * Created once and reused as the first item of every list state, so the title row stays in
     * place when switching between loading, error and data.
     */
    private val header: HeaderModel by lazy {
        HeaderModel(Text.fromStringRes(R.string.invoices_allinvoices_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userHasPermissionOrPopBackStack(Permission.INVOICES_HISTORY)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved again on each view creation so the coordinator always holds the NavController
        // of the current view.
        coordinator = getKoinScope().get { parametersOf(findNavController()) }

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.invoices_allinvoices_title),
                onClick = {
                    findNavController().navigateUp()
                },
            ),
        )

        // onStart triggers refreshAllInvoices every time collection begins, which happens once per
        // created view. filterNotNull skips null states before updateUI. launchIn ties the
        // collection to viewLifecycleScope.
        viewModel
            .state
            .onStart { viewModel.refreshAllInvoices() }
            .filterNotNull()
            .onEach(::updateUI)
            .launchIn(viewLifecycleScope)

        analytics.trackBillingInvoiceoverview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coordinator = null
    }

    private fun updateUI(state: State) {
        when (state) {
            is State.Success.AllInvoicesSuccess -> showInvoices(state.data)
            is State.Success.OverviewSuccess -> Unit
            is State.Error -> showError(state.message)
            State.Loading -> showSkeletonLoading()
        }
    }

    private fun showInvoices(data: AllInvoicesData) {
        // Worked example: two groups holding 3 and 1 invoices give 1 header + 2 section headers +
        // 4 invoice items = 7 entries, in group order.
        val items =
            buildList {
                add(header)

                data.groupedInvoices.forEach { group ->
                    add(SectionHeaderModel(title = group.title.toText()))

                    addAll(
                        group.invoices.mapNotNull { invoiceData ->
                            invoiceData.toListItem(requireContext()) {
                                // Analytics is recorded even when the coordinator is already null
                                // and no navigation happens.
                                coordinator?.onClickInvoice(invoiceData.invoiceId)
                                analytics.trackBillingInvoiceoverviewViewBill(
                                    MyBaseAnalytics.BillingInvoiceoverviewViewBillDigitaldataEventEventinfoEventstatus.SUCCESS,
                                )
                            }
                        },
                    )
                }
            }

        adapter.submitList(items)
    }

    private fun showSkeletonLoading() {
        // The placeholder shape is fixed: the header, one section header and two list-item
        // skeletons, whatever the real data will contain.
        val items =
            listOf(
                header,
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.LISTITEM),
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.LISTITEM),
            )

        adapter.submitList(items)
    }

    private fun showError(error: ErrorMessage) {
        val items =
            listOf(
                header,
                error.toErrorModel(
                    retryListener = { viewModel.refreshAllInvoices() },
                ),
            )

        adapter.submitList(items)
    }
}

/* INVOICE */
private fun InvoiceData.toListItem(
    context: Context,
    onClick: View.OnClickListener,
): IComponentModel =
    InvoiceListItemModel(
        title =
            DateTimeFormatUtil
                .format(
                    context = context,
                    millis = date,
                    formatter = DateTimeFormatter.ofPattern("dd MMMM"),
                ).toText(),
        amount = getAmountText(),
        amountPaid = getOutstandingAmountText(context),
        imageLeading = getIcon(),
        tag = getTag(context),
        onClick = onClick,
    )
