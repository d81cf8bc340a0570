/*
 * Renders the mobile-onboarding screen where the user picks how to identify, using a list of
 * identification methods and their remote-config statuses. The public composable reads the flow
 * type, order plan type and SIM type from composition locals and passes them, with the current
 * error, to a Koin-created view model. It logs analytics events, then hands the view model's
 * methods and message to a private stateless composable. That composable shows the header, at most
 * one alert, the method list and a disclaimer, or two skeleton rows while the methods are still
 * null. Each list item takes its click handler and opacity from its status, and a click first
 * notifies the caller and then logs an analytics event.
 */
package co.selrania.base.mobileonboarding.identification.methodselection

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseIcons
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethodStatus
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.LocalMOOrderPlanType
import co.selrania.base.mobileonboarding.LocalMOSimType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.list.LoadingSkeletonListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.inject
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point that wires dependencies and analytics around the stateless overload below.
 */
@Composable
fun IdentificationMethodSelection(
        error: IdentificationError?,
        navigateUp: () -> Unit,
        openFaq: () -> Unit,
        onIdentificationMethodSelected: (IdentificationMethod) -> Unit,
) {
    // The flow values are captured once and kept for the lifetime of this screen
    val orderPlanType = LocalMOOrderPlanType.current.let { remember { it } }
    val flowType = LocalMOFlowType.current.let { remember { it } }
    // checkNotNull throws IllegalStateException if no SIM type is provided in the composition, so
    // this screen must be hosted where LocalMOSimType has a non-null value.
    val simType = LocalMOSimType.current.let { remember { checkNotNull(it) } }

    // The lambda is remembered per error value. The other three values are already fixed by
    // remember, so error is the only input that can produce a new parameters lambda. The
    // positional order flowType, orderPlanType, simType, error must match the order the view
    // model's definition reads them in.
    val parametersDefinition: ParametersDefinition =
            remember(error) {
                {
                    parametersOf(
                            flowType,
                            orderPlanType,
                            simType,
                            error,
                    )
                }
            }

    // Lazy delegates: the view model and the analytics instance are resolved through Koin on first
    // access, during this composition.
    val methodsViewModel by viewModel<IdentificationMethodsViewModel>(parameters = parametersDefinition)
    val analytics by inject<MyBaseAnalytics>()

    // Keyed on Unit, so the screen-view event fires once when the screen enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) { analytics.trackMoWhoareyou(flowType.toAnalyticsIntent()) }

    // Runs on first composition and again each time error changes. A null error falls into the
    // else branch of trackIdentificationError and logs nothing.
    LaunchedEffect(error) { analytics.trackIdentificationError(error) }

    // Wraps the selection callback so navigation runs before the click event is logged.
    IdentificationMethodSelection(
            methods = methodsViewModel.methods,
            message = methodsViewModel.message,
            error = error,
            navigateUp = navigateUp,
            openFaq = openFaq,
            onIdentificationMethodSelected = {
                onIdentificationMethodSelected(it)
                analytics.trackIdentificationMethodClick(it)
            },
    )
}

/**
 * Stateless overload driven only by its parameters, which lets the previews render it without Koin
 * or composition locals for flow and SIM type.
 */
@Composable
private fun IdentificationMethodSelection(
        methods: MOIdentificationMethods?,
        message: String?,
        error: IdentificationError?,
        navigateUp: () -> Unit,
        openFaq: () -> Unit,
        onIdentificationMethodSelected: (IdentificationMethod) -> Unit,
) {
    // The same scroll state is shared by the top bar and the scrolling column, so the top bar can
    // react to content scroll.
    val scrollState = rememberScrollState()

    Scaffold(
            topBar = {
                MOTopAppBar(
                        scrollState = scrollState,
                        stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Identification),
                        openFaq = openFaq,
                        navigateUp = navigateUp,
                )
            }
    ) {
        // Scaffold's inner padding is applied first so the content starts below the top bar.
        Box(modifier = Modifier.padding(it).fillMaxSize()) {
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                HeaderText(
                        title =
                                stringResource(
                                        R.string
                                                .mobileonboarding_identification_methodselection_title
                                )
                )

                Text(
                        text =
                                stringResource(
                                        R.string
                                                .mobileonboarding_identification_methodselection_body
                                ),
                        modifier =
                                Modifier.padding(horizontal = MyBaseContentPadding.horizontal).padding(top = 24.dp, bottom = 16.dp),
                )

                // A null methods value means the data is still loading, so the alert, the list and
                // the disclaimer all wait until it arrives.
                if (methods != null) {
                    // An error takes precedence over the informational message, so at most one
                    // alert is shown. A null or blank message with no error shows no alert.
                    when {
                        error != null ->
                                ErrorAlert(error = error, openFaq = openFaq)
                        !message.isNullOrBlank() -> IdentificationMethodAlert(message)
                    }
                    IdentificationMethodList(methods, onIdentificationMethodSelected)
                    ProvideTextStyle(
                            MaterialTheme.typography.body1.copy(fontSize = 12.sp, lineHeight = 18.sp, color = MyBaseColors.greyDark),
                    ) { MoDisclaimerCountryAndVatInfo() }
                } else {
                    // Two placeholder rows stand in for the list while loading.
                    repeat(2) { LoadingSkeletonListItem(true) }
                }
            }
        }
    }
}

