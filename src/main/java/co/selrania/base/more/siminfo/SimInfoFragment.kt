/*
 * Drives the SIM card details screen. It collects SimInfoViewModel state and turns each Loading,
 * Error or Success value into a complete list of component models, which it hands to the adapter.
 * Every list starts with the same header and ends with an actions footer. The footer's items
 * depend on the SIM's status and type, its phone number, the remote EsimSwap flag, the user's
 * replace permission and whether an eSIM activation is pending. Blocking or unblocking goes
 * through a confirmation dialog before the view model is asked to act, and the result is shown in
 * a bottom alert. Copy icons put the card number or PUK code on the clipboard, and user actions
 * send analytics events.
 */
package co.selrania.base.more.siminfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus
import co.selrania.base.analytics.MyBaseAnalytics.GeneralSimcardBlockDigitaldataEventEventinfoEventstatus
import co.selrania.base.analytics.MyBaseAnalytics.GeneralSimcardBlockDigitaldataEventEventinfoItemname
import co.selrania.base.analytics.MyBaseAnalytics.GeneralSimcardContinueActivationClickedDigitaldataEventEventinfoEventstatus
import co.selrania.base.analytics.MyBaseAnalytics.GeneralSimcardReplacesimcardClickedDigitaldataEventEventinfoEventstatus
import co.selrania.base.analytics.MyBaseAnalytics.GeneralSimcardTransfersimcardClickedDigitaldataEventEventinfoEventstatus
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.sharedcodebase.getLabelResId
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.util.network.NetworkUtil
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.customer.SimType
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.login.util.TransportType
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.footer.FooterListModel
import co.selrania.base.ui.component.footer.setHasStickyFooter
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.LabeledListItemModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SimInfoFragment : MainListFragment() {
    /**
     * Obtained through Koin's viewModel delegate, so the same instance outlives view recreation
     * within this fragment.
     */
    private val viewModel: SimInfoViewModel by viewModel()

    private val analytics: MyBaseAnalytics by inject()

    /**
     * Lazy because findNavController only works once the fragment is attached to a navigation
     * host; it is first used from click handlers, after the view exists.
     */
    private val coordinator: MoreCoordinator by lazy { MoreCoordinator(findNavController()) }
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first used while
     * formatting the phone number in showSimCardDetails.
     */
    private val msisdnUtil: MsisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * One instance is reused at the top of the loading, error and success lists, so every
     * submitted list begins with the same header object.
     */
    private val headerModel by lazy { HeaderModel(title = Text.fromStringRes(R.string.more_simcarddetails_title)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top bar's click handler only navigates up; it does not refresh or touch the view
        // model.
        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.more_simcarddetails_title),
                onClick = { findNavController().navigateUp() }
            )
        )

        // Disables item animations, so replacing the whole list, for example skeletons with SIM
        // details, is not animated.
        list.itemAnimator = null
        list.setHasStickyFooter(activity, true)

        // onStart requests a refresh each time collection begins. Because collection is tied to
        // viewLifecycleScope, every new view reloads the details, including one recreated on
        // returning from the back stack. Null states are dropped, so nothing is drawn until the
        // view model publishes a real state.
        viewModel.state
            .onStart { viewModel.refreshSimDetails() }
            .filterNotNull()
            .onEach { updateUi(it) }
            .launchIn(viewLifecycleScope)

        // Fires once per view creation, independently of whether loading later succeeds.
        analytics.trackGeneralSimcard()
    }

    /**
     * Each branch submits a fresh complete list rather than patching the current one. Loading is
     * matched by identity, while Success and Error are matched by type.
     */
    private fun updateUi(state: SimInfoViewModel.State) {
        when (state) {
            is SimInfoViewModel.State.Success -> showSimCardDetails(
                simCard = state.simCard,
                eSimActivationInProgress = state.eSimActivationInProgress,
                isBlockSimLoading = state.isBlockSimLoading
            )
            is SimInfoViewModel.State.Error -> showError(state.message)
            SimInfoViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    /**
     * Builds the success list in a fixed order: header, optional status warning, phone number,
     * card number, PUK code, SIM type, eSIM activation alert, footer. The list is both submitted
     * and returned.
     */
    private fun showSimCardDetails(
        simCard: SimCard,
        eSimActivationInProgress: SimCard.ESim?,
        isBlockSimLoading: Boolean
    ) = buildList<IComponentModel> {
        add(headerModel)

        // Only SimCardLost, Suspended and CollectionBarring produce a warning alert. Any other
        // status yields null, which the trailing ?.let skips, so no alert row is added.
        when (simCard.status) {
            SimCard.Status.SimCardLost -> AlertModel(
                title = Text.fromStringRes(R.string.more_simcarddetails_status_blocked_title),
                body = Text.fromStringRes(R.string.more_simcarddetails_status_blocked_body),
                type = AlertType.WARNING
            )
            SimCard.Status.Suspended -> AlertModel(
                title = Text.fromStringRes(R.string.more_simcarddetails_status_suspended_title),
                body = Text.fromStringRes(R.string.more_simcarddetails_status_suspended_body),
                type = AlertType.WARNING
            )
            SimCard.Status.CollectionBarring -> AlertModel(
                title = Text.fromStringRes(R.string.more_simcarddetails_status_collectionbarring_title),
                body = Text.fromStringRes(R.string.more_simcarddetails_status_collectionbarring_body),
                type = AlertType.WARNING
            )
            else -> null
        }?.let { add(it) }

        // A blank msisdn such as an empty string or spaces omits the phone row. A non-blank one is
        // shown in the national format produced by MsisdnUtil.
        if (simCard.msisdn.isNotBlank()) {
            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.core_label_phonenumber),
                    title = simCard.msisdn.let { msisdnUtil.formatNational(it) }.toText()
                )
            )
        }

        // The row exists only for a non-null card number. The copy icon copies the raw number,
        // logs a SIM_CARD_NUMBER action event and shows the copy confirmation.
        simCard.simCardNumber?.let { simCardNumber ->
            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.more_simcarddetails_cardnumber_label),
                    title = simCardNumber.toText(),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_copy),
                    onClickImage = {
                        copyToClipboard(it.context, R.string.more_simcarddetails_cardnumber_label, simCardNumber)
                        analytics.trackGeneralSimcardAction(
                            MyBaseAnalytics.GeneralSimcardActionDigitaldataEventAttributesItemname.SIM_CARD_NUMBER,
                            MyBaseAnalytics.GeneralSimcardActionDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
            )
        }

        // The row appears only when toTextOrNull returns a Text for the PUK code. The copy handler
        // passes the raw pukCode string, not the Text, to the clipboard.
        simCard.pukCode.toTextOrNull()?.let { pukCodeText ->
            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.more_simcarddetails_pukcode_label),
                    title = pukCodeText,
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_copy),
                    onClickImage = {
                        copyToClipboard(
                            context = it.context,
                            labelRes = R.string.more_simcarddetails_pukcode_label,
                            text = simCard.pukCode!!
                        )
                        analytics.trackGeneralSimcardAction(
                            MyBaseAnalytics.GeneralSimcardActionDigitaldataEventAttributesItemname.PUK_CODE,
                            MyBaseAnalytics.GeneralSimcardActionDigitaldataEventEventinfoEventstatus.SUCCESS
                        )
                    }
                )
            )
        }

        // getLabelResId returning null leaves the SIM type row out, rather than showing an empty
        // label.
        simCard.simType.getLabelResId()?.let { labelRes ->
            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.more_simcarddetails_simtype_label),
                    title = Text.fromStringRes(labelRes)
                )
            )
        }

        // The pending ESim value is handed unchanged to the coordinator when the alert's
        // call-to-action is tapped. Its presence also disables the swap and replace actions in the
        // footer below.
        eSimActivationInProgress?.let { qrCodeOrDeepLink ->
            add(
                AlertModel(
                    type = AlertType.INFORMATION,
                    title = Text.fromStringRes(R.string.more_simcarddetails_alert_esimactivationinprogress_title),
                    body = Text.fromStringRes(R.string.more_simcarddetails_alert_esimactivationinprogress_body),
                    button = TertiaryButtonModel(
                        label = Text.fromStringRes(R.string.more_simcarddetails_alert_esimactivationinprogress_cta),
                        onClick = {
                            coordinator.onClickContinueESimActivation(qrCodeOrDeepLink)
                            analytics.trackGeneralSimcardContinueActivationClicked(
                                GeneralSimcardContinueActivationClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                            )
                        }
                    )
                )
            )
        }

        // A pending activation is reduced to a boolean here. The footer only needs to know whether
        // one exists, not its contents.
        add(getFooter(sim = simCard, hasPendingESimActivation = eSimActivationInProgress != null, isBlockSimLoading = isBlockSimLoading))
    }.also { adapter.submitList(it) }

    /**
     * The footer is built without a SIM. With sim null there is no block item and msisdn is null,
     * so only the request-SIM link appears, enabled when the user holds the replace permission.
     * Retry simply asks the view model to refresh again.
     */
    private fun showError(message: ErrorMessage) = listOf(
        headerModel,
        message.toErrorModel(
            retryListener = {
                viewModel.refreshSimDetails()
            }
        ),
        getFooter()
    ).also { adapter.submitList(it) }

    /**
     * Two skeleton placeholders stand in for the detail rows. The footer is the same SIM-less one
     * used for errors.
     */
    private fun showSkeletonLoading() = listOf(
        headerModel,
        SkeletonLoadingModel(),
        SkeletonLoadingModel(),
        getFooter()
    ).also { adapter.submitList(it) }

    /**
     * Does nothing, not even the confirmation, when the clipboard service is unavailable. The
     * resolved label is used as the ClipData label and is also substituted into the confirmation
     * title and body.
     */
    private fun copyToClipboard(context: Context, @StringRes labelRes: Int, text: String) {
        context.getSystemService(ClipboardManager::class.java)?.let {
            val label = requireContext().getString(labelRes)
            it.setPrimaryClip(ClipData.newPlainText(label, text))
            showBottomAlert(
                alert = AlertModel(
                    title = context.getString(R.string.more_simcarddetails_copyconfirmation_title)
                        .substitutePlaceholders(label)
                        .toTextOrNull()!!,
                    body = context.getString(R.string.more_simcarddetails_copyconfirmation_body)
                        .substitutePlaceholders(label)
                        .toTextOrNull()!!,
                    type = AlertType.SUCCESS
                )
            )
        }
    }

    /**
     * The default arguments describe the case with no SIM known and no pending activation or block
     * request.
     */
    private fun getFooter(
        sim: SimCard? = null,
        hasPendingESimActivation: Boolean = false,
        isBlockSimLoading: Boolean = false
    ) = FooterListModel(
        title = Text.fromStringRes(R.string.more_simcarddetails_actions_header),
        listItems = buildList {
            // The block/unblock item needs a SIM, so it is missing while loading or after an
            // error.
            if (sim != null) {
                add(
                    ListItemModel(
                        title = Text.fromStringRes(
                            if (sim.isActive) R.string.more_simcarddetails_actions_blockcard
                            else R.string.more_simcarddetails_actions_unblockcard
                        ),
                        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                        state = when {
                            // A running block request shows the item as loading regardless of
                            // status. Otherwise only Active and SimCardLost are tappable. For
                            // example, a Suspended or CollectionBarring card shows the item
                            // disabled.
                            isBlockSimLoading -> IComponentModel.State.LOADING
                            sim.status == SimCard.Status.Active -> IComponentModel.State.ENABLED
                            sim.status == SimCard.Status.SimCardLost -> IComponentModel.State.ENABLED
                            else -> IComponentModel.State.DISABLED
                        },
                        onClick = {
                            showBlockSimDialog(isBlocked = !sim.isActive, msisdn = sim.msisdn)
                            analytics.trackGeneralSimcardBlock(
                                GeneralSimcardBlockDigitaldataEventEventinfoEventstatus.SUCCESS,
                                if (sim.isActive) GeneralSimcardBlockDigitaldataEventEventinfoItemname.BLOCKSIMCARD
                                else GeneralSimcardBlockDigitaldataEventEventinfoItemname.UNBLOCKSIM
                            )
                        }
                    )
                )
            }
            // The permission is checked once per footer build and shared by every action below.
            // msisdn is null when no SIM was passed.
            sim?.msisdn.let { msisdn ->
                val hasReplaceSimPermission = userPermissionChecker.hasPermissions(Permission.SIM_REPLACE_TRANSFER_SWAP)
                // All three conditions must hold for the transfer/swap and replace actions. If any
                // fails, for example the flag is off or the number is blank, the footer instead
                // offers the external request-SIM link.
                if (
                    RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.EsimSwap) &&
                    msisdn != null &&
                    msisdn.isNotBlank()
                ) {
                    // An eSIM is offered a transfer and any other type a switch to eSIM. Both call
                    // onClickSwapToESim with the same number and differ only in text and analytics
                    // event.
                    if (sim?.simType == SimType.Esim) {
                        // Enabled only when the user has the permission and no activation is
                        // pending. The body switches to the cannot-update text only for a missing
                        // permission, so a pending activation disables the item while keeping its
                        // normal body.
                        add(
                            ListItemModel(
                                state = if (hasReplaceSimPermission && !hasPendingESimActivation) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                                title = Text.fromStringRes(R.string.more_simcarddetails_actions_esim_transfer_title),
                                body = if (hasReplaceSimPermission) {
                                    Text.fromStringRes(R.string.more_simcarddetails_actions_esim_transfer_body)
                                } else {
                                    Text.fromStringRes(R.string.core_info_childcantupdate_body)
                                },
                                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                                onClick = {
                                    coordinator.onClickSwapToESim(msisdn)
                                    analytics.trackGeneralSimcardTransfersimcardClicked(
                                        GeneralSimcardTransfersimcardClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                                    )
                                }
                            )
                        )
                    } else {
                        // Shown for every non-eSIM type, using the same enabled rule and
                        // permission-dependent body as the transfer item.
                        add(
                            ListItemModel(
                                state = if (hasReplaceSimPermission && !hasPendingESimActivation) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                                title = Text.fromStringRes(R.string.more_simcarddetails_actions_esim_swap_title),
                                body = if (hasReplaceSimPermission) {
                                    Text.fromStringRes(R.string.more_simcarddetails_actions_esim_swap_body)
                                } else {
                                    Text.fromStringRes(R.string.core_info_childcantupdate_body)
                                },
                                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                                onClick = {
                                    coordinator.onClickSwapToESim(msisdn)
                                    analytics.trackGeneralEsimcompatibleSwitchtoesimClicked(
                                        GeneralEsimcompatibleSwitchtoesimClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                                    )
                                }
                            )
                        )
                    }

                    // Added after either the transfer or the swap item, so a SIM with a number
                    // always gets two actions here besides block.
                    add(
                        ListItemModel(
                            state = if (hasReplaceSimPermission && !hasPendingESimActivation) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                            title = Text.fromStringRes(R.string.more_simcarddetails_actions_sim_replace_title),
                            body = if (hasReplaceSimPermission) {
                                Text.fromStringRes(R.string.more_simcarddetails_actions_sim_replace_body)
                            } else {
                                Text.fromStringRes(R.string.core_info_childcantupdate_body)
                            },
                            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                            onClick = {
                                coordinator.onClickReplaceSimCard(msisdn)
                                analytics.trackGeneralSimcardReplacesimcardClicked(
                                    GeneralSimcardReplacesimcardClickedDigitaldataEventEventinfoEventstatus.SUCCESS
                                )
                            }
                        )
                    )
                } else {
                    // Opens REQUEST_SIM in a custom tab instead of navigating in-app, as the
                    // external icon signals. A body is shown only when the permission is missing.
                    // The analytics event reuses the block event with the REQUESTSIM item name.
                    add(
                        ListItemModel(
                            state = if (hasReplaceSimPermission && !hasPendingESimActivation) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                            title = Text.fromStringRes(R.string.more_simcarddetails_action_requestsim),
                            body = if (!hasReplaceSimPermission) {
                                // Without the permission, the body explains why the item is
                                // disabled. With it there is no body at all.
                                Text.fromStringRes(R.string.core_info_childcantupdate_body)
                            } else null,
                            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
                            onClick = {
                                ExternalNavigationUtil.openCustomTab(it.context, ExternalLink.REQUEST_SIM)
                                analytics.trackGeneralSimcardBlock(
                                    GeneralSimcardBlockDigitaldataEventEventinfoEventstatus.SUCCESS,
                                    GeneralSimcardBlockDigitaldataEventEventinfoItemname.REQUESTSIM
                                )
                            }
                        )
                    )
                }
            }
        }
    )

    /**
     * isBlocked is the inverse of the SIM's isActive flag when the footer was built, so true means
     * the dialog offers unblocking.
     */
    private fun showBlockSimDialog(isBlocked: Boolean, msisdn: String) {
        // Blocking while the device is on a cellular connection only shows an informational dialog
        // with an OK button. No confirmation is offered and nothing is sent. Unblocking is not
        // restricted by transport type.
        if (!isBlocked && NetworkUtil.getTransportType(requireContext()) == TransportType.CELLULAR) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.more_simcarddetails_actions_blockcard_error_mobilenetwork_title)
                .setMessage(R.string.more_simcarddetails_actions_blockcard_error_mobilenetwork_body)
                .setPositiveButton(R.string.core_button_ok, null)
                .create()
                .show()
        } else {
            // The title, body and button resources are each chosen by the same isBlocked flag, so
            // the dialog consistently describes one direction.
            val dialogTitle = if (isBlocked) {
                R.string.more_simcarddetails_actions_unblockcard_confirmation_title
            } else {
                R.string.more_simcarddetails_actions_blockcard_confirmation_title
            }

            val bodyMessageTemplate = getString(
                if (isBlocked) {
                    R.string.more_simcarddetails_actions_unblockcard_confirmation_body
                } else {
                    R.string.more_simcarddetails_actions_blockcard_confirmation_body
                }
            )
            // Replaces the literal {{msisdn}} placeholder with the raw msisdn, not the nationally
            // formatted number shown in the list.
            val bodyMessage = bodyMessageTemplate.replace("{{msisdn}}", msisdn)

            val dialogPositiveBtnTitle = if (isBlocked) {
                R.string.more_simcarddetails_actions_unblockcard_confirmation_btn
            } else {
                R.string.more_simcarddetails_actions_blockcard_confirmation_btn
            }

            // Only the positive button triggers the request. The neutral Cancel button just logs a
            // cancel event. Dismissing the dialog any other way sends no event, since no cancel
            // listener is set.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(dialogTitle)
                .setMessage(bodyMessage)
                .setPositiveButton(dialogPositiveBtnTitle) { _, _ ->
                    onBlockUnblockSimClick(isBlocked, msisdn)
                }
                .setNeutralButton(R.string.core_button_cancel) { _, _ ->
                    analytics.trackGeneralSimcardBlock(
                        GeneralSimcardBlockDigitaldataEventEventinfoEventstatus.SUCCESS,
                        if (isBlocked) GeneralSimcardBlockDigitaldataEventEventinfoItemname.CANCELUNBLOCKSIM
                        else GeneralSimcardBlockDigitaldataEventEventinfoItemname.CANCELSIMBLOCK
                    )
                }
                .create()
                .show()
        }
    }

    private fun onBlockUnblockSimClick(isBlocked: Boolean, msisdn: String) {
        // The work is deferred until the view lifecycle is at least started, then runs inside
        // viewLifecycleScope.
        viewLifecycleScope.launchWhenStarted {
            val result = viewModel.onBlockUnblockSimClick()
            // A null result means success. Any non-null result is shown as the generic error
            // alert, so its content never reaches the user, and the event is logged as FAILED.
            if (result == null) {
                // Uses the isBlocked and msisdn captured when the dialog was built, not a
                // refreshed state.
                showBlockUnblockSimSuccessAlert(isBlocked, msisdn)
                analytics.trackGeneralSimcardBlock(
                    GeneralSimcardBlockDigitaldataEventEventinfoEventstatus.SUCCESS,
                    if (isBlocked) GeneralSimcardBlockDigitaldataEventEventinfoItemname.CONFIRMUNBLOCKSIM
                    else GeneralSimcardBlockDigitaldataEventEventinfoItemname.CONFIRMSIMBLOCK
                )
            } else {
                showBottomAlert(ErrorMessage.generic.toAlertModel())
                analytics.trackGeneralSimcardBlock(
                    GeneralSimcardBlockDigitaldataEventEventinfoEventstatus.FAILED,
                    if (isBlocked) GeneralSimcardBlockDigitaldataEventEventinfoItemname.CONFIRMUNBLOCKSIM
                    else GeneralSimcardBlockDigitaldataEventEventinfoItemname.CONFIRMSIMBLOCK
                )
            }
        }
    }

    private fun showBlockUnblockSimSuccessAlert(isBlocked: Boolean, msisdn: String) {
        // Fills the same {{msisdn}} placeholder as the confirmation dialog, again with the
        // unformatted number.
        val bodyMessageTemplate = getString(
            if (isBlocked) {
                R.string.more_simcarddetails_actions_unblockcard_success_body
            } else {
                R.string.more_simcarddetails_actions_blockcard_success_body
            }
        )

        // The title is the generic confirmation text for both directions. Only the body tells
        // blocking and unblocking apart.
        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                body = bodyMessageTemplate.replace("{{msisdn}}", msisdn).toText(),
                type = AlertType.SUCCESS
            )
        )
    }
}
