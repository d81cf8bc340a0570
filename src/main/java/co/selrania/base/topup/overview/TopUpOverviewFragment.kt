/*
 * Shows the top-up landing screen: a header with the current credit and selectable top-up amounts,
 * an optional entry for topping up someone else, and the recent top-ups with a link to the full
 * history, each part gated by the user's permissions. The view model's state flow feeds updateUI,
 * which replaces the list with skeleton rows, an error item or the content. onResume asks for a
 * fresh overview every time the screen comes back. The status bar colour depends on
 * hasActionableHeader, set while content is built, and on header visibility reported by a scroll
 * listener.
 */
package co.selrania.base.topup.overview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.HeaderVisibilityChangedListener
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.topup.TopUpOverview
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.topup.TopUpCoordinator
import co.selrania.base.topup.history.getTitle
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.core.AfterBindFunction
import co.selrania.base.ui.core.isDarkTheme
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import co.selrania.base.core.view.setStatusBarColor
import co.selrania.base.core.view.setStatusBarIconColor
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.FormatStyle

internal class TopUpOverviewFragment : MainListFragment(isLandingPage = true) {

    companion object {
        /**
         * Credit at or below this makes the header actionable, so 5.0 counts and 5.01 does not.
         */
        private const val CREDIT_THRESHOLD = 5.0
    }

    private val viewModel: TopUpOverviewViewModel by viewModel()

    /**
     * Lazy, so the nav controller is looked up only when a click handler first needs it.
     */
    private val coordinator: TopUpCoordinator by lazy { TopUpCoordinator(findNavController()) }

    override val drawUnderStatusBar = true

    /**
     * Written by showTopUpOverview and read by onHeaderVisibilityChanged; it keeps its last value
     * through later loading or error states, where visibility is passed as false anyway.
     */
    private var hasActionableHeader = false

    /**
     * Watches list position 0, where showTopUpOverview always puts the header model.
     */
    private val headerVisibilityChangedListener =
        HeaderVisibilityChangedListener(headerPosition = 0, onHeaderVisibilityChanged = this::onHeaderVisibilityChanged)

    private val analytics: MyBaseAnalytics by inject()

