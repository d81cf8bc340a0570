/*
 * Shows and edits the customer's out-of-bundle spending limit, with an on/off switch and a
 * five-column grid of selectable limit amounts. The component list is built from the view model's
 * loaded state, while each grid cell follows the view model's `currentUnsavedState`, so selections
 * made before saving show up without a rebuild. A save button appears only while
 * `viewModel.hasChanges()` is true. Its click calls `saveChanges`, and the results come back
 * through `updateState`, which drives the loading dialog, the button state, navigation back and
 * the result alert.
 */
package co.selrania.base.more.barring.limits

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.generic.view.GenericMainListButtonFragment
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.grid.GridListModel
import co.selrania.base.core.playstorereview.PlayStoreReviewDestination
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.Permission.BUDGET_CAPPING_UPDATE
import co.selrania.base.data.models.customer.Permission.ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW
import co.selrania.base.data.models.customer.Permission.OUT_OF_BUNDLE_LIMIT_VIEW
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.messagefeed.cards.OutOfBundleCheckupCardModel
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.IComponentModel.State.DISABLED
import co.selrania.base.ui.IComponentModel.State.ENABLED
import co.selrania.base.ui.IComponentModel.State.LOADING
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.space.SpaceModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Loading, permission gating and list rendering come from the generic list-with-button base class.
 * This class supplies the components and reacts to save results.
 */
class OutOfBundleLimitFragment : GenericMainListButtonFragment<OutOfBundleState, OutOfBundleLimitViewModel>() {

    /**
     * Used only in the save click, to offer the review sheet right when the user saves.
     */
    private val playStoreReviewSheetManager: PlayStoreReviewSheetManager by inject()

    override val viewPermissions: List<Permission> = listOf(OUT_OF_BUNDLE_LIMIT_VIEW)
    override val viewModel: OutOfBundleLimitViewModel by viewModel()
    override val topBarText = Text.fromStringRes(R.string.out_of_bundle_limit_overview_title)
    override val headerModel = HeaderModel(
        title = Text.fromStringRes(R.string.out_of_bundle_limit_overview_title),
        body = Text.fromStringRes(R.string.out_of_bundle_limit_body)
    )

