/*
 * Renders the invoices overview screen as one list of component models, rebuilt from scratch each
 * time the view model emits a new state. On resume the fragment asks the view model to refresh,
 * and each non-null state is mapped to loading, error or overview content and submitted to the
 * shared adapter. Overview content is built top-down: a header, at most one inline alert, an
 * optional note, invoice sections, pay-by-mobile info and an action footer. Clicks go to the two
 * coordinators or to external tabs and are reported to analytics. Deeplink query parameters are
 * handled after each overview render, which can scroll to the footer and start an action.
 */
package co.selrania.base.invoices.overview

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.DisplayMetrics
import android.view.View
import androidx.core.text.toSpannable
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.HeaderVisibilityChangedListener
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.billing.InvoiceOverviewData
import co.selrania.base.data.models.billing.InvoiceSectionType
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.invoices.InvoicesCoordinator
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.footer.FooterListModel
import co.selrania.base.ui.component.footer.setHasStickyFooter
import co.selrania.base.ui.component.header.ActionableHeaderModel
import co.selrania.base.ui.component.header.ActionableHeaderView
import co.selrania.base.ui.component.header.ImageHeaderModel
import co.selrania.base.ui.component.header.ImageHeaderView
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.LoadingModel
import co.selrania.base.ui.core.AfterBindFunction
import co.selrania.base.ui.core.isDarkTheme
import co.selrania.base.ui.core.setOnHyperlinkClickedListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kotlin.math.absoluteValue
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import co.selrania.base.core.view.setStatusBarColor
import co.selrania.base.core.view.setStatusBarIconColor
import android.content.Context
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.invoices.getAmountText
import co.selrania.base.invoices.getIcon
import co.selrania.base.invoices.getOutstandingAmountText
import co.selrania.base.invoices.getTag
import co.selrania.base.ui.component.listitem.InvoiceListItemModel
import org.threeten.bp.format.FormatStyle

/**
 * The true passed to MainListFragment and the drawUnderStatusBar override let the header draw
 * beneath the status bar. The header therefore adjusts its own top margin in afterBind, and
 * onHeaderVisibilityChanged recolours the status bar as the header scrolls.
 */
class InvoicesOverviewFragment : MainListFragment(true) {

    companion object {
        private const val TAG = "InvoicesOverviewFragment"
    }

    /**
     * Lazy because findNavController only works once the fragment is attached to a navigation
     * host. The coordinator is first built on the first click that needs it.
     */
    private val coordinator: InvoicesCoordinator by lazy {
        InvoicesCoordinator(findNavController())
    }

    private val moreCoordinator: MoreCoordinator by lazy {
        MoreCoordinator(findNavController())
    }

    private val viewModel: InvoicesViewModel by viewModel()
    /**
     * Resolved lazily through Koin with a synchronized lazy, so the first access creates the
     * instance and later accesses reuse it.
     */
    private val analytics by inject<MyBaseAnalytics>(mode = SYNCHRONIZED)

    override val drawUnderStatusBar: Boolean = true

    /**
     * Scroll events and adapter list changes both feed this listener, and it reports header
     * visibility through onHeaderVisibilityChanged.
     */
    private val headerVisibilityChangedListener =
        HeaderVisibilityChangedListener(0, this::onHeaderVisibilityChanged)

    /**
     * Evaluated once per fragment instance. A permission change after the first render is not
     * reflected until the fragment is recreated.
     */
    private val hasBudgetCappingPermissions: Boolean by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    /**
     * Kept lazy so the same header instance is reused in every rebuilt list instead of a new model
     * on each state.
     */
    private val billsToPaySectionHeader: SectionHeaderModel by lazy {
        SectionHeaderModel(
            title = Text.fromStringRes(R.string.invoices_overview_section_billstopay)
        )
    }

