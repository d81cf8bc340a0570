/*
 * Renders the mobile onboarding screen where a customer edits an existing order or supplies
 * missing order data, depending on the use case. The outer OrderEdit gets an OrderEditViewModel
 * from Koin, seeded with the OrderEditData, and connects it to navigation: plan changes are pushed
 * into the view model, successful updates go back to the caller, and loading and error state
 * become a dialog and a bottom alert. The inner OrderEdit builds the scaffold and shows each form
 * section only when the view model marks it editable. Both the confirm button and the keyboard
 * Done action on the last editable field go through one path that ends in viewModel.submit().
 * Private helpers at the bottom map the use case and flow type to analytics events.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)

package co.selrania.base.mobileonboarding.order.edit

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import co.selrania.base.mobileonboarding.core.MyBaseFormField
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.order.edit.OrderEditViewModel.Editable
import co.selrania.base.mobileonboarding.planselection.getPlanName
import co.selrania.base.mobileonboarding.planselection.getPriceString
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.radio.RadioGroup
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.text.SectionHeader
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point that connects the view model to the navigation callbacks and to app-wide
 * alerts, then delegates the layout to the overload below.
 */
@Composable
fun OrderEdit(
    orderEditData: OrderEditData,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    editPlan: (MOPlanType) -> Unit,
    onDataUpdated: (OrderEditData) -> Unit
) {
    // The view model is kept by its ViewModelStoreOwner, so orderEditData is used as a constructor
    // parameter only when the view model is first created; later changes, such as a new plan, must
    // be pushed in explicitly, as the effect below does.
    val orderEditVM: OrderEditViewModel by viewModel { parametersOf(orderEditData) }

    // Keyed on orderPlanType, so this reruns after the caller hands back a different plan, for
    // example on return from the plan screen opened by editPlan. It pushes the plan only when the
    // order has plan info and that plan's id differs: order plan id A with planId B calls
    // updateSelectedPlan(B). A null order or matching ids do nothing.
    LaunchedEffect(orderEditData.orderPlanType) {
        val planInfo = orderEditData.order?.planInfo
        if (planInfo != null &&
            planInfo.id != orderEditData.orderPlanType.planId
        ) {
            orderEditVM.updateSelectedPlan(orderEditData.orderPlanType)
        }
    }

    // The lambda parameter shadows the function parameter of the same name, so the effect reports
    // the view model's updated data, not the input. Keying the effect on that value means
    // onDataUpdated fires once per distinct result rather than on every recomposition.
    orderEditVM.updateSuccess?.let { orderEditData ->
        LaunchedEffect(orderEditData) {
            onDataUpdated(orderEditData)
        }
    }

    // editPlan is wrapped so the layout needs no plan argument; it always passes the current
    // orderPlanType from the input data.
    OrderEdit(
        flowType = orderEditData.flowType,
        useCase = orderEditData.useCase,
        error = orderEditData.error,
        viewModel = orderEditVM,
        navigateUp = navigateUp,
        editPlan = { editPlan(orderEditData.orderPlanType) },
        openFaq = openFaq
    )

    // While the view model exposes a non-null loading state, a loading dialog built from its
    // dialog model is composed alongside the screen.
    orderEditVM.loading?.let {
        LoadingDialog(it.dialog)
    }

    val alertManager: AlertManager by inject()
    // The effect is keyed on the alert value, so a given error alert is posted to the AlertManager
    // once. Recomposing with an equal value does not post it again.
    orderEditVM.errorAlert?.let { errorAlert ->
        LaunchedEffect(errorAlert) {
            alertManager.postBottomAlert(errorAlert.toAlertModel(), Alert.Type.Error)
        }
    }
}

/**
 * Layout overload that reads field state and editability flags straight from the view model;
 * screen view analytics, keyboard handling and submission all start here.
 */
