/*
 * Shows the user's usage details as one list. It collects the view model's state flow, and each
 * state it gets replaces the whole adapter list with a loading skeleton, an error, an empty alert
 * or the full breakdown. On success the list is built top to bottom: a header, an optional history
 * button, an optional data jump entry, one entry per bundle, an optional simulator block, and a
 * footer of links gated by permission. Permission checks go through userPermissionChecker, and
 * navigation goes through two coordinators that share the fragment's nav controller.
 */
package co.selrania.base.usage.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.UsageDetailData
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.ListPositions
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.footer.FooterListModel
import co.selrania.base.ui.component.footer.setHasStickyFooter
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.space.SpaceModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.core.Margin
import co.selrania.base.usage.UsageCoordinator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.format.FormatStyle

class UsageDetailFragment : MainListFragment() {
    private val viewModel: UsageDetailViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()
    /**
     * Both coordinators are lazy, so findNavController is first called on the first tap, after the
     * view exists, not while the fragment is being constructed.
     */
    private val usageCoordinator: UsageCoordinator by lazy { UsageCoordinator(findNavController()) }
    private val coordinator: MoreCoordinator by lazy { MoreCoordinator(findNavController()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        list.setHasStickyFooter(activity, true)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.usage_detail_header_title),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // onStart asks the view model for a refresh before the first value is collected, so every
        // new view starts a fetch. Null states are skipped, and whatever list was last submitted
        // stays on screen.
        viewModel.state
            .onStart { viewModel.refreshUsageDetails() }
            .onEach { state ->
                state?.let { updateUI(it) }
            }
            .launchIn(viewLifecycleScope)

        analytics.trackUsageDetailsPageview()
    }

    private fun updateUI(state: UsageDetailViewModel.State) {
        // A success with no bundles shows only the empty alert, even if dataJumpUsage or
        // remainingUsageBlock carry data.
        when (state) {
            is UsageDetailViewModel.State.Success -> if (state.value.bundles.isEmpty()) showEmpty() else showPlanDetails(state.value)
            is UsageDetailViewModel.State.Error -> showError(state.message)
            UsageDetailViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    private fun showPlanDetails(data: UsageDetailData) {
        val items = mutableListOf<IComponentModel>()
        items.add(getHeader(data.lastUpdated))

        // Without the history permission the button is left out, and the bundle entries follow the
        // header directly.
        if (userPermissionChecker.hasPermissions(Permission.USAGE_SEE_HISTORY)) {
            items.add(
                TertiaryButtonListItemModel(
                    button = TertiaryButtonModel(
                        label = Text.fromStringRes(R.string.usage_detail_btn_seehistory),
                        onClick = { usageCoordinator.onUsageHistoryClick() }
                    ),
                    margin = Margin(bottom = 0)
                )
            )
        }

        // The lambda reads the layout manager each time an item calls it, not when it is created,
        // so the positions match the scroll state at that moment. It throws if the list has no
        // LinearLayoutManager set.
        val getPositions = {
            val layoutManager = list.layoutManager!! as LinearLayoutManager
            ListPositions(
                firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition(),
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition(),
                numberOfItems = layoutManager.itemCount
            )
        }

        val dataJumpUsage = data.dataJumpUsage
        if (dataJumpUsage != null) {
            // The data jump conversion may return null, and then nothing is added. planType is
            // asserted non-null here and again for every bundle, so a success with a null planType
            // throws while the list is being built.
            dataJumpUsage.toListItemModel(
                requireContext(),
                data.planType!!,
                0,
                getPositions
            )?.let { items.add(it) }
        }

        // Each bundle gets its position in data.bundles, counting from 0, and the shared position
        // lambda.
        data.bundles.forEachIndexed { index, bundle ->
            items.add(bundle.toListItemModel(requireContext(), data.planType!!, index, getPositions))
        }

        // A fixed spacer always comes before the simulator block, so the block never sits right
        // under the last bundle.
        if (data.remainingUsageBlock != null) {
            items.add(SpaceModel.fromDimenRes(R.dimen.grid_16))
            items.add(BoyUsageSimulatorModel(data.remainingUsageBlock!!))
        }

        // The three footer links are checked one after another and are independent, so any mix can
        // appear. Their order is pay by mobile, then new SIM, then out-of-plan limit.
        val footerItems = mutableListOf<ListItemModel>()
        // The pay by mobile link needs both the permission and at least one pay by mobile
        // transaction in the data. Its tap reports a success event to analytics before it
        // navigates.
        if (userPermissionChecker.hasPermissions(Permission.PAY_BY_MOBILE_NAVIGATION_USAGE_DETAILS) &&
            data.hasPayByMobileTransactions
        ) {
            footerItems.add(
                ListItemModel(
                    title = Text.fromStringRes(R.string.usage_details_footer_item_paybymobile),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        analytics.trackUsageUsagereviewPaybymobileAction(
                            MyBaseAnalytics.UsageUsagereviewPaybymobileActionDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                        coordinator.onClickPayByMobile()
                    }
                )
            )
        }

        // The new SIM link needs the remote MobileOnboarding flag turned on as well as the
        // permission.
        if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding) &&
            userPermissionChecker.hasPermissions(Permission.MO_ORDER_OR_ACTIVATE_EXTRA_SIM)
        ) {
            footerItems.add(
                ListItemModel(
                    title = Text.fromStringRes(R.string.usage_details_footer_item_request_new_sim),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = { coordinator.onClickExtraSim() }
                )
            )
        }

        if (userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)) {
            footerItems.add(
                ListItemModel(
                    title = Text.fromStringRes(R.string.usage_details_footer_item_out_of_plan_limit),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = { coordinator.onClickOutOfBundleLimit() }
                )
            )
        }