@Composable
private fun IdentificationMethodAlert(message: String) {
    Alert(
            AlertType.Information,
            message,
            modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal).padding(bottom = 20.dp),
    )
}

@Composable
private fun ErrorAlert(error: IdentificationError, openFaq: () -> Unit) {
    // Read at call time: the alert body resource depends on both the error and the current order
    // plan type.
    val orderPlanType = LocalMOOrderPlanType.current
    Alert(
            AlertType.Error,
            error.getErrorBodyResId(orderPlanType),
            modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal).padding(bottom = 20.dp),
    )
}

/**
 * Always lists Itsme, Onfido and Manual in that fixed order. Login is never passed here, even
 * though IdentificationMethodListItem can render it.
 */
@Composable
private fun IdentificationMethodList(
        methods: MOIdentificationMethods,
        onIdentificationMethodSelected: (IdentificationMethod) -> Unit,
) {
    Column {
        IdentificationMethodListItem(
                method = IdentificationMethod.Itsme,
                status = methods.itsme,
                onIdentificationMethodSelected = onIdentificationMethodSelected,
        )

        IdentificationMethodListItem(
                method = IdentificationMethod.Onfido,
                status = methods.onfido,
                onIdentificationMethodSelected = onIdentificationMethodSelected,
        )

        IdentificationMethodListItem(
                method = IdentificationMethod.Manual,
                status = methods.manual,
                onIdentificationMethodSelected = onIdentificationMethodSelected,
        )
    }
}

@Composable
private fun IdentificationMethodListItem(
        method: IdentificationMethod,
        status: MOIdentificationMethodStatus,
        onIdentificationMethodSelected: (IdentificationMethod) -> Unit,
) {
    // A Hidden status renders nothing at all, not even a disabled row.
    if (status.isHidden()) return

    // Remembered so the click lambda keeps the same identity across recompositions while the
    // callback and method stay the same.
    val onSelect =
            remember(onIdentificationMethodSelected, method) {
                {
                    onIdentificationMethodSelected(method)
                }
            }

    // Only an Active status gets a click handler. Any other status that reaches this point yields
    // null, which leaves the row without a click action.
    val onClick =
            when {
                status.isActive() -> onSelect
                else -> null
            }

    // Inactive rows are drawn at disabled alpha and every other status at high alpha. For example,
    // an Inactive Onfido status renders a dimmed row with no click handler.
    CompositionLocalProvider(
            LocalContentAlpha provides
                    when {
                        status.isInactive() -> ContentAlpha.disabled
                        else -> ContentAlpha.high
                    },
    ) {
        when (method) {
            // Each branch passes the same possibly-null onClick, so clickability is decided
            // entirely by the status above.
            IdentificationMethod.Itsme -> ItsmeListItem(onClick)
            IdentificationMethod.Onfido -> OnfidoListItem(onClick)
            IdentificationMethod.Manual -> ManualListItem(onClick)
            IdentificationMethod.Login -> LoginListItem(onClick)
        }
    }
}

@Composable
private fun LoginListItem(onClick: (() -> Unit)? = null) {
    ListItem(
            text = stringResource(R.string.mobileonboarding_identification_methodselection_explicitlogin_title),
            textSecondary = stringResource(R.string.mobileonboarding_identification_methodselection_explicitlogin_body),
            trailing = { MyBaseIcons.ChevronRight() },
            onClick = onClick,
    )
}

/**
 * The "not supported" tag is shown whenever onClick is null. For example, an Inactive itsme status
 * gives a dimmed row carrying the tag, while an Active one gives a clickable row without it.
 */
@Composable
private fun ItsmeListItem(onClick: (() -> Unit)? = null) {
    ListItem(
            text = stringResource(R.string.mobileonboarding_identification_methodselection_itsme_title),
            textSecondary = stringResource(R.string.mobileonboarding_identification_methodselection_itsme_body),
            trailing = { MyBaseIcons.ChevronRight() },
            onClick = onClick,
            content = {
                if (onClick == null) {
                    Tag(text = stringResource(R.string.mobileonboarding_flow_notsupported), type = TagType.INFORMATION)
                }
            },
    )
}

