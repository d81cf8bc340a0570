/*
 * Shows a screen for editing the premium service limit from loaded ActiveUsageLimits: a header
 * whose text depends on the out-of-bundle settings, an info alert when the user lacks
 * BUDGET_CAPPING_UPDATE, and a numeric input checked against the minimum and maximum limits.
 * Binding the input stores a validateNewLimit closure, and the save button calls it, passing a
 * valid value to the view model. The view model's updateState flow then drives the button state, a
 * loading dialog, navigation back and a result alert. Until the input has been bound,
 * validateNewLimit stays null and pressing save changes nothing.
 */
package co.selrania.base.more.barring.limits

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.android.utils.KeyboardUtils
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.generic.view.GenericMainListButtonFragment
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usage.ActiveUsageLimits
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.input.InputValidationError
import co.selrania.base.ui.component.input.TextInputListItemModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePremiumServiceLimitFragment :
    GenericMainListButtonFragment<ActiveUsageLimits, PremiumServiceLimitViewModel>() {

    // Set by the input field; validates the entered limit and returns it, or null when invalid
    var validateNewLimit: (() -> Int?)? = null

    /**
     * The permission this screen declares it needs; the same permission is checked again below to
     * lock the input and the save button.
     */
    override val viewPermissions: List<Permission> = listOf(Permission.BUDGET_CAPPING_UPDATE)

    override val viewModel by viewModel<PremiumServiceLimitViewModel>()
    override val topBarText = Text.fromStringRes(R.string.premium_service_update_title)
    override val headerModel = HeaderModel(Text.fromStringRes(R.string.premium_service_update_title))

    override val onSuccessComponentListBuilder: Context.(GenericState.Success<ActiveUsageLimits>) -> List<IComponentModel> =
        { state ->
            buildList {
                val type = state.value
                // Null becomes 0 here, but the condition below still requires a non-null
                // outOfBundleLimit, so the 0 default never selects the out-of-bundle text.
                val outOfBundleLimit = type.outOfBundleLimit ?: 0
                // Out-of-bundle body only when that limit is enabled, set, and not above the
                // current premium limit (or the maximum when none is set). With outOfBundleLimit
                // 50, premiumServiceLimit null and maximum 100, 50 <= 100 picks it; with
                // premiumServiceLimit 30, 50 <= 30 fails and the plain body is used.
                val description = if (type.isOutOfBundleLimitEnabled && type.outOfBundleLimit != null &&
                    outOfBundleLimit <= (type.premiumServiceLimit
                        ?: state.value.maxPremiumServiceLimit)
                ) {
                    // Both bodies show the maximum limit, formatted as currency, but they use
                    // different placeholders ({{amount}} here, {{value}} below).
                    getString(R.string.premium_service_update_with_out_of_bundle_limit_body)
                        .replace(
                            "{{amount}}",
                            formatAmount(state.value.maxPremiumServiceLimit)
                        ).toText()
                } else {
                    getString(R.string.premium_service_update_body).replace(
                        "{{value}}",
                        formatAmount(state.value.maxPremiumServiceLimit)
                    ).toText()
                }
                add(
                    HeaderModel(
                        title = Text.fromStringRes(R.string.premium_service_update_title),
                        body = description,
                    )
                )

                // Checked each time the list is built; without permission the alert is shown and
                // the input is disabled.
                val isUserAllowedToUpdateLimit =
                    userPermissionChecker.hasPermissions(Permission.BUDGET_CAPPING_UPDATE)
                if (!isUserAllowedToUpdateLimit) {
                    add(
                        AlertModel(
                            title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                            body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                            type = AlertType.INFORMATION
                        )
                    )
                }

                // The initial text is the current premium limit as a plain integer; it is empty
                // when no limit is set.
                add(
                    TextInputListItemModel(
                        label = Text.fromStringRes(R.string.premium_service_update_label),
                        hint = formatAmount(125.0).toText(),
                        text = state.value.premiumServiceLimit?.toString()
                            ?.toText(),
                        state = if (isUserAllowedToUpdateLimit) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                        onBind = { textInputListItemView ->
                            with(textInputListItemView) {
                                // The number input type keeps the text to digits, which the later
                                // toInt() depends on.
                                setInputType(InputType.TYPE_CLASS_NUMBER)
                                // Reassigned on every bind, so the save button always validates
                                // the view that was bound last. It clears focus, hides the
                                // keyboard, and returns the integer only when validateInput(true)
                                // passes and text is not null; otherwise it returns null.
                                validateNewLimit = {
                                    clearFocus()
                                    KeyboardUtils.hideKeyboard(this)
                                    val newLimit = text
                                    if (validateInput(true) && newLimit != null) newLimit.toInt() else null
                                }
                            }
                        },
                        inputValidationFunction = {
                            val amount = it?.toIntOrNull()
                            val isValid = !it.isNullOrBlank() &&
                                    amount != null &&
                                    amount >= state.value.minPremiumServiceLimit &&
                                    amount <= state.value.maxPremiumServiceLimit

                            if (isValid) null else InputValidationError(
                                message = getString(R.string.premium_service_update_error_message).replace(
                                    "{{min}}",
                                    formatAmount(state.value.minPremiumServiceLimit)
                                ).replace(
                                    "{{max}}",
                                    formatAmount(state.value.maxPremiumServiceLimit)
                                ).toText()
                            )
                        },
                    )
                )
            }
        }

    /**
     * The save button only appears once the limits have loaded successfully, and its enabled state
     * follows the permission check.
     */
    override fun onSuccess(context: Context, state: GenericState.Success<ActiveUsageLimits>) {
        super.onSuccess(context, state)
        showSaveButton(getSaveButtonState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each update result from the view model is mapped onto the UI through bindUpdateStates.
        viewModel.updateState
            .onEach { it.bindUpdateStates() }
            .launchIn(viewLifecycleScope)
    }

    /**
     * Loading shows the dialog and a loading button; Success and Error both hide the dialog and
     * restore the button, but only Success leaves the screen.
     */
    private fun GenericState<Int>.bindUpdateStates() {
        when (this) {
            is GenericState.Idle -> Unit
            is GenericState.Success -> {
                // The button is restored before popBackStack so it is not left in the loading
                // state.
                showSaveButton(getSaveButtonState())
                LoadingDialog.hide(childFragmentManager)
                // Leaves this screen first, then shows the success alert with the new limit
                // (value), e.g. 40 formatted through formatAmount.
                findNavController().popBackStack()
                showBottomAlert(
                    AlertModel(
                        title = Text.fromStringRes(R.string.premium_service_update_success_title),
                        body = getString(R.string.premium_service_update_success_body).replace(
                            "{{value}}",
                            formatAmount(value)
                        ).toText(),
                        type = AlertType.SUCCESS
                    )
                )
                analytics.trackGeneral3rdpartyservices3rdpLimitChangeConfirmedConfirm(
                    MyBaseAnalytics.General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus.SUCCESS
                )
                // A successful save also reports the feedback event paired with the limit-setting
                // action.
                postFeedbackEvents(FeedbackEvent.CES_Q3_2022 to FeedbackAction.SET_A_BUDGET_OR_A_PREMIUM_CAP)
            }
            is GenericState.Error -> {
                // On failure the user stays on the screen with the entered value, and the error
                // message is turned into an alert.
                showSaveButton(getSaveButtonState())
                LoadingDialog.hide(childFragmentManager)
                showBottomAlert(
                    message.toAlertModel()
                )
                analytics.trackGeneral3rdpartyservices3rdpLimitChangeConfirmedConfirm(
                    MyBaseAnalytics.General3rdpartyservices3rdpLimitChangeConfirmedConfirmDigitaldataEventEventinfoEventstatus.FAILED
                )
            }
            is GenericState.Loading -> {
                // This state is replaced when a Success or Error arrives, which also hides the
                // dialog shown here.
                showSaveButton(IComponentModel.State.LOADING)
                LoadingDialog.show(
                    fmManager = childFragmentManager,
                    title = getString(R.string.premium_service_update_loading_title),
                    body = getString(R.string.premium_service_update_loading_body),
                )
            }
            else -> ExceptionLogger.logException(IllegalStateException("Unexpected GenericState: $this"))
        }
    }

    /**
     * Rebuilds the primary button with the given state on every call. A click asks the view model
     * for a change only when validation returns a number. The click is tracked with a SUCCESS
     * status even when validation fails or the input was never bound.
     */
    private fun showSaveButton(state: IComponentModel.State) {
        showButtons(
            true,
            primaryButtonModel = PrimaryButtonModel(
                label = Text.fromStringRes(R.string.premium_service_update_cta_save),
                state = state,
                onClick = {
                    validateNewLimit?.invoke()?.let { newLimit ->
                        viewModel.onPremiumServiceLimitChanged(newLimit)
                    }
                    analytics.trackGeneral3rdpartyservicesSave3rdpLimitClick(
                        MyBaseAnalytics.General3rdpartyservicesSave3rdpLimitClickDigitaldataEventEventinfoEventstatus.SUCCESS
                    )
                }
            )
        )
    }

    /**
     * Integers are widened to Double so both overloads share one currency formatter.
     */
    private fun formatAmount(amount: Int): String {
        return formatAmount(amount.toDouble())
    }

    private fun formatAmount(amount: Double): String {
        return MyBaseNumberFormat.formatAsCurrency(
            number = amount,
        )
    }

    /**
     * Same permission check as the list builder: without BUDGET_CAPPING_UPDATE the button is
     * disabled, and after a save it goes back to this state.
     */
    private fun getSaveButtonState(): IComponentModel.State {
        val isUserAllowedToUpdateLimit =
            userPermissionChecker.hasPermissions(Permission.BUDGET_CAPPING_UPDATE)

        return if (isUserAllowedToUpdateLimit) {
            IComponentModel.State.ENABLED
        } else {
            IComponentModel.State.DISABLED
        }
    }
}