@Composable
fun OrderEdit(
    flowType: MOFlowType,
    useCase: OrderEditData.UseCase,
    error: OrderEditError?,
    viewModel: OrderEditViewModel,
    navigateUp: () -> Unit,
    editPlan: () -> Unit,
    openFaq: () -> Unit,
) {
    val analytics: MyBaseAnalytics by inject()

    // The Unit key runs the screen view event once each time this composable enters composition,
    // not on recompositions.
    LaunchedEffect(Unit) {
        analytics.trackScreenView(useCase, flowType)
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Shared by the confirm button and the last field's Done action. The keyboard is hidden and
    // focus is cleared before submit() runs, so no field is still being edited when the form is
    // sent.
    fun onConfirmClick() {
        keyboardController?.hide()
        focusManager.clearFocus()
        viewModel.submit()
    }

    // Only the last editable field submits the form from the keyboard.
    fun getDoneKeyboardAction(editable: Editable): (KeyboardActionScope.() -> Unit)? {
        // Every other field gets null, which the form fields below turn into ImeAction.Next
        // instead of Done.
        return if (viewModel.isLastEditable(editable)) {
            { onConfirmClick() }
        } else null
    }

    // One scroll state serves the scrolling content, the top bar and the button column, so both
    // bars can react to the same scroll position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            MOTopAppBar(
                openFaq = openFaq,
                navigateUp = navigateUp,
                scrollState = scrollState,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(
                    when (flowType) {
                        // The step indicator shows Identification for the online flow and
                        // Activation for the grey channel flow.
                        MOFlowType.Online -> MOFlowStep.Identification
                        MOFlowType.GreyChannel -> MOFlowStep.Activation
                    }
                )
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // weight(1f) gives the scrolling content all height left after the button column,
            // which keeps the confirm button pinned below it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This requester is attached to the mobile number section. Whenever a non-null
                // error arrives, the effect scrolls that section into view, and each new error
                // value runs it again.
                val scrollIntoViewBringRequester = remember { BringIntoViewRequester() }
                if (error != null) {
                    LaunchedEffect(error) {
                        scrollIntoViewBringRequester.bringIntoView()
                    }
                }

                HeaderText(
                    when (useCase) {
                        OrderEditData.UseCase.OrderEdit -> stringResource(R.string.mobileonboarding_orderedit_title)
                        OrderEditData.UseCase.MissingInfo -> stringResource(R.string.mobileonboarding_orderedit_missinginfo_title)
                    }
                )

                Alert(
                    type = AlertType.InformationPlain,
                    body = stringResource(R.string.mobileonboarding_orderedit_general_alert_body),
                    modifier = Modifier.padding(
                        horizontal = MyBaseContentPadding.horizontal,
                        vertical = 24.dp
                    )
                )

                // The selected plan section needs both the editability flag and actual plan info;
                // with a null order or plan info it is skipped even when editable.
                val planInfo = viewModel.order?.planInfo
                if (viewModel.isSelectedPlanEditable && planInfo != null) {
                    OrderEditSection(titleRes = R.string.mobileonboarding_orderedit_section_selectedplan) {
                        PlanListItem(planInfo = planInfo, editPlan)
                    }
                }

                // The personal info section needs the group flag plus at least one of the email or
                // contact phone flags. Inside it, both fields are composed.
                if (viewModel.isPersonalInfoEditable && (
                            viewModel.isEmailEditable || viewModel.isContactPhoneNumberEditable
                            )
                ) {
                    OrderEditSection(titleRes = R.string.mobileonboarding_orderedit_section_personalinfo) {
                        EmailFormField(
                            field = viewModel.email,
                            onDone = getDoneKeyboardAction(Editable.Email)
                        )
                        ContactPhoneNumberFormField(
                            field = viewModel.contactPhoneNumber,
                            onDone = getDoneKeyboardAction(Editable.ContactPhoneNumber)
                        )
                    }
                }

                // && binds tighter than ||, so this reads (port-in info editable AND (order type
                // OR number editable)) OR SIM type editable. For example, port-in info not
                // editable but SIM type editable still shows the section.
                if (viewModel.isPortInInfoEditable && (
                            viewModel.isPortInOrderTypeEditable || viewModel.isPortInNumberEditable()
                            ) || viewModel.isSimTypeEditable
                ) {
                    OrderEditMobileNumberSection(viewModel, getDoneKeyboardAction(Editable.PortInPhoneNumber), scrollIntoViewBringRequester)
                }

                // The address section is always composed; its own flags decide whether it shows
                // inputs or read-only text.
                OrderEditAddressSection(flowType, viewModel, getDoneKeyboardAction(Editable.Address))
            }

            ButtonColumn(
                scrollState = scrollState,
                content = {
                    PrimaryButton(
                        onClick = {
                            analytics.trackConfirmClick(useCase)

                            onConfirmClick()
                        }
                    ) {
                        Text(
                            when (useCase) {
                                OrderEditData.UseCase.OrderEdit -> stringResource(R.string.core_action_generic_confirm)
                                OrderEditData.UseCase.MissingInfo -> stringResource(R.string.core_action_generic_continue)
                            }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Wraps a section with a header and default padding: horizontal content padding, no top padding,
 * 24dp below, and a 12dp gap under the header.
 */
@Composable
private fun OrderEditSection(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = MyBaseContentPadding.horizontal,
        top = 0.dp,
        end = MyBaseContentPadding.horizontal,
        bottom = 24.dp
    ),
    content: @Composable (() -> Unit)
) {
    Column(modifier.padding(contentPadding)) {
        SectionHeader(
            title = stringResource(titleRes),
            titleStyle = MaterialTheme.typography.h4,
            contentPadding = PaddingValues(bottom = 12.dp)
        )

        content()
    }
}

/**
 * The whole row is clickable and opens plan editing; the name and price text come from the plan
 * info helpers.
 */
@Composable
internal fun PlanListItem(planInfo: MobileOnboardingEligiblePlanInfo, editPlan: () -> Unit) {
    ListItem(
        text = {
            Text(
                text = planInfo.getPlanName(),
                style = MaterialTheme.typography.h5
            )
        },
        textSecondary = {
            Text(
                text = planInfo.getPriceString(),
                style = MaterialTheme.typography.body2
            )
        },
        trailing = {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null
            )
        },
        onClick = { editPlan() },
        contentPadding = PaddingValues(0.dp),
        content = {
            if (!planInfo.price.discount?.promoLabels.isNullOrEmpty()) {
                Column(
                    modifier = Modifier.padding(vertical = 4.dp),
                    verticalArrangement = Arrangement.Absolute.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    planInfo.price.discount?.promoLabels?.forEach { promoLabel ->
                        Tag(text = promoLabel, type = TagType.PROMO)
                    }
                }
            }
        }
    )
}

/**
 * Email input with autocorrect off. The IME button is Done only when this is the last editable
 * field; otherwise it is Next and Compose's default handling applies.
 */
@Composable
private fun EmailFormField(field: MyBaseFormFieldContent<String>, onDone: (KeyboardActionScope.() -> Unit)?) {
    MyBaseFormField(
        content = field,
        label = stringResource(R.string.mobileonboarding_orderedit_input_email_label),
        placeholder = stringResource(R.string.mobileonboarding_orderedit_input_email_placeholder),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Email,
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onDone = onDone
        )
    )
}

/**
 * Same Done/Next rule as the email field, with a phone keyboard and an extra info line under the
 * input.
 */
@Composable
private fun ContactPhoneNumberFormField(field: MyBaseFormFieldContent<String>, onDone: (KeyboardActionScope.() -> Unit)?) {
    MyBaseFormField(
        content = field,
        label = stringResource(R.string.mobileonboarding_orderedit_input_contactphonenumber_label),
        placeholder = stringResource(R.string.mobileonboarding_orderedit_input_contactphonenumber_placeholder),
        info = stringResource(R.string.mobileonboarding_orderedit_input_contactphonenumber_info),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Phone,
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onDone = onDone
        )
    )
}

/**
 * Mobile number section. The column carries the shared BringIntoViewRequester, so form errors
 * scroll here. The port-in type, port-in number and SIM type inputs each depend on their own view
 * model flag.
 */
@Composable
private fun OrderEditMobileNumberSection(
    model: OrderEditViewModel,
    onDone: (KeyboardActionScope.() -> Unit)?,
    scrollIntoViewBringRequester: BringIntoViewRequester
) {
    Column(
        modifier = Modifier
            .bringIntoViewRequester(scrollIntoViewBringRequester)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeader(
            title = stringResource(R.string.mobileonboarding_orderedit_section_phonenumber),
            titleStyle = MaterialTheme.typography.h4,
            contentPadding = PaddingValues(bottom = 12.dp),
            modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
        )

        if (model.isPortInOrderTypeEditable) {
            // The selection and its error are read from the portInOrderType field state, and
            // changes go back through its onInputChanged method reference.
            PortInTypeRadioGroup(
                selectedOrderType = model.portInOrderType.output,
                onSelectionChanged = model.portInOrderType::onInputChanged,
                error = model.portInOrderType.error
            )
        }

        if (model.isPortInNumberEditable()) {
            // The Done action passed in was made for Editable.PortInPhoneNumber, so this field
            // submits the form only when it is the last editable one.
            PortInPhoneNumberFormField(
                field = model.portInPhoneNumber,
                onDone = onDone,
                modifier = Modifier.padding(
                    horizontal = MyBaseContentPadding.horizontal,
                    vertical = 0.dp
                )
            )
        }

        if (model.isSimTypeEditable) {
            // SIM type selection is stored in and read from the view model's simType field state,
            // the same way as the port-in type.
            SimTypeRadioGroup(
                selected = model.simType.output,
                onSelectionChanged = model.simType::onInputChanged,
                error = model.simType.error,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}

@Composable
private fun PortInTypeRadioGroup(
    selectedOrderType: OrderType?,
    onSelectionChanged: (OrderType) -> Unit,
    error: String?
) {
    // Options come from PortInRadioOption.values() and the map is typed with nullable keys to fit
    // RadioGroup. Because every key comes from values(), the !! in the label and selection lambdas
    // never sees null. The selected radio is the first option whose orderType equals the current
    // one; with no match or a null order type, nothing is selected.
    RadioGroup(
        label = stringResource(R.string.mobileonboarding_orderedit_input_portintype_label),
        items = PortInRadioOption.values().associateWith<PortInRadioOption?, String> { it!!.getText() },
        selected = PortInRadioOption.values().firstOrNull { it.orderType == selectedOrderType },
        onSelectionChange = { onSelectionChanged(it!!.orderType) },
        modifier = Modifier.padding(bottom = 14.dp),
        error = error
    )
}

@Composable
private fun PortInPhoneNumberFormField(
    field: MyBaseFormFieldContent<String>,
    onDone: (KeyboardActionScope.() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Port-in number input using the same Done/Next rule and phone keyboard as the contact number,
    // with padding supplied by the section.
    MyBaseFormField(
        content = field,
        label = stringResource(R.string.mobileonboarding_orderedit_input_portin_phonenumber_label),
        placeholder = stringResource(R.string.mobileonboarding_orderedit_input_portin_phonenumber_placeholder),
        modifier = modifier,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Phone,
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(
            onDone = onDone
        )
    )
}

@Composable
private fun SimTypeRadioGroup(
    selected: SimType?,
    onSelectionChanged: (SimType) -> Unit,
    error: String?,
    modifier: Modifier = Modifier
) {
    // Two fixed options, physical SIM then eSIM, in that display order. A null selection leaves
    // both unselected.
    RadioGroup(
        label = stringResource(R.string.core_simtype_label),
        items = mapOf<SimType?, String>(
            SimType.PHYSICAL to stringResource(R.string.core_simtype_physical),
            SimType.ESIM to stringResource(R.string.core_simtype_esim)
        ),
        selected = selected,
        onSelectionChange = { onSelectionChanged(it!!) },
        modifier = modifier,
        error = error
    )
}

@Composable
private fun OrderEditAddressSection(flowType: MOFlowType, model: OrderEditViewModel, onDone: (KeyboardActionScope.() -> Unit)?) {
    // The alert text above the address depends on the flow: one message for the online flow and
    // another for the grey channel flow.
    OrderEditSection(titleRes = R.string.mobileonboarding_orderedit_section_address) {
        Alert(
            type = AlertType.InformationPlain,
            body = stringResource(
                id = when (flowType) {
                    MOFlowType.Online -> R.string.mobileonboarding_orderedit_address_alert_body
                    MOFlowType.GreyChannel -> R.string.mobileonboarding_orderedit_address_alert_greychannel_body
                }
            ),
            modifier = Modifier.padding(bottom = 10.dp)
        )

        // Editable addresses show the input form. Otherwise the full address is shown as text, and
        // a null address string throws IllegalArgumentException during composition, so a read-only
        // address must already be present at this step.
        if (model.isAddressEditable) {
            AnimatedVisibility(
                visible = true
            ) {
                OrderEditAddressInput(model, onDone)
            }
        } else {
            Text(
                text = model.getFullAddressString(LocalContext.current)
                    ?: throw IllegalArgumentException("Address is required at this step of the flow"),
                color = MyBaseColors.black,
                style = MaterialTheme.typography.body1
            )
        }
        Spacer(modifier = Modifier.height(10.dp))

        if (model.isBillingAddressEditable) {
            // The whole row, not just the checkbox, toggles the same view model flag. indication =
            // null removes the press ripple on the row.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 24.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { model.onChangeUseLegalAddressAsBillingAddressCheckbox() }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp)
            ) {
                // Turning off minimum touch target enforcement stops the checkbox from being
                // padded to the larger target size, so it lines up with the label next to it.
                CompositionLocalProvider(
                    LocalMinimumTouchTargetEnforcement provides false
                ) {
                    Checkbox(
                        checked = model.useLegalAddressAsBillingAddress.value,
                        onCheckedChange = { model.onChangeUseLegalAddressAsBillingAddressCheckbox() }
                    )
                }
                Text(
                    stringResource(R.string.mobileonboarding_address_billing_checkbox),
                    style = MaterialTheme.typography.h6
                )
            }

            // The billing address form appears only when the checkbox is unchecked. It reuses the
            // shared section content with the same Done action as the legal address input.
            if (!model.useLegalAddressAsBillingAddress.value) {
                SectionHeader(
                    title = stringResource(R.string.mobileonboarding_orderedit_section_billing_address),
                    titleStyle = MaterialTheme.typography.h4,
                    contentPadding = PaddingValues(top = 12.dp, bottom = 12.dp),
                )

                AnimatedVisibility(
                    visible = true,
                    content = orderEditAddressSectionContent(model, onDone),
                )
            }
        }
    }
}

/**
 * Sends the edit-order screen event for the OrderEdit use case and the missing-data event for
 * MissingInfo, each tagged with an intent derived from the flow type.
 */
private fun MyBaseAnalytics.trackScreenView(useCase: OrderEditData.UseCase, flowType: MOFlowType) {
    when (useCase) {
        OrderEditData.UseCase.OrderEdit -> trackMoEditorderdata(flowType.toOrderEditAnalyticsIntent())
        OrderEditData.UseCase.MissingInfo -> trackMoMissingdata(flowType.toMissingInfoAnalyticsIntent())
    }
}

/**
 * Maps the flow type to the edit-order intent: Online to the e-sales value and GreyChannel to the
 * grey channel value.
 */
private fun MOFlowType.toOrderEditAnalyticsIntent(): MyBaseAnalytics.MoEditorderdataIntent {
    return when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoEditorderdataIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoEditorderdataIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
}

/**
 * Same mapping as above, but for the missing-data event's intent type.
 */
private fun MOFlowType.toMissingInfoAnalyticsIntent(): MyBaseAnalytics.MoMissingdataIntent {
    return when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoMissingdataIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoMissingdataIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
}

/**
 * Picks the click event for the use case: save changes for OrderEdit and next for MissingInfo,
 * both sent with a SUCCESS status.
 */
private fun MyBaseAnalytics.trackConfirmClick(useCase: OrderEditData.UseCase) {
    when (useCase) {
        OrderEditData.UseCase.OrderEdit -> trackMoEditorderdataSavechangesclicked(
            MyBaseAnalytics.MoEditorderdataSavechangesclickedDigitaldataEventEventinfoEventstatus.SUCCESS
        )
        OrderEditData.UseCase.MissingInfo -> trackMoMissingdataNextclicked(
            MyBaseAnalytics.MoMissingdataNextclickedDigitaldataEventEventinfoEventstatus.SUCCESS
        )
    }
}

@Preview
@Composable
private fun PreviewUpdateOrder() {
    MyBaseTheme {
    }
}

@Preview
@Composable
private fun PreviewMissingInfo() {
    MyBaseTheme {
    }
}