@Composable
private fun OnfidoListItem(onClick: (() -> Unit)? = null) {
    ListItem(
            text = stringResource(R.string.mobileonboarding_identification_methodselection_onfido_title),
            textSecondary = stringResource(R.string.mobileonboarding_identification_methodselection_onfido_body),
            trailing = { MyBaseIcons.ChevronRight() },
            onClick = onClick,
    )
}

@Composable
private fun ManualListItem(onClick: (() -> Unit)? = null) {
    ListItem(
            text = stringResource(R.string.mobileonboarding_identification_methodselection_manual_title),
            textSecondary = stringResource(R.string.mobileonboarding_identification_methodselection_manual_body),
            trailing = { MyBaseIcons.ChevronRight() },
            onClick = onClick,
    )
}

/**
 * Logs one click event per method, always with status SUCCESS. Login logs nothing.
 */
private fun MyBaseAnalytics.trackIdentificationMethodClick(method: IdentificationMethod) {
    when (method) {
        IdentificationMethod.Itsme ->
                trackMoWhoareyouItsmeclicked(
                        MyBaseAnalytics.MoWhoareyouItsmeclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                )

        IdentificationMethod.Onfido ->
                trackMoWhoareyouPhotoidclicked(
                        MyBaseAnalytics.MoWhoareyouPhotoidclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                )

        IdentificationMethod.Manual ->
                trackMoWhoareyouManualinputclicked(
                        MyBaseAnalytics.MoWhoareyouManualinputclickedDigitaldataEventEventinfoEventstatus.SUCCESS,
                )

        IdentificationMethod.Login -> Unit
    }
}

/**
 * All three Navs failure variants map to the same ID-check-failed event, and ItsmeRejected maps to
 * its own event. A null error or any other error value logs nothing.
 */
private fun MyBaseAnalytics.trackIdentificationError(error: IdentificationError?) {
    when (error) {
        IdentificationError.NavsSoftFailure,
        IdentificationError.NavsSoftFailureFinalAttempt,
        IdentificationError.NavsHardFailure ->
                trackMoNavsIdcheckFailed(
                        MyBaseAnalytics.MoNavsIdcheckFailedDigitaldataEventEventinfoEventstatus.FAILED,
                )

        IdentificationError.ItsmeRejected ->
                trackMoItsmeIdcheckFailed(
                        MyBaseAnalytics.MoItsmeIdcheckFailedDigitaldataEventEventinfoEventstatus.FAILED,
                )

        else -> Unit
    }
}

/**
 * Maps the flow type to the intent value attached to the screen-view event: Online maps to the
 * e-sales intent and GreyChannel to the grey-channel intent.
 */
private fun MOFlowType.toAnalyticsIntent() =
        when (this) {
            MOFlowType.Online -> MyBaseAnalytics.MoWhoareyouIntent.MYBASEAPP_MO_ESALES
            MOFlowType.GreyChannel -> MyBaseAnalytics.MoWhoareyouIntent.MYBASEAPP_MO_GREY_CHANNEL
        }

/**
 * All three methods are Active and the message is empty, so no alert appears and all three rows
 * are clickable.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewIdentificationMethodSelection() {
    MyBaseTheme {
        IdentificationMethodSelection(
                methods =
                        MOIdentificationMethods(
                                itsme = MOIdentificationMethodStatus.Active,
                                onfido = MOIdentificationMethodStatus.Active,
                                manual = MOIdentificationMethodStatus.Active,
                        ),
                message = "",
                error = null,
                navigateUp = {},
                openFaq = {},
                onIdentificationMethodSelected = {},
        )
    }
}

/**
 * A null methods value shows the loading state with two skeleton rows.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewIdentificationMethodSelectionLoading() {
    MyBaseTheme {
        IdentificationMethodSelection(
                methods = null,
                message = null,
                error = null,
                navigateUp = {},
                openFaq = {},
                onIdentificationMethodSelected = {},
        )
    }
}

/**
 * Status helpers compare by equality, so only the exact matching status value returns true.
 */
fun MOIdentificationMethodStatus.isActive() = this == MOIdentificationMethodStatus.Active

fun MOIdentificationMethodStatus.isInactive() = this == MOIdentificationMethodStatus.Inactive

fun MOIdentificationMethodStatus.isHidden() = this == MOIdentificationMethodStatus.Hidden

/**
 * The note under the identification methods: for customers living in the country, prices with VAT.
 */
@Composable
private fun MoDisclaimerCountryAndVatInfo() {
    // The font size, line height and colour come from the ProvideTextStyle that wraps this call:
    // 12sp, an 18sp line height and greyDark.
    Text(
        text = stringResource(R.string.mobileonboarding_identification_methodselection_disclaimer),
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 16.dp),
    )
}