    /**
     * Built once and reused, so every content submission carries the same instance.
     */
    private val topUpSomeoneElseListItem by lazy {
        ListItemModel(
            title = Text.fromStringRes(R.string.topup_overview_item_someoneelse_title),
            body = Text.fromStringRes(R.string.topup_overview_item_someoneelse_body),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_32_top_up),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                coordinator.onClickTopUpSomeoneElse()
                analytics.trackBillingTopupSomeoneElseClick(
                    MyBaseAnalytics.BillingTopupSomeoneElseClickDigitaldataEventEventinfoEventstatus.SUCCESS
                )
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked in onCreate, before any view or state collection is set up.
        userHasPermissionOrPopBackStack(Permission.TOPUP_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the removal in onDestroyView so a recreated view does not keep a listener on
        // the old list.
        list.addOnScrollListener(headerVisibilityChangedListener)

        // Null states are skipped, and collection stops with the view lifecycle scope.
        viewModel.state.filterNotNull().onEach { state -> updateUI(state) }.launchIn(viewLifecycleScope)

        analytics.trackBillingToppuppage()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a top-up or history screen reloads the credit.
        viewModel.refreshTopUpOverview()
    }

    override fun onDestroyView() {
        // Removed before super, while the list is still reachable.
        list.removeOnScrollListener(headerVisibilityChangedListener)
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    private fun updateUI(state: TopUpOverviewViewModel.State) {
        when (state) {
            is TopUpOverviewViewModel.State.Success -> showTopUpOverview(state.value)
            TopUpOverviewViewModel.State.Loading -> {
                showSkeletonLoading()
                // Reporting the header as hidden makes the status bar use the background colour,
                // whatever hasActionableHeader still holds.
                onHeaderVisibilityChanged(isVisible = false)
            }
            is TopUpOverviewViewModel.State.Error -> {
                showError(state.message)
                onHeaderVisibilityChanged(isVisible = false)
            }
        }
    }

    private fun showTopUpOverview(data: TopUpOverview) {
        val adapterItems = mutableListOf<IComponentModel>()

        // A null result stays null, and only 0 to 30 survives: 12 days is kept, 45 days becomes
        // null.
        val creditExpiryDays = DateTimeUtil.daysUntilPositive(data.creditExpirationTimestamp)
            // Only set it if the expiration is at most thirty days away.
            .takeIf { it != null && it <= 30 }

        // Example: credit 8.0 expiring in 12 days is actionable; credit 8.0 expiring in 45 days is
        // not; credit 3.0 always is.
        hasActionableHeader = data.currentCredit.amount <= CREDIT_THRESHOLD || creditExpiryDays != null
        // The header sits at the top of the fresh list, so visibility is reported at once instead
        // of waiting for a scroll.
        onHeaderVisibilityChanged(isVisible = true)

        // Main header
        adapterItems += TopUpHeaderModel(
            data.currentCredit,
            creditExpiryDays,
            data.eligibleTopupAmounts.takeIf { userPermissionChecker.hasPermissions(Permission.TOPUP_FOR_MYSELF) },
            onTopUpAmountClickListener = { _, topUpAmount ->
                TopUpAmountConfirmationBottomSheet.show(childFragmentManager, topUpAmount) {
                    // Runs only when the bottom sheet confirms; toInt drops the fraction, so 12.50
                    // is tracked as 12.
                    analytics.trackBillingTopuppageAmount(
                        MyBaseAnalytics.BillingTopuppageAmountDigitaldataEventEventinfoEventstatus.SUCCESS,
                        topUpAmount.amount.amount.toInt(),
                        true
                    )
                    // The value handed back by the bottom sheet is what the coordinator receives.
                    coordinator.onTopUpAmountConfirmed(it)
                }
            },
            isActionable = hasActionableHeader,
            afterBind = AfterBindFunction { view -> view.applySystemWindowInsetsToMarginTop(!alertManager.hasTopAlert) },
            firstTopUpPromoData = data.firstTopUpPromoData,
        )

        // Top-up for somebody else
        if (userPermissionChecker.hasPermissions(Permission.TOPUP_FOR_SOMEBODY_ELSE)) {
            adapterItems += topUpSomeoneElseListItem
        }

        // Top-up history
        if (userPermissionChecker.hasPermissions(Permission.TOPUP_HISTORY) && data.recentTopUps.isNotEmpty()) {
            // The whole section needs both the permission and at least one recent top-up; an empty
            // list hides the header and the button even when hasTopUpHistory is true.
            adapterItems += SectionHeaderModel(
                title = Text.fromStringRes(R.string.topup_overview_section_history_header)
            )

            data.recentTopUps.forEach { topUp ->
                adapterItems += ListItemModel(
                    title = DateTimeFormatUtil.formatDate(requireContext(), topUp.timestamp, FormatStyle.LONG).toText(),
                    body = topUp.paymentChannel?.getTitle()?.let { Text.fromStringRes(it) },
                    textTrailingPrimary = topUp.amount.formatAsCurrency().toText(),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_32_top_up)
                )
            }

            // The link to the full history appears only inside this section.
            if (data.hasTopUpHistory) {
                adapterItems += TertiaryButtonListItemModel(
                    TertiaryButtonModel(
                        label = Text.fromStringRes(R.string.topup_overview_history_btn),
                        onClick = {
                            coordinator.onTopUpHistoryClick()
                            analytics.trackBillingTopuppageViewalltopups(
                                MyBaseAnalytics.BillingTopuppageViewalltopupsDigitaldataEventEventinfoEventstatus.SUCCESS
                            )
                        },
                    ),
                )
            }
        }

        // Replaces everything shown before, including skeleton or error rows.
        adapter.submitList(adapterItems)
    }

    private fun showError(message: ErrorMessage) {
        // The retry action requests the overview again, which goes back through the state flow.
        val errorListItem = message.toErrorModel({ viewModel.refreshTopUpOverview() })
        // If no error model is produced, an empty list is submitted.
        adapter.submitList(listOfNotNull(errorListItem))
    }

    private fun showSkeletonLoading() {
        // Two placeholder rows that take the place of the header and the amount grid.
        adapter.submitList(
            listOfNotNull(
                SkeletonLoadingModel(SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(SkeletonLoadingModel.Type.TOPUP_GRID),
            )
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHeaderVisibilityChanged(isVisible: Boolean, headerClass: KClass<out IComponentModel>? = null) {
        // Without a context the light theme is assumed.
        val isDarkTheme = context?.isDarkTheme() ?: false
        // Status bar follows the actionable header while it is visible
        if (hasActionableHeader && isVisible) {
            // Only an actionable header that is visible gets the status bar colour and the
            // inverted icon flag; every other case falls to the background branch.
            activity?.setStatusBarColor(android.R.attr.statusBarColor)
            activity?.setStatusBarIconColor(!isDarkTheme)
        } else {
            activity?.setStatusBarColor(android.R.attr.colorBackground)
            activity?.setStatusBarIconColor(isDarkTheme)
        }
    }
}
