/*
 * Shows the switches for one usage alert category and lets the user change and save them. In
 * onViewCreated, the view model's state is combined with its count of pending changes, so the list
 * is rebuilt on every load and every toggle. updateUi then picks the category that matches the
 * navigation argument, or shows the loading or error list. Toggles are passed to the view model,
 * and the save button's counter and visibility follow the pending count. Saving calls
 * updateAlertSettings, then shows a confirmation, notifies the coordinator, tracks analytics and
 * posts feedback events; the top-level extensions build alert labels and analytics names.
 */
package co.selrania.base.more.usagealerts

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.PluralsRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.GeneralUsagealertDetailDigitaldataEventAttributesItemname
import co.selrania.base.analytics.MyBaseAnalytics.GeneralUsagealertSaveDigitaldataEventAttributesItemname
import co.selrania.base.analytics.MyBaseAnalytics.GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.usagealert.UsageAlertCategory
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertData
import co.selrania.base.data.models.usagealert.UsageAlertItem
import co.selrania.base.data.models.usagealert.UsageAlertItemType
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.ForBundle
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.InBundle
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.Options
import co.selrania.base.more.usagealerts.UsageAlertCategoryTypeApp.OutBundle
import co.selrania.base.more.usagealerts.UsageAlertViewModel.State
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UsageAlertCategoryFragment : MainListButtonFragment() {
    private val viewModel by viewModel<UsageAlertViewModel>()
    private val args by navArgs<UsageAlertCategoryFragmentArgs>()
    private val analytics by inject<MyBaseAnalytics>()

    private val coordinator by lazy { MoreCoordinator(findNavController()) }

    /**
     * Read once per fragment instance and then cached, so the title, subtitle and both analytics
     * names all use the same prepaid answer for this screen.
     */
    private val isPrepaid: Boolean by lazy { userPermissionChecker.check(UserFeatures.PREPAID) }
    private val title: Text by lazy { args.categoryType.getTitle(isPrepaid) }
    /**
     * One header instance leads every list this screen submits, whether success, loading or error,
     * so the title row stays fixed while the rest changes.
     */
    private val header: HeaderModel by lazy { HeaderModel(title, getSubtitle(args.categoryType)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view permission is checked in onCreate, before onViewCreated starts the load and
        // tracks the screen view.
        userHasPermissionOrPopBackStack(Permission.USAGE_NOTIFICATIONS_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.bind(TopBarModel(title) { findNavController().navigateUp() })

        // The whole list is resubmitted on every state emission and every toggle, so with no item
        // animator the rows are redrawn in place rather than animated on each rebuild.
        list.itemAnimator = null

        setUpButton()

        // combine re-emits the latest state each time the modification count changes and drops the
        // count itself. This rebuilds the switches so their checked values come from the view
        // model again. onStart requests a cached-else-network refresh before the first value
        // arrives, filterNotNull skips a null state, and the collection ends with the view's
        // lifecycle.
        combine(viewModel.state, viewModel.settingsModificationCount) { state, _ -> state }
            .onStart { viewModel.refreshUsageAlerts(FetchPolicy.CACHE_ELSE_NETWORK) }
            .filterNotNull()
            .onEach { updateUi(it) }
            .launchIn(viewLifecycleScope)

        analytics.trackGeneralUsagealertDetail(
            args.categoryType.toScreenViewAnalyticsType(isPrepaid),
        )
    }

    private fun setUpButton() {
        primaryButton.setLabel(Text.fromStringRes(R.string.core_button_savechanges))
        primaryButton.setOnClickListener { onClickSaveChanges() }
        // The same count sets the counter and decides whether the buttons are shown: 0 hides them,
        // while 2 pending toggles shows them with a counter of 2.
        viewModel.settingsModificationCount.onEach {
            primaryButton.setCounter(it)
            showButtons(it > 0)
        }.launchIn(viewLifecycleScope)
    }

    private fun updateUi(state: State) {
        when (state) {
            is State.Success -> {
                // If the loaded data has no category of the requested type, the generic error with
                // retry is shown instead of a list that has only the header.
                val category = state.value.categories.firstOrNull { it.type == args.categoryType }

                category
                    ?.also { showUsageAlertCategory(it) }
                    ?: run { showError(ErrorMessage.generic) }
            }
            is State.Error -> showError(state.message)
            State.Loading -> showSkeletonLoading()
        }
    }

    private fun showUsageAlertCategory(category: UsageAlertCategory) {
        val components = mutableListOf<IComponentModel>().apply {
            add(header)

            // Without the manage permission, the info alert is added and every switch is disabled,
            // but each switch still shows its current value.
            val canUpdate = userPermissionChecker.hasPermissions(Permission.USAGE_NOTIFICATIONS_MANAGE)

            if (!canUpdate) {
                AlertModel(
                    title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                    body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                    type = AlertType.INFORMATION,
                ).apply(::add)
            }

            category.groups.forEach { group ->
                group.title
                    ?.let { title -> title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } }
                    ?.let(String::toText)
                    ?.let { SectionHeaderModel(it, R.attr.textAppearanceHeadline4) }
                    ?.apply(::add)

                group.items
                    .map {
                        SwitchListItemModel(
                            title = (it.getAlertString(requireContext())).toText(),
                            switch = CompoundButtonModel(
                                isChecked = viewModel.isSettingEnabled(it.settingId, it.groupId),
                                listener = { _, on ->
                                    if (on) viewModel.enableAlertSetting(it) else viewModel.disableAlertSetting(it)
                                },
                            ),
                            state = if (canUpdate) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                        )
                    }.also { addAll(it) }
            }
        }
        adapter.submitList(components)
    }

    private fun onClickSaveChanges() {
        // The loading dialog and the disabled button block a second submit while the update runs;
        // both are restored after the try/catch, whatever the outcome.
        showLoadingDialog(true)

        primaryButton.isEnabled = false
        // launchWhenStarted suspends the block while the fragment is below STARTED, so the UI
        // calls inside it run only when started.
        viewLifecycleScope.launchWhenStarted {
            try {
                // The returned data is used only to build the item string for the success
                // analytics event.
                val alertData = viewModel.updateAlertSettings()
                showUpdateConfirmationAlert()
                coordinator.onUsageAlertUpdateSuccess()

                analytics.trackGeneralUsagealertSave(
                    GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus.SUCCESS,
                    args.categoryType.toSaveActionAnalyticsType(isPrepaid),
                    alertData.getItemDataForSaveAction(requireContext()),
                )

                this@UsageAlertCategoryFragment.postFeedbackEvents(
                    FeedbackEvent.CES_Q3_2022 to FeedbackAction.SET_USAGE_NOTIFICATIONS,
                    FeedbackEvent.NPS_Q3_2022 to FeedbackAction.UPDATE_ALERT_SETTINGS,
                )
            } catch (e: Exception) {
                // On any exception, the user sees a generic bottom alert, the exception is logged
                // and a failed save is tracked with an empty item string.
                showBottomAlert(ErrorMessage.generic.toAlertModel())
                ExceptionLogger.logException(e)

                analytics.trackGeneralUsagealertSave(
                    GeneralUsagealertSaveDigitaldataEventEventinfoEventstatus.FAILED,
                    args.categoryType.toSaveActionAnalyticsType(isPrepaid),
                    "",
                )
            }
            showLoadingDialog(false)
            primaryButton.isEnabled = true
        }
    }

    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel(),
            ),
        )
    }

    private fun showError(message: ErrorMessage) {
        // The retry action calls refreshUsageAlerts with its default fetch policy, unlike the
        // first load, which asks for cache else network.
        adapter.submitList(listOf(header, message.toErrorModel({ viewModel.refreshUsageAlerts() })))
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        when {
            isLoading -> LoadingDialog.showUsageNotificationUpdate(requireContext(), childFragmentManager)
            else -> LoadingDialog.hide(childFragmentManager)
        }
    }

    private fun showUpdateConfirmationAlert() {
        AlertModel(
            title = Text.fromStringRes(R.string.core_confirmation_generic_title),
            body = Text.fromStringRes(R.string.more_usagealerts_detail_updateconfirmation_body),
            type = AlertType.SUCCESS,
        ).run { showBottomAlert(this) }
    }

    /**
     * The subtitle is chosen from the app-level type, which depends on isPrepaid, so the same
     * category type can get a different subtitle for prepaid users.
     */
    private fun getSubtitle(categoryType: UsageAlertCategoryType) =
        when (categoryType.toAppType(isPrepaid)) {
            UsageAlertCategoryTypeApp.InBundle -> R.string.more_usagealerts_detail_subtitle_inbundle
            UsageAlertCategoryTypeApp.ForBundle -> R.string.more_usagealerts_detail_subtitle_forbundle
            UsageAlertCategoryTypeApp.OutBundle -> R.string.more_usagealerts_detail_subtitle_outofbundle
            UsageAlertCategoryTypeApp.Options -> R.string.more_usagealerts_detail_subtitle_options
        }
            .let(Text::fromStringRes)
}