    /**
     * Runs for each successful load. The header always comes first, then at most one alert, the
     * switch, the amount grid and possibly the checkup card.
     */
    override val onSuccessComponentListBuilder = { _: Context, state: GenericState.Success<OutOfBundleState> ->
        buildList<IComponentModel> {
            add(headerModel)

            // Read once per build, so all components in one list agree on whether the user may
            // edit.
            val canUpdate = userPermissionChecker.hasPermissions(BUDGET_CAPPING_UPDATE)
            val isOutOfBundleCheckupEnabled = userPermissionChecker.hasPermissions(ELIGIBLE_FOR_OUT_OF_BUNDLE_CHECK_UP_FLOW)
            // At most one alert is added, and the permission alert wins. An ineligible user who
            // also lacks update permission sees only the information alert, not the eligibility
            // warning.
            when {
                !canUpdate -> {
                    add(
                        co.selrania.base.ui.component.alert.AlertModel(
                            title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                            body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                            type = co.selrania.base.ui.component.alert.AlertType.INFORMATION
                        )
                    )
                }
                !state.value.isEligible -> {
                    add(
                        co.selrania.base.ui.component.alert.AlertModel(
                            title = Text.fromStringRes(R.string.out_of_bundle_limit_overview_alert_title),
                            body = Text.fromStringRes(R.string.out_of_bundle_limit_overview_alert_body),
                            type = co.selrania.base.ui.component.alert.AlertType.WARNING
                        )
                    )
                }
            }

            // The switch shows the loaded `isEnabled`, not the unsaved value. Toggling only
            // reports to the view model, which is expected to update `currentUnsavedState`.
            add(
                SwitchListItemModel(
                    title = Text.fromStringRes(R.string.out_of_bundle_limit_label),
                    switch = CompoundButtonModel(
                        isChecked = state.value.isEnabled,
                        listener = { _, isChecked -> viewModel.onOutOfBundleLimitSwitched(isChecked) }
                    ),
                    state = if (state.value.isEligible && canUpdate) {
                        ENABLED
                    } else {
                        DISABLED
                    },
                    showDivider = false
                )
            )
            add(SpaceModel.fromDimenRes(R.dimen.grid_24))

            // One grid cell is added per limit amount in the loaded state, in the order the state
            // lists them.
            add(
                GridListModel(
                    columnCount = 5,
                    horizontalSpacing = R.dimen.grid_8,
                    verticalSpacing = R.dimen.grid_8,
                    items = state.value.limits.map { limitAmount ->
                        OutOfBundleLimitModel(
                            amount = limitAmount,
                            // Falls back to the loaded state while there is no unsaved state
                            state = viewModel.currentUnsavedState.map { value ->
                                val valueAmount = value ?: state.value
                                // A cell is clickable only if the limit is switched on, the user
                                // is eligible and the user may update. It is selected only when
                                // eligible and its amount equals `currentLimit`. For example, with
                                // limits 10, 25 and 50 and `currentLimit` 25, only the 25 cell is
                                // selected, and none is selected when ineligible.
                                OutOfBundleLimitState.from(
                                    isEnabled = valueAmount.isEnabled && valueAmount.isEligible && canUpdate,
                                    isSelected = valueAmount.isEligible &&
                                        valueAmount.currentLimit == limitAmount
                                )
                            },
                            onAmountClicked = { viewModel.onOutOfBundleLimitClicked(it) }
                        )
                    }
                )
            )

            // The checkup card needs all three conditions, so users who cannot act on it never see
            // it.
            if (canUpdate && isOutOfBundleCheckupEnabled && state.value.isEligible) {
                add(SpaceModel.fromDimenRes(R.dimen.grid_24))
                add(OutOfBundleCheckupCardModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked on every view creation, including returns from the back stack.
        analytics.trackGeneralOutofbundleservices()

        // Draws the button once up front, before either flow has emitted.
        showSaveButton(saveButtonState)

        // Any unsaved change can flip `hasChanges()`, so the button's visibility is recomputed on
        // every emission.
        viewModel.currentUnsavedState
            .onEach {
                showSaveButton(saveButtonState)
            }.launchIn(viewLifecycleScope)

        // Save results are collected on the view lifecycle, so they are not handled while the view
        // is gone.
        viewModel.updateState.onEach {
            when (it) {
                is GenericState.Success -> {
                    showSaveButton(saveButtonState)
                    // The dialog is hidden before leaving, so it does not stay on top after the
                    // screen is popped.
                    LoadingDialog.hide(childFragmentManager)

                    // Navigate back
                    findNavController().popBackStack()

                    // A non-null value means a limit was set, and its formatted amount replaces
                    // the `{{value}}` placeholder. A null value selects the message for a disabled
                    // limit.
                    showBottomAlert(
                        AlertModel(
                            title = Text.fromStringRes(R.string.budget_capping_update_success_title),
                            body = if (it.value != null) {
                                getString(R.string.budget_capping_enabled_update_success_body)
                                    .replace("{{value}}", MyBaseNumberFormat.formatAmount(it.value))
                                    .toText()
                            } else {
                                Text.fromStringRes(R.string.budget_capping_disabled_update_success_body)
                            },
                            type = AlertType.SUCCESS
                        )
                    )
                    // The result is recorded only after the update outcome is known, separately
                    // from the click event.
                    analytics.trackGeneralOutofbundlelimitSaveConfirmed(
                        MyBaseAnalytics.GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus.SUCCESS
                    )

                    // Feedback prompts are posted only after a successful update, never on error.
                    postFeedbackEvents(
                        FeedbackEvent.CES_Q3_2022 to FeedbackAction.SET_A_BUDGET_OR_A_PREMIUM_CAP,
                        FeedbackEvent.NPS_Q3_2022 to FeedbackAction.UPDATE_OUT_OF_BUNDLE_LIMIT_BY_TYPE
                    )
                }
                is GenericState.Error -> {
                    // Puts the button back in its permission-based state so the user can retry the
                    // save.
                    showSaveButton(saveButtonState)
                    LoadingDialog.hide(childFragmentManager)

                    // The error message itself is converted into the alert that is shown.
                    showBottomAlert(it.message.toAlertModel())
                    analytics.trackGeneralOutofbundlelimitSaveConfirmed(
                        MyBaseAnalytics.GeneralOutofbundlelimitSaveConfirmedDigitaldataEventEventinfoEventstatus.FAILED
                    )
                }
                is GenericState.Loading -> {
                    // Overrides the permission-based state while the update is running.
                    showSaveButton(LOADING)

                    LoadingDialog.show(
                        fmManager = childFragmentManager,
                        title = getString(R.string.budget_capping_update_loading_title),
                        body = getString(R.string.budget_capping_update_loading_body)
                    )
                }
                is GenericState.Idle -> { /* No op */ }
                else -> ExceptionLogger.logException(IllegalStateException("Unexpected GenericState: $it"))
            }
        }.launchIn(viewLifecycleScope)
    }

    /**
     * Recomputed on every access, so a permission change shows up at the next redraw.
     */
    private val saveButtonState
        get() = if (userPermissionChecker.hasPermissions(BUDGET_CAPPING_UPDATE)) {
            ENABLED
        } else {
            DISABLED
        }

    /**
     * The button shows only while there are unsaved changes. `customState` lets the caller force
     * `LOADING` during a save.
     */
    private fun showSaveButton(customState: IComponentModel.State) {
        showButtons(
            show = viewModel.hasChanges(),
            primaryButtonModel = PrimaryButtonModel(
                label = Text.fromStringRes(R.string.core_button_savechanges),
                state = customState,
                onClick = {
                    viewModel.saveChanges()
                    val appCompatActivity = activity as? AppCompatActivity
                    if (appCompatActivity != null) {
                        // The review sheet opens on click, before the save outcome is known. It is
                        // skipped when the host activity is not an `AppCompatActivity`.
                        playStoreReviewSheetManager.openSheet(PlayStoreReviewDestination.PROMPT, appCompatActivity)
                    }
                    analytics.trackGeneralOutofbundlelimitSaveClicked(
                        MyBaseAnalytics.GeneralOutofbundlelimitSaveClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                    )
                }
            )
        )
    }
}