    private val recentBillsSectionHeader: SectionHeaderModel by lazy {
        SectionHeaderModel(
            title = Text.fromStringRes(R.string.invoices_overview_section_recentbills)
        )
    }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked in onCreate, before any view or state collection is set up, so users without
        // invoice access never reach the list.
        userHasPermissionOrPopBackStack(permission = Permission.INVOICES_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.setHasStickyFooter(activity, false)
        // With no item animator, the full list resubmitted on each state does not animate item
        // changes.
        list.itemAnimator = null
        list.addOnScrollListener(headerVisibilityChangedListener)

        // Content changes that happen without scrolling would not trigger the scroll listener, so
        // visibility is recomputed after every list update.
        adapter.onListChangedListener = { _, _ ->
            headerVisibilityChangedListener.updateHeaderVisibility(list)
        }

        // Null states are dropped, so the screen keeps its current content until the view model
        // emits a real state. Collection runs in viewLifecycleScope.
        viewModel.state
            .filterNotNull()
            .onEach(::updateUI)
            .launchIn(viewLifecycleScope)

        analytics.trackBillingBillDashboard()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from an invoice detail or a custom tab, so the
        // overview and the footer's active flags stay current.
        viewModel.refreshInvoiceOverview()
    }

    override fun onDestroyView() {
        // Both hooks reference this fragment through the listener and the lambda, so they are
        // detached before the view is destroyed.
        this.list.removeOnScrollListener(headerVisibilityChangedListener)
        adapter.onListChangedListener = null
        super.onDestroyView()
    }
    //endregion

    //region ComponentModels
    private fun updateUI(state: InvoicesViewModel.State) {
        // AllInvoicesSuccess belongs to another screen and leaves the current list untouched here.
        when (state) {
            is InvoicesViewModel.State.Loading -> showLoading()
            is InvoicesViewModel.State.Error -> showError(state.message)
            is InvoicesViewModel.State.Success.AllInvoicesSuccess -> {
                // Do nothing
            }
            is InvoicesViewModel.State.Success.OverviewSuccess -> {
                // The list is submitted before the deeplink is handled, so any scroll the deeplink
                // triggers targets the freshly built footer.
                showInvoiceOverview(state)
                handleDeeplink(
                    isEBillingActive = state.data.isEBillingActive,
                    isDirectDebitActive = state.data.isDirectDebitActive
                )
            }
        }
    }