/**
 * A value of exactly 0.0 gives the "used up" text. Any other value is truncated to an Int, which
 * also picks the plural form. For example, 2.7 becomes "2", followed by a non-breaking space and
 * the unit, and this replaces {{amount}} in the "almost used up" template.
 */
private fun UsageAlertItem.getQuantityOrUsedUp(context: Context, @PluralsRes unitId: Int) =
    if (value == 0.0) context.getString(R.string.more_usagealerts_detail_alert_usedup) else
		context.resources.getQuantityString(unitId, value.toInt()).let { unit ->
    context.getString(R.string.more_usagealerts_detail_alert_almostusedup).replace("{{amount}}", "${value.toInt()}\u00a0${unit}")
  }

/**
 * Builds the row label from the item type. Currency is formatted with the unit. Percentage and
 * Custom append the unit to the truncated value with no space, so 80.0 with "%" gives "80%". The
 * four quantity types go through getQuantityOrUsedUp.
 */
fun UsageAlertItem.getAlertString(context: Context): String = when(type) {
    UsageAlertItemType.Currency -> value.formatAsCurrency(unit)
    UsageAlertItemType.Percentage,
    UsageAlertItemType.Custom -> "${value.toInt()}${unit}"
    UsageAlertItemType.Min -> getQuantityOrUsedUp(context, R.plurals.core_unit_minutes)
    UsageAlertItemType.Sms -> getQuantityOrUsedUp(context, R.plurals.core_unit_sms)
    UsageAlertItemType.Mb -> getQuantityOrUsedUp(context, R.plurals.core_unit_megabytes)
    UsageAlertItemType.Gb -> getQuantityOrUsedUp(context, R.plurals.core_unit_gigabytes)
    // This is like the quantity case, but 0.0 reads as expired and the day count and its plural
    // word are joined by an ordinary space.
    UsageAlertItemType.DaysBeforeExpiration -> if (value == 0.0) context.getString(R.string.more_usagealerts_detail_alert_expired) else
		context.resources.getQuantityString(R.plurals.core_days, value.toInt()).let { days ->
      context.getString(R.string.more_usagealerts_detail_alert_almostexpired).replace("{{amount}}", "${value.toInt()} $days")
    }
  }

