/*
 * Shows the support contact screen as one list of component models: a title header, a self-service
 * section with an FAQ entry, then a contact section whose content depends on the view model state.
 * State changes from the view model are collected and routed to a render method per case (loading,
 * error or success), and each render submits a whole new list to the adapter. Click handlers go
 * through a coordinator taken from the Koin scope once the view exists, and each click also sends
 * an analytics action. The coordinator is nullable, and every click handler works without it.
 */
package co.selrania.base.support.overview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.sharedcodebase.toTextOrNull
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.support.SupportMethods
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.support.SupportCoordinator
import co.selrania.base.support.overview.model.getStatus
import co.selrania.base.support.overview.model.toTextOrNull
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SupportOverviewFragment : MainListFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroy; a click while it is null sends no navigation,
     * and handlers that test its result count that click as FAILED.
     */
    private var coordinator: SupportCoordinator? = null

    private val viewModel by viewModel<SupportViewModel>()

    private val analytics by inject<MyBaseAnalytics>()

    /**
     * Shared by the loading, error and success lists, so the contact header looks the same in all
     * three states.
     */
    private val supportMethodsActiveSectionHeader = SectionHeaderModel(
        title = Text.fromStringRes(R.string.support_overview_header_contactus)
    )

    private val supportMethodsInActiveSectionHeader = SectionHeaderModel(
        title = Text.fromStringRes(R.string.support_overview_header_contactus_inactive)
    )

    private val headerModel = HeaderModel(
        title = Text.fromStringRes(R.string.support_contact_us_title),
    )

    private val selfServiceSectionTitleModel = SectionHeaderModel(
        title = Text.fromStringRes(R.string.support_overview_header_faq),
    )

    /**
     * Sends SUCCESS whatever the coordinator does, since the result of onClickFAQ is not read.
     */
    private val faqListItemModel = ListItemModel(
        title = Text.fromStringRes(R.string.support_overview_faq),
        body = Text.fromStringRes(R.string.support_overview_faq_body),
        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_faq),
        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
        onClick = {
            coordinator?.onClickFAQ()
            analytics.trackSupportSupportpageAction(
                MyBaseAnalytics.SupportSupportpageActionDigitaldataEventAttributesItemname.FAQ,
                MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.SUCCESS,
            )
        },
    )

    /**
     * onClickShopLocator counts as started only when it returns true; a null coordinator also
     * gives false, so the action is sent as FAILED.
     */
    private val shopLocatorListItemModel = ListItemModel(
        title = Text.fromStringRes(R.string.support_overview_shops),
        body = Text.fromStringRes(R.string.support_overview_shops_body),
        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_location),
        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
        onClick = {
            val started = coordinator?.onClickShopLocator() == true
            analytics.trackSupportSupportpageAction(
                MyBaseAnalytics.SupportSupportpageActionDigitaldataEventAttributesItemname.FIND_BASE_SHOP,
                if (started) MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.SUCCESS
                else MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.FAILED,
            )
        },
    )

    /**
     * Placed right after the title header in every state, so the self-service part never depends
     * on loading the support methods.
     */
    private val selfServiceListModels = listOf(
        selfServiceSectionTitleModel,
        faqListItemModel,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here, not in a field initializer, because it needs both a context and the nav
        // controller, and those exist only once the view is created.
        coordinator = getKoinScope().get<SupportCoordinator>(parameters = { parametersOf(requireContext(), findNavController()) })

        // Null states are dropped, so nothing is rendered from this flow until the view model sets
        // a first non-null state.
        viewModel.state
            .filterNotNull()
            .onEach(::updateUi)
            .launchIn(viewLifecycleScope)

        analytics.trackSupportSupportpageState()
    }

    override fun onStart() {
        super.onStart()

        // Rebuilds the success list from the current state each time the fragment starts, so
        // getStatus runs again and availability and daytime text are re-evaluated without waiting
        // for a new state; loading and error states are left as they are.
        refreshListModels()
    }

    override fun onDestroy() {
        super.onDestroy()

        coordinator = null
    }

    private fun updateUi(state: SupportViewModel.State) {
        // The when is exhaustive over the three states, so adding a state forces a new branch
        // here.
        when (state) {
            is SupportViewModel.State.Success -> showSupportMethods(state.value)
            is SupportViewModel.State.Error -> showError(state.message)
            SupportViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    private fun showSupportMethods(supportMethods: SupportMethods) {
        // Each call replaces the whole list; the fixed header models are the same instances every
        // time, and only the support-method tail is newly built.
        adapter.submitList(
            listOf(headerModel) +
                selfServiceListModels +
                getSupportMethodsListModel(supportMethods),
        )
    }

    private fun showError(message: ErrorMessage) {
        // The retry action on the error model asks the view model to load the methods again; the
        // shop locator row stays usable because it does not depend on the loaded data.
        adapter.submitList(
            listOf(headerModel) +
                selfServiceListModels +
                listOf(
                    supportMethodsActiveSectionHeader,
                    message.toErrorModel({ viewModel.refreshSupportMethods() }, true),
                    shopLocatorListItemModel,
                ),
        )
    }

    private fun showSkeletonLoading() {
        // Three placeholder rows fill the place the three method rows take on success, with the
        // shop locator already in its final slot.
        adapter.submitList(
            listOf(headerModel) +
                selfServiceListModels +
                listOf(
                    supportMethodsActiveSectionHeader,
                    SkeletonLoadingModel(),
                    SkeletonLoadingModel(),
                    SkeletonLoadingModel(),
                    shopLocatorListItemModel,
                ),
        )
    }

    private fun refreshListModels() {
        (viewModel.state.value as? SupportViewModel.State.Success)?.let {
            showSupportMethods(it.value)
        }
    }

    /**
     * Builds one row per contact method (messenger, compose message, call), then orders them into
     * an active and an inactive section. A method whose label gives no text has no row, and its
     * status is also ignored when deciding whether a section header is shown.
     */
    private fun getSupportMethodsListModel(methods: SupportMethods): List<IComponentModel> {
        // The status is computed before the row because it sets both the row's enabled state and
        // the daytime variant of its body text.
        val messengerStatus = methods.messenger.getStatus(requireContext())
        // The label decides whether this row exists at all: a null text means no messenger row.
        val messengerListItemModel = methods.messenger.label.toTextOrNull(requireContext())?.let {
            ListItemModel(
                title = it,
                body = methods.messenger.descriptionMessage.toTextOrNull(requireContext(), messengerStatus.isDayTime),
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_messenger),
                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
                state = if (messengerStatus.isAvailable) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                onClick = {
                    (coordinator?.onClickMessenger() == true).let { started ->
                        analytics.trackSupportSupportpageAction(
                            MyBaseAnalytics.SupportSupportpageActionDigitaldataEventAttributesItemname.MESSENGER,
                            if (started) MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.SUCCESS else MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.FAILED,
                        )
                    }
                },
            )
        }

        // This status is also read below to decide whether this row falls in the active or the
        // inactive section.
        val messageStatus = methods.compose.getStatus(requireContext())
        // Same pattern as messenger: no label text, no compose row.
        val messageListItemModel = methods.compose.label.toTextOrNull(requireContext())?.let {
            ListItemModel(
                title = it,
                body = methods.compose.descriptionMessage.toTextOrNull(requireContext(), messageStatus.isDayTime),
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_message),
                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                state = if (messageStatus.isAvailable) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                onClick = {
                    coordinator?.onClickMessage()
                    analytics.trackSupportSupportpageAction(
                        MyBaseAnalytics.SupportSupportpageActionDigitaldataEventAttributesItemname.MESSAGE,
                        MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.SUCCESS,
                    )
                },
            )
        }

        // Call availability is computed on each render, so a change in status shows up only when
        // the list is rebuilt.
        val callStatus = methods.call.getStatus(requireContext())
        // onClickCall's boolean result decides SUCCESS or FAILED, in the same way as the messenger
        // row.
        val callListItemModel = methods.call.label.toTextOrNull(requireContext())?.let {
            // Example ordering for the list returned below: messenger is available with isDayTime
            // true, compose is available, and call is unavailable. The result is the active
            // header, messenger, compose, shop locator, the inactive header, then call. With
            // isDayTime false, compose comes before messenger. The shop locator is always present,
            // even when no active header is shown.
            ListItemModel(
                title = it,
                body = methods.call.descriptionMessage.toTextOrNull(requireContext(), callStatus.isDayTime),
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_call),
                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
                state = if (callStatus.isAvailable) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                onClick = {
                    (coordinator?.onClickCall() == true).let { started ->
                        analytics.trackSupportSupportpageAction(
                            MyBaseAnalytics.SupportSupportpageActionDigitaldataEventAttributesItemname.CALL,
                            if (started) MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.SUCCESS else MyBaseAnalytics.SupportSupportpageActionDigitaldataEventEventinfoEventstatus.FAILED,
                        )
                    }
                },
            )
        }

        // Available methods first (messenger before or after message depending on daytime), then unavailable ones
        return listOf(
            supportMethodsActiveSectionHeader.takeIf { listOfNotNull(
                messengerStatus.takeIf { messengerListItemModel != null },
                messageStatus.takeIf { messageListItemModel != null },
                callStatus.takeIf { callListItemModel != null },
            ).any { it.isAvailable } },
            messengerListItemModel.takeIf { it != null && messengerStatus.isAvailable && messengerStatus.isDayTime },
            messageListItemModel.takeIf { it != null && messageStatus.isAvailable },
            messengerListItemModel.takeIf { it != null && messengerStatus.isAvailable && !messengerStatus.isDayTime },
            callListItemModel.takeIf { it != null && callStatus.isAvailable },
            shopLocatorListItemModel,
            supportMethodsInActiveSectionHeader.takeIf { listOfNotNull(
                messengerStatus.takeIf { messengerListItemModel != null },
                messageStatus.takeIf { messageListItemModel != null },
                callStatus.takeIf { callListItemModel != null },
            ).any { it.isUnavailable } },
            messengerListItemModel.takeIf { it != null && messengerStatus.isUnavailable },
            messageListItemModel.takeIf { it != null && messageStatus.isUnavailable },
            callListItemModel.takeIf { it != null && callStatus.isUnavailable },
        ).filterNotNull()
    }
}