    /**
     * Builds the complete list in display order and replaces the adapter content in one submit. It
     * is also called again from the out-of-bundle alert's close action with a modified copy of the
     * state.
     */
    private fun showInvoiceOverview(state: InvoicesViewModel.State.Success.OverviewSuccess) {
        val componentModels = mutableListOf<IComponentModel>()

        // Header
        componentModels += getHeaderModel(state.data)

        // Alert
        val inlineAlertModel = if (state.shouldShowFirstBillAlert) {
            // Only one inline alert is shown, chosen by priority: first bill, then higher bill,
            // then out-of-bundle limit. The out-of-bundle alert also needs the budget-capping
            // permission and non-null out-of-bundle data.
            getInlineAlertModel(
                title = Text.fromStringRes(R.string.invoices_overview_firstbill_alert_title),
                body = Text.fromStringRes(R.string.invoices_overview_firstbill_alert_body),
                cta = Text.fromStringRes(R.string.invoices_overview_firstbill_alert_cta),
                onClick = {
                    ExternalNavigationUtil.openCustomTab(
                        requireContext(),
                        ExternalLink.INVOICES_FIRST_BILL
                    )
                },
                onClose = {
                    viewModel.onFirstBillAlertClosed()
                }
            )
        } else if (state.shouldShowHigherBillAlert) {
            getInlineAlertModel(
                title = Text.fromStringRes(R.string.invoices_overview_higherbill_alert_title),
                body = Text.fromStringRes(R.string.invoices_overview_higherbill_alert_body),
                cta = Text.fromStringRes(R.string.invoices_overview_higherbill_alert_cta),
                onClick = {
                    ExternalNavigationUtil.openCustomTab(
                        requireContext(),
                        ExternalLink.INVOICES_HIGHER_BILL
                    )
                },
                onClose = {
                    viewModel.onHigherBillAlertClosed()
                }
            )
        } else if (state.shouldShowOutOfBundleLimitAlert && hasBudgetCappingPermissions) {
            // If the state flag asks for the limit alert but no out-of-bundle data is present, no
            // alert is added.
            val outOfBundleState = state.data.outOfBundleState
            if (outOfBundleState != null) {
                val alertTitle = Text.fromStringRes(R.string.invoices_overview_out_of_bundle_alert_title)

                val currentLimit = outOfBundleState.currentLimit
                // A limit that is present and enabled yields the "manage" text, with {{value}}
                // replaced by the limit formatted as currency with no fraction digits. For
                // example, a limit of 50 becomes the formatted currency value for 50. If
                // Text.fromString returns null, the "set limit" text is used.
                val alertBody = if (currentLimit != null && state.data.outOfBundleState?.isEnabled == true) {
                    Text.fromString(
                        getString(R.string.invoices_overview_out_of_bundle_alert_manage_limit_description)
                            .replace(
                                "{{value}}",
                                MyBaseNumberFormat.formatAsCurrency(
                                    currentLimit.toDouble(),
                                    minFractionDigits = 0,
                                    maxFractionDigits = 0
                                )
                            )
                    ) ?: Text.fromStringRes(R.string.invoices_overview_out_of_bundle_alert_set_limit_description)
                } else {
                    Text.fromStringRes(R.string.invoices_overview_out_of_bundle_alert_set_limit_description)
                }

                // Uses the same condition as the body, so the button label always matches the
                // manage or set wording of the body.
                val cta = if (currentLimit != null && state.data.outOfBundleState?.isEnabled == true) {
                    Text.fromStringRes(R.string.invoices_overview_out_of_bundle_alert_manage_limit_cta)
                } else {
                    Text.fromStringRes(R.string.invoices_overview_out_of_bundle_alert_set_limit_cta)
                }

                // Both actions mark the alert as seen with the captured out-of-bundle data before
                // acting.
                getInlineAlertModel(
                    title = alertTitle,
                    body = alertBody,
                    cta = cta,
                    onClick = { _ ->
                        viewModel.markOutOfBundleLimitAlertAsSeen(outOfBundleState)
                        moreCoordinator.onClickOutOfBundleLimit()
                    },
                    onClose = {
                        viewModel.markOutOfBundleLimitAlertAsSeen(outOfBundleState)
                        showInvoiceOverview(state.copy(shouldShowOutOfBundleLimitAlert = false))
                        analytics.trackBillingBillSetyourlimitClicked(
                            MyBaseAnalytics.BillingBillSetyourlimitClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
            } else {
                null
            }
        } else {
            null
        }
        // A null alert model adds nothing to the list.
        inlineAlertModel?.let { componentModels += it }

        // Note
        state.data.note?.let { note ->
            componentModels += AlertModel(
                title = note.titleLocalizationKey.toText(),
                body = note.bodyLocalizationKey.toText(),
                type = AlertType.INFORMATION
            )
            // Fires on every rebuild that contains a note, so repeated refreshes report the event
            // again.
            analytics.trackBillingBillDashboardDelayedBill(
                MyBaseAnalytics.BillingBillDashboardDelayedBillDigitaldataEventEventinfoEventstatus.SUCCESS
            )
        }

        // Sections
        state.data.invoiceSections
            .groupBy { it.type }
            .mapValues { (_, sections) -> sections.flatMap { it.invoices } }
            .also { map ->
                // Outstanding
                map[InvoiceSectionType.OutstandingInvoices]?.also { items ->
                    if (items.isNotEmpty()) {
                        // The header is added only when the merged list is non-empty, so a section
                        // type with no invoices shows nothing.
                        componentModels += billsToPaySectionHeader
                        componentModels += items.map { invoice ->
                            invoice.toListItem(requireContext()) {
                                // Outstanding and recent items share the same click behaviour:
                                // open the invoice by id and report the download analytics event.
                                coordinator.onClickInvoice(invoiceId = invoice.invoiceId)
                                analytics.trackBillingBillDashboardDownload(
                                    MyBaseAnalytics.BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus.SUCCESS
                                )
                            }
                        }
                    }
                }
            }
            .also { map ->
                // Recent
                map[InvoiceSectionType.RecentInvoices]?.also { items ->
                    if (items.isNotEmpty()) {
                        componentModels += recentBillsSectionHeader
                        // Only the first 5 recent invoices are listed. The rest are reachable
                        // through the all-invoices button when the user has history permission.
                        componentModels += items.take(5).map { invoice ->
                            invoice.toListItem(requireContext()) {
                                coordinator.onClickInvoice(invoiceId = invoice.invoiceId)
                                analytics.trackBillingBillDashboardDownload(
                                    MyBaseAnalytics.BillingBillDashboardDownloadDigitaldataEventEventinfoEventstatus.SUCCESS
                                )
                            }
                        }
                    }
                }
            }

        // Counts invoices across every section type, not only outstanding and recent. Any invoice
        // of another type keeps the empty state away.
        val allInvoices = state.data.invoiceSections
            .groupBy { it.type }
            .mapValues { (_, sections) -> sections.flatMap { it.invoices } }
            .flatMap { (_, value) -> value }

        // All invoices button
        if (allInvoices.isNotEmpty() && userPermissionChecker.hasPermissions(Permission.INVOICES_HISTORY)) {
            // Needs both at least one invoice and the history permission.
            componentModels += TertiaryButtonListItemModel(
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.invoices_overview_allinvoices_btn),
                    onClick =  {
                        coordinator.onClickAllInvoices()
                        analytics.trackBillingBillDashboardSeeAllBills(
                            MyBaseAnalytics.BillingBillDashboardSeeAllBillsDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
            )
        }

        // The empty state depends only on invoices, not on permissions, so it can appear together
        // with the pay-by-mobile section and the footer.
        if (allInvoices.isEmpty()) {
            componentModels += SectionHeaderModel(
                title = Text.fromStringRes(R.string.invoices_overview_empty_title),
                body = Text.fromStringRes(R.string.invoices_overview_empty_body)
            )
        }

        // Missing count data or null counts are treated as no transactions and no upcoming
        // payments.
        val hasPayByMobileTransactions: Boolean = state.data.payByMobileCountData?.amountOfTransactions?.let { it > 0 } ?: false
        val hasPayByMobileUpcomingPayments: Boolean = state.data.payByMobileCountData?.amountOfUpcomingPayments?.let { it > 0 } ?: false
        if (userPermissionChecker.hasPermissions(Permission.PAY_BY_MOBILE_NAVIGATION_INVOICES_OVERVIEW)) {
            // The section header is added whenever the permission is held. The empty-state body is
            // used only when there are neither transactions nor upcoming payments.
            componentModels += SectionHeaderModel(
                title = Text.fromStringRes(R.string.invoices_overview_section_paybymobile),
                body = if (hasPayByMobileUpcomingPayments || hasPayByMobileTransactions) {
                    null
                } else {
                    // getText keeps the resource's spans, and the listener makes each hyperlink in
                    // the text open in a custom tab.
                    val message = requireContext().getText(R.string.invoices_overview_paybymobile_empty_state)
                    SpannedString(
                        SpannableStringBuilder(message.toSpannable()).setOnHyperlinkClickedListener { _, uri ->
                            ExternalNavigationUtil.openCustomTab(requireContext(), uri)
                        }
                    ).toText()
                }
            )

            // The item depends on past transactions, but its body counts upcoming payments. With
            // transactions present and 0 upcoming payments, the "zero" text is shown.
            if (hasPayByMobileTransactions) {
                val amount: Int = state.data.payByMobileCountData?.amountOfUpcomingPayments ?: 0

                // Picks the wording by count. For example, 3 produces the "other" string with
                // {{value}} set to 3, 1 produces the "one" string, and 0 or less produces the
                // "zero" string.
                val bodyText = if (amount > 1) {
                    Text.fromString(getString(R.string.invoices_overview_paybymobile_body_other).replace("{{value}}", amount.toString()))
                } else if (amount == 1) {
                    Text.fromString(getString(R.string.invoices_overview_paybymobile_body_one).replace("{{value}}", amount.toString()))
                } else {
                    Text.fromStringRes(R.string.invoices_overview_paybymobile_body_zero)
                }
                componentModels += ListItemModel(
                    title = Text.fromStringRes(R.string.invoices_overview_paybymobile_title),
                    body = bodyText,
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_currency),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        analytics.trackBillspagePurchasesandsubscriptionsClick(
                            
                                MyBaseAnalytics.BillspagePurchasesandsubscriptionsClickDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                        moreCoordinator.onClickPayByMobile()
                    }
                )
            }
        }

        // Footer
        getFooter(
            state.data,
            state.isDirectDebitLoading,
            state.isEBillingLoading
        )?.let { componentModels += it }

        // Replaces the previous list entirely. Items not rebuilt from the current state disappear.
        adapter.submitList(componentModels)
    }

    private fun showError(message: ErrorMessage) {
        // The footer is built without overview data, so only the pay-for-someone-else item can
        // appear. listOfNotNull drops the footer when no item qualifies.
        adapter.submitList(listOfNotNull(
            message.toErrorModel(retryListener = { viewModel.refreshInvoiceOverview() }),
            getFooter(null)
        ))
    }

    private fun showLoading() {
        // Shows a single loading row plus the same data-independent footer used in the error
        // state.
        adapter.submitList(listOfNotNull(
            LoadingModel(),
            getFooter(null)
        ))
    }

    private fun getInlineAlertModel(
        title: Text,
        body: Text,
        cta: Text,
        onClick: (View) -> Unit,
        onClose: (View) -> Unit
    ): AlertModel {
        // Every inline alert shares this shape: an information alert, closable in place, with one
        // tertiary action button.
        return AlertModel(
            title = title,
            body = body,
            type = AlertType.INFORMATION,
            position = AlertPosition.INLINE_CLOSABLE,
            button = TertiaryButtonModel(
                label = cta,
                onClick = onClick
            ),
            onCloseClick = onClose
        )
    }

    private fun getHeaderModel(data: InvoiceOverviewData): IComponentModel {
        // The actionable header needs both a positive balance and at least one unpaid invoice. A
        // zero or negative balance, or a zero count, falls through to the image header.
        val model = if (data.balance.amount > 0 && data.unpaidInvoiceCount > 0) {
            // Joins the count and the plural word with a non-breaking space, so "2" and its word
            // stay on one line. For example, a count of 2 gives "2", a non-breaking space, then
            // the plural for 2.
            val amount = data.unpaidInvoiceCount.toString().plus("\u00A0").plus(
                requireContext().resources.getQuantityString(
                    R.plurals.core_bills,
                    data.unpaidInvoiceCount
                )
            )
            // Non-breaking spaces inside the formatted currency are removed before it replaces
            // {{amount}} in the title.
            val price =
                data.balance.amount.formatAsCurrency(data.balance.currencyCode).replace("\u00A0", "")
            val title = requireContext()
                .getString(R.string.invoices_overview_header_outstandingbills_title)
                .replace("{{bills}}", amount)
                .replace("{{amount}}", price)
                .toText()

            val body = if (data.hasOverdueInvoices)
                Text.fromStringRes(R.string.invoices_overview_header_overduebills_body)
            else
                null

            // The pay button is omitted when the outstanding amount cannot be paid. The title and
            // the optional overdue body still show.
            val action = if (data.canPayOutstandingAmount) {
                PrimaryButtonModel(
                    label = Text.fromStringRes(R.string.invoices_overview_header_outstandingbills_btn),
                    onClick = {
                        coordinator.onClickPayOutstandingAmount(accountId = data.balance.accountNumber)
                        analytics.trackBillingBillDashboardPayBillClick(
                            MyBaseAnalytics.BillingBillDashboardPayBillClickDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
            } else null

            // The top margin takes the system window insets only when no top alert is showing,
            // evaluated each time the header is bound.
            ActionableHeaderModel(
                title = title,
                body = body,
                button = action,
                afterBind = AfterBindFunction { view: ActionableHeaderView ->
                    view.applySystemWindowInsetsToMarginTop(
                        apply = !alertManager.hasTopAlert
                    )
                }
            )
        } else {
            // The image comes from the view model rather than the overview data.
            val image = viewModel.getHeaderImage()

            val title = Text.fromStringRes(R.string.invoices_overview_header_nobills_title)

            // A negative balance is treated as credit and shown by its absolute value. For
            // example, -12.5 is formatted as 12.5 in the balance currency. A zero balance gets no
            // body.
            val body = if (data.balance.amount < 0) {
                requireContext()
                    .getString(R.string.invoices_overview_header_creditnote_body)
                    .substitutePlaceholders(data.balance.amount.absoluteValue.formatAsCurrency(data.balance.currencyCode))
                    .toTextOrNull()
            } else null

            ImageHeaderModel(
                image = image,
                title = title,
                body = body,
                afterBind = AfterBindFunction { view: ImageHeaderView ->
                    view.applySystemWindowInsetsToMarginTop(
                        apply = !alertManager.hasTopAlert
                    )
                }
            )
        }

        return model
    }

    private fun onHeaderVisibilityChanged(isVisible: Boolean, headerClass: KClass<out IComponentModel>) {
        // Without a context, the light theme is assumed.
        val darkTheme = context?.isDarkTheme() ?: false
        // While the header is visible, the status bar takes the theme's status bar colour, and the
        // icon flag is false only for the actionable header in dark theme. Once the header scrolls
        // away, the bar takes the background colour and the icon flag follows the theme.
        if (isVisible) {
            activity?.setStatusBarColor(android.R.attr.statusBarColor)
            activity?.setStatusBarIconColor(!(darkTheme && headerClass == ActionableHeaderModel::class))
        } else {
            activity?.setStatusBarColor(android.R.attr.colorBackground)
            activity?.setStatusBarIconColor(darkTheme)
        }
    }

    /**
     * Builds up to three action items. Direct debit and e-billing need overview data, the matching
     * feature to be inactive and the matching permission. Pay-for-someone-else needs only its
     * permission. Returns null when no item qualifies so callers can skip the footer.
     */
    private fun getFooter(
        data: InvoiceOverviewData?,
        isDirectDebitLoading: Boolean = false,
        isEBillingLoading: Boolean = false,
    ): FooterListModel? {
        val items = listOf(
            // Direct debit
            data?.run {
                if (!data.isDirectDebitActive
                    && userPermissionChecker.hasPermissions(Permission.INVOICES_REQUEST_DIRECT_DEBIT)
                ) {
                    ListItemModel(
                        title = Text.fromStringRes(R.string.invoices_overview_footer_item_direct_debit_title),
                        body = Text.fromStringRes(R.string.invoices_overview_footer_item_direct_debit_body),
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_document),
                        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
                        state = if (isDirectDebitLoading) IComponentModel.State.LOADING else IComponentModel.State.ENABLED,
                        onClick = { onDirectDebitClick() }
                    )
                } else null
            },
            // Pay for someone else
            if (userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_FOR_SOMEBODY_ELSE)) {
                ListItemModel(
                    title = Text.fromStringRes(R.string.invoices_overview_footer_item_someoneelse_title),
                    body = Text.fromStringRes(R.string.invoices_overview_footer_item_someoneelse_body),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_bills),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        coordinator.onClickPayForSomeoneElse()
                        analytics.trackBillingBillDashboardOther(
                            MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus.SUCCESS,
                            MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventAttributesItemname.PAYSOMEONE_ELSES_BILL
                        )
                    }
                )
            } else null,
            // E-Billing
            data?.run {
                if (!data.isEBillingActive
                    && userPermissionChecker.hasPermissions(Permission.INVOICES_ENABLE_ELECTRONIC_BILLING)
                ) {
                    ListItemModel(
                        title = Text.fromStringRes(R.string.invoices_overview_footer_item_e_billing_title),
                        body = Text.fromStringRes(R.string.invoices_overview_footer_item_e_billing_body),
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_card),
                        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                        state = if (isEBillingLoading) IComponentModel.State.LOADING else IComponentModel.State.ENABLED,
                        onClick = { onEBillingClick() }
                    )
                } else null
            }
        ).filterNotNull()

        // The final false argument is passed as is to the footer model.
        return if (items.isEmpty()) null else FooterListModel(
            Text.fromStringRes(R.string.invoices_overview_footer_title),
            items,
            false
        )
    }

    private fun onDirectDebitClick() {
        // launchWhenStarted suspends the block until the view lifecycle is at least STARTED. The
        // block therefore runs when triggered from a deeplink before the screen is fully visible.
        viewLifecycleScope.launchWhenStarted {
            try {
                // A failure in fetching the URL or in opening it is caught below, logged and shown
                // as a generic bottom alert with a FAILED analytics event.
                val url = viewModel.getDirectDebitRedirectUrl()
                ExternalNavigationUtil.openExternalDestination(
                    requireContext(),
                    ExternalDestination.DirectDebitDoccle(url = url)
                )
                analytics.trackBillingBillDashboardOther(
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus.SUCCESS,
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventAttributesItemname.REQUEST_DIRECT_DEBIT
                )
            } catch (e: Exception) {
                val error = ErrorMessage.generic
                ServiceProvider.get(LoggingService::class.java).log(
                    tag = TAG,
                    message = e
                )
                showBottomAlert(error.toAlertModel())
                analytics.trackBillingBillDashboardOther(
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus.FAILED,
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventAttributesItemname.REQUEST_DIRECT_DEBIT
                )
            }
        }
    }

    private fun onEBillingClick() {
        viewLifecycleScope.launchWhenStarted {
            try {
                // Only a call that completes without throwing reaches the success alert and
                // SUCCESS analytics. Any exception takes the generic error path below.
                viewModel.activateEBilling()

                showBottomAlert(AlertModel(
                    title = Text.fromStringRes(R.string.invoices_overview_footer_item_e_billing_activate_success_title),
                    body = Text.fromStringRes(R.string.invoices_overview_footer_item_e_billing_activate_success_body),
                    type = AlertType.SUCCESS
                ))
                analytics.trackBillingBillDashboardOther(
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus.SUCCESS,
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventAttributesItemname.ACIVATE_E_BILLING
                )
            } catch (e: Exception) {
                val error = ErrorMessage.generic
                ServiceProvider.get(LoggingService::class.java).log(
                    tag = TAG,
                    message = e
                )
                showBottomAlert(error.toAlertModel())
                analytics.trackBillingBillDashboardOther(
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventEventinfoEventstatus.FAILED,
                    MyBaseAnalytics.BillingBillDashboardOtherDigitaldataEventAttributesItemname.ACIVATE_E_BILLING
                )
            }
        }
    }
    // endregion

    // region Handle Deeplinks
    private fun handleDeeplink(
        isEBillingActive: Boolean,
        isDirectDebitActive: Boolean
    ) {
        // The deeplink is cleared before it is processed, so later state emissions, such as the
        // refresh on every resume, do not handle it again.
        navControllerDeepLinkUri?.let { uri ->
            clearNavControllerDeepLink()
            // The e-billing parameter takes precedence. The let block ends in a statement and so
            // yields a non-null Unit, which means the direct-debit branch runs only when e-billing
            // is absent or blank.
            uri.getQueryParameter("e-billing")?.takeIf { it.isNotBlank() }?.let {
                // An already active feature gets an informational alert. Without the permission,
                // nothing happens.
                if (isEBillingActive) {
                    showBottomAlert(AlertModel(
                        title = Text.fromStringRes(R.string.e_billing_alreadyactive_alert_title),
                        body = Text.fromStringRes(R.string.e_billing_alreadyactive_alert_body),
                        type = AlertType.INFORMATION
                    ))
                } else if (userPermissionChecker
                        .hasPermissions(
                            Permission.INVOICES_ENABLE_ELECTRONIC_BILLING
                        )
                ) {
                    // "activate" scrolls and then starts activation, "scroll" only scrolls, and
                    // any other non-blank value is ignored.
                    when (uri.getQueryParameter("e-billing")) {
                        "activate" -> scrollToInvoicesActionsSection { onEBillingClick() }
                        "scroll" -> scrollToInvoicesActionsSection()
                    }
                }
            } ?: uri.getQueryParameter("directdebit")?.takeIf { it.isNotBlank() }?.let {
                if (isDirectDebitActive) {
                    showBottomAlert(AlertModel(
                        title = Text.fromStringRes(R.string.direct_debit_alreadyactive_alert_title),
                        body = Text.fromStringRes(R.string.direct_debit_alreadyactive_alert_body),
                        type = AlertType.INFORMATION
                    ))
                } else if (userPermissionChecker
                        .hasPermissions(
                            Permission.INVOICES_REQUEST_DIRECT_DEBIT
                        )
                ) {
                    // Mirrors the e-billing handling: "request" scrolls and then starts the
                    // direct-debit request, and "scroll" only scrolls.
                    when (uri.getQueryParameter("directdebit")) {
                        "request" -> scrollToInvoicesActionsSection { onDirectDebitClick() }
                        "scroll" -> scrollToInvoicesActionsSection()
                    }
                }
            }
        }
    }

    /**
     * Scrolls the invoices view to the bottom where the actions are displayed.
     */
    private fun scrollToInvoicesActionsSection(onScrollComplete: (() -> Unit)? = null) {
        // Delayed 500 ms so the list submitted just before has time to lay out before the scroll
        // starts.
        list.postDelayed(
            {
                val smoothScroller = object : LinearSmoothScroller(list.context) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        // Returns milliseconds per pixel. At 400 dpi this is 0.125 ms, so
                        // scrolling 1000 px takes about 125 ms.
                        return 50f / displayMetrics!!.densityDpi
                    }

                    override fun onStop() {
                        super.onStop()
                        // The optional action runs when the scroller stops, so the action starts
                        // once the footer has been scrolled to.
                        onScrollComplete?.invoke()
                    }

                    override fun getVerticalSnapPreference(): Int {
                        // The target only needs to become visible, using the least scrolling,
                        // rather than being aligned to the top or bottom.
                        return SNAP_TO_ANY
                    }
                }
                // Targets the last adapter item, which is the footer whenever one was added.
                list.adapter?.let { smoothScroller.targetPosition = it.itemCount - 1 }
                list.layoutManager?.startSmoothScroll(smoothScroller)
            },
            500
        )
    }
    // endregion
}

/* INVOICE */
private fun InvoiceData.toListItem(
    context: Context,
    onClick: View.OnClickListener,
): IComponentModel =
    InvoiceListItemModel(
        title =
            DateTimeFormatUtil
                .formatDate(
                    context = context,
                    millis = date,
                    style = FormatStyle.LONG,
                ).toText(),
        amount = getAmountText(),
        amountPaid = getOutstandingAmountText(context),
        imageLeading = getIcon(),
        tag = getTag(context),
        onClick = onClick,
    )