/**
 * Both analytics mappings go through toAppType with isPrepaid, so for a given category type they
 * name the same bucket as the subtitle. The when covers each of the four app types with no else
 * branch.
 */
internal fun UsageAlertCategoryType.toScreenViewAnalyticsType(isPrepaid: Boolean) =
    when(toAppType(isPrepaid)) {
      InBundle -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.WITHIN_BUNDLE
      ForBundle -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.FOR_BUNDLE
      OutBundle -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.OUTSIDE_BUNDLE
      Options -> GeneralUsagealertDetailDigitaldataEventAttributesItemname.OPTIONS
    }

internal fun UsageAlertCategoryType.toSaveActionAnalyticsType(isPrepaid: Boolean) =
    when(toAppType(isPrepaid)) {
      InBundle -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.WITHIN_BUNDLE
      ForBundle -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.FOR_BUNDLE
      OutBundle -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.OUTSIDE_BUNDLE
      Options -> GeneralUsagealertSaveDigitaldataEventAttributesItemname.OPTIONS
    }

/**
 * Walks every category and group and keeps only the enabled items, each labelled and followed by
 * its group title. trim drops the trailing space when the title is null. For example, "80%" in
 * group "Data" and "50%" in an untitled group give "80% Data,50%", and no enabled items give an
 * empty string.
 */
internal fun UsageAlertData.getItemDataForSaveAction(context: Context): String =
    // Add alerts of all active alerts formatted as "X category"
    categories.flatMap { it.groups }.flatMap { group ->
      group.items.filter { it.isEnabled }.map { "${it.getAlertString(context)} ${group.title.orEmpty()}".trim() }
    }.joinToString(",")