        // The footer model is added only when at least one link passed its check, so users with
        // none of the permissions see no footer title.
        val footerItemsList = footerItems.toList()
        if (footerItemsList.isNotEmpty()) {
            items.add(
                FooterListModel(
                    title = Text.fromStringRes(R.string.usage_detail_footer_title),
                    listItems = footerItemsList,
                    shouldApplyWindowInsets = true
                )
            )
        }

        // submitList gets the whole list, so every success rebuilds every row from the latest
        // data.
        adapter.submitList(items)
    }

    // region Header
    private fun getHeader(lastUpdatedTimestamp: Long?): IComponentModel {
        // A null timestamp gives a header with a title and no body.
        val lastUpdatedText = if (lastUpdatedTimestamp != null) {
            val lastUpdated = Instant.ofEpochMilli(lastUpdatedTimestamp).atZone(ZoneId.systemDefault())
            // The dates are compared in the device's time zone. For example, an update at 23:50
            // yesterday viewed at 00:10 today gives a period of 1 day, so the date reads as
            // yesterday. A date more than one day back goes through the formatter instead.
            val lastUpdatedDate = when (Period.between(lastUpdated.toLocalDate(), LocalDate.now()).days) {
                0 -> getString(R.string.core_day_today)
                1 -> getString(R.string.core_day_yesterday)
                else -> DateTimeFormatUtil.formatDate(requireContext(), lastUpdated)
            }
            val lastUpdatedTime = DateTimeFormatUtil.formatTime(requireContext(), lastUpdated, FormatStyle.SHORT)
            // The placeholders are replaced as plain text. If a translation leaves out {{date}} or
            // {{time}}, that part is simply not shown.
            getString(R.string.usage_detail_header_body)
                .replace("{{date}}", lastUpdatedDate)
                .replace("{{time}}", lastUpdatedTime)
                .toText()
        } else {
            null
        }

        return HeaderModel(
            title = Text.fromStringRes(R.string.usage_detail_header_title),
            body = lastUpdatedText
        )
    }
    // endregion

    // region Error
    private fun showError(message: ErrorMessage?) {
        // A null message falls back to ErrorMessage.generic. The retry action calls
        // refreshUsageDetails, and its result comes back through the state collector set up in
        // onViewCreated.
        adapter.submitList(
            listOf<IComponentModel>(
                HeaderModel(
                    title = Text.fromStringRes(R.string.usage_detail_header_title)
                ),
                (message ?: ErrorMessage.generic).toErrorModel({ viewModel.refreshUsageDetails() })
            )
        )
    }
    // endregion

    // region Loading
    private fun showSkeletonLoading() {
        // The loading state keeps the same header title as the error state, with two usage-style
        // skeleton rows in place of real entries.
        val items: List<IComponentModel> = listOf(
            HeaderModel(
                title = Text.fromStringRes(R.string.usage_detail_header_title)
            ),
            SkeletonLoadingModel(type = SkeletonLoadingModel.Type.USAGE_LISTITEM),
            SkeletonLoadingModel(type = SkeletonLoadingModel.Type.USAGE_LISTITEM)
        )
        adapter.submitList(items)
    }
    // endregion

    // region Empty
    private fun showEmpty() {
        // The empty state shows only the information alert, with no header, no history button and
        // no footer.
        val items = listOf<IComponentModel>(
            AlertModel(
                title = Text.fromStringRes(R.string.usage_empty_title),
                body = Text.fromStringRes(R.string.usage_empty_body),
                type = AlertType.INFORMATION
            )
        )
        adapter.submitList(items)
    }
    // endregion
}
