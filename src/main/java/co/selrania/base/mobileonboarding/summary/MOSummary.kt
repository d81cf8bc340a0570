/*
 * Renders the mobile onboarding summary screen: from the last finished step it derives the next
 * step in MOFlowStep.steps, gives every step a completed, selected or default status, and lists
 * them as numbered rows under a header chosen by flow type, next step, sim type and login state.
 * MOSummary reads the flow and sim types from composition locals, fetches analytics and the app
 * object from Koin outside previews, and on first composition logs a screen view and loads the
 * authenticated flag. Every row and the bottom continue button call the same onContinueClick,
 * while one scroll state is shared by the top bar, the scrolling column and the button column.
 * Private helpers at the end map steps and flow types to analytics enums and provide two previews.
 */
package co.selrania.base.mobileonboarding.summary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.toSpanned
import co.selrania.base.MyBaseApp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.app.isAuthenticated
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.LocalMOSimType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.steps
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.MOTopAppBarNavIcon
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.clickableDebounced
import org.koin.core.context.GlobalContext

@Composable
fun MOSummary(
    prevStep: MOFlowStep? = null,
    error: SummaryError? = null,
    navButtonIcon: MOTopAppBarNavIcon,
    navButtonClick: () -> Unit,
    openFaq: () -> Unit,
    onContinueClick: () -> Unit
) {

    // The order of this list drives both the row numbering and the status of each row.
    val steps = MOFlowStep.steps
    // When prevStep is null or not in the list, indexOf returns -1, so nextStepIndex becomes 0 and
    // the first step is the target; e.g. prevStep at index 1 gives nextStepIndex 2.
    val nextStepIndex = steps.indexOf(prevStep) + 1
    // Null when prevStep is the last step. The continue button then stays disabled and no screen
    // view is tracked, but the header and DeliveryInfo throw on a null next step.
    val nextStep = steps.getOrNull(nextStepIndex)
    val currentFlowType = LocalMOFlowType.current
    // The flow type is captured once on first composition, so later changes to LocalMOFlowType do
    // not re-theme an open screen.
    val flowType = remember { currentFlowType }
    val currentSimType = LocalMOSimType.current
    // Throws IllegalStateException on first composition if no sim type has been provided. After
    // that the captured value is kept even if the local changes.
    val simType = remember { checkNotNull(currentSimType) }

    // Koin lookups are skipped in inspection mode (previews), where analytics and app stay null
    // and every call on them below is bypassed with ?.
    val analytics = if (!LocalInspectionMode.current) remember { GlobalContext.get().scopeRegistry.rootScope.get<MyBaseAnalytics>() } else null
    val app = if (!LocalInspectionMode.current) remember { GlobalContext.get().scopeRegistry.rootScope.get<MyBaseApp>() } else null
    // Starts false and is set only after the LaunchedEffect runs, so the first frame always
    // renders the logged-out header variant.
    val (isAuthenticated, setIsAuthenticated) = remember { mutableStateOf(false) }

    // Steps before the next one are done, the next one is the current target
    fun getStatus(step: MOFlowStep): MOStepStatus {
        // Steps missing from the list get -1, which is below any nextStepIndex, so they would
        // count as Completed; e.g. with nextStepIndex 2, indices 0 and 1 are Completed, 2 is
        // Selected and 3 and up are Default.
        val stepIndex = steps.indexOf(step)
        return when {
            stepIndex == nextStepIndex -> MOStepStatus.Selected
            stepIndex < nextStepIndex -> MOStepStatus.Completed
            else -> MOStepStatus.Default
        }
    }

    // Keyed on Unit, so it runs once each time MOSummary enters composition, not on recomposition.
    // When app is null, the comparison with true yields false.
    LaunchedEffect(Unit) {
        analytics?.trackScreenView(nextStep, flowType)
        setIsAuthenticated(app?.isAuthenticated() == true)
    }

    // The same state is handed to the app bar, the scrolling column and the button column, so all
    // three react to one scroll position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            MOTopAppBar(
                navButtonIcon = navButtonIcon,
                navigateUp = navButtonClick,
                openFaq = openFaq,
                stepIndicatorData = prevStep?.let { MOFlowStep.getStepIndicatorDataForStep(it) },
                scrollState = scrollState
            )
        }
    ) { contentPadding ->
        Surface(
            color = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            // A Box lets BottomButton be drawn over the bottom of the scrolling list instead of
            // after it.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    // isAuthenticated is state, so the header recomposes once the effect has set
                    // it.
                    SummaryHeaderText(flowType = flowType, nextStep = nextStep, isLoggedInUser = isAuthenticated)
                    // The loop index becomes the displayed number via SummaryIndexIcon, which adds
                    // one. Every row shares the same continue callback.
                    steps.forEachIndexed { index, step ->
                        val status = getStatus(step)
                        when (step) {
                            MOFlowStep.NumberPortIn -> PortInListItem(index = index, status = status, onClick = onContinueClick)
                            MOFlowStep.Identification -> IdentificationListItem(index = index, status = status, onClick = onContinueClick)
                            MOFlowStep.Activation -> {
                                // The delivery note sits above the activation row only for online
                                // orders of a non-eSIM card.
                                if (flowType == MOFlowType.Online && simType != SimType.ESIM) {
                                    DeliveryInfo(status = status, nextStep = nextStep)
                                }
                                ActivationListItem(index = index, status = status, flowType = flowType, simType = simType, onClick = onContinueClick)
                            }
                            MOFlowStep.TopUp -> TopUpListItem(index = index, status = status, onClick = onContinueClick)
                            MOFlowStep.Voucher -> VoucherListItem(index = index, status = status, onClick = onContinueClick)
                        }
                    }
                }
                BottomButton(
                    nextStep = nextStep,
                    scrollState = scrollState,
                    onClick = onContinueClick,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * Picks the header title and optional subtitle from the flow type and next step. Any combination
 * not listed, including a null next step, ends in error() and throws IllegalStateException during
 * composition.
 */
@Composable
private fun SummaryHeaderText(flowType: MOFlowType, nextStep: MOFlowStep?, isLoggedInUser: Boolean) {
    val headerTitle = stringResource(
        id = when (flowType) {
            MOFlowType.Online -> when (nextStep) {
                MOFlowStep.NumberPortIn -> R.string.mobileonboarding_summary_start_header_title
                MOFlowStep.Identification -> R.string.mobileonboarding_summary_numberportin_header_title
                // Reads the sim type directly from LocalMOSimType rather than using the value
                // remembered in MOSummary.
                MOFlowStep.Activation -> if (LocalMOSimType.current == SimType.ESIM) R.string.mobileonboarding_summary_esimactivation_header_title else R.string.mobileonboarding_summary_identification_header_title
                MOFlowStep.TopUp -> R.string.mobileonboarding_summary_payment_header_title
                else -> error("Illegal combination type:$flowType, nextStep:$nextStep")
            }
            MOFlowType.GreyChannel -> when (nextStep) {
                MOFlowStep.Identification -> R.string.mobileonboarding_summary_greychannel_start_header_title
                // The logged-in variant can only appear after MOSummary's LaunchedEffect has set
                // the flag.
                MOFlowStep.Activation -> when (isLoggedInUser) {
                    true -> R.string.mobileonboarding_summary_greychannel_simactivation_app_origin_header_title
                    false -> R.string.mobileonboarding_summary_greychannel_simactivation_header_title
                }
                MOFlowStep.Voucher -> R.string.mobileonboarding_summary_greychannel_startvoucher_header_title
                else -> error("Illegal combination type:$flowType, nextStep:$nextStep")
            }
        }
    )

    // A null result means the header is shown with no body text. Online with NumberPortIn and
    // GreyChannel with Identification or Activation all give null.
    val subtitleRes: Int? = when (flowType) {
        MOFlowType.Online -> when (nextStep) {
            MOFlowStep.NumberPortIn -> null
            MOFlowStep.Identification -> R.string.mobileonboarding_summary_numberportin_header_subtitle
            MOFlowStep.Activation -> if (LocalMOSimType.current == SimType.ESIM) R.string.mobileonboarding_summary_esimactivation_header_subtitle else null
            MOFlowStep.TopUp -> R.string.mobileonboarding_summary_payment_header_subtitle
            else -> error("Illegal combination type:$flowType, nextStep:$nextStep")
        }
        MOFlowType.GreyChannel -> when (nextStep) {
            MOFlowStep.Identification -> null
            MOFlowStep.Activation -> null
            MOFlowStep.Voucher -> R.string.mobileonboarding_summary_greychannel_startvoucher_header_subtitle
            else -> error("Illegal combination type:$flowType, nextStep:$nextStep")
        }
    }

    // getText keeps the styling spans of the resource
    val subtitle: CharSequence? = subtitleRes?.let { LocalContext.current.getText(it) }

    HeaderText(
        title = headerTitle,
        body = subtitle?.toSpanned()
    )
}

/**
 * Shows a letter icon and a delivery message. It is dimmed to ContentAlpha.disabled once
 * activation is completed, and otherwise inherits the surrounding alpha.
 */
@Composable
private fun DeliveryInfo(
    status: MOStepStatus, nextStep: MOFlowStep?
) {
    val contentAlpha = if (status == MOStepStatus.Completed) ContentAlpha.disabled else LocalContentAlpha.current
    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        Column(
            modifier = Modifier
                .padding(horizontal = MyBaseContentPadding.horizontal)
                .padding(top = 30.dp, bottom = 4.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ico_32_letter),
                contentDescription = null,
                tint = MaterialTheme.colors.secondary.copy(alpha = LocalContentAlpha.current)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // NumberPortIn or Identification as the next step shows the start-delivery text, any
            // other step shows the delivered text, and null throws.
            Text(
                text = stringResource(
                    id = when (nextStep) {
                        is MOFlowStep.NumberPortIn, is MOFlowStep.Identification -> R.string.mobileonboarding_summary_start_delivery
                        null -> error("Next step can't be null")
                        else -> R.string.mobileonboarding_summary_simactivation_delivered
                    }
                )
            )
        }
    }
}

/**
 * The continue button uses the inverted theme, and it is enabled only while a next step exists.
 */
@Composable
private fun BottomButton(
    nextStep: MOFlowStep?, scrollState: ScrollState, onClick: () -> Unit, modifier: Modifier = Modifier
) {
    MyBaseInvertedTheme {
        ButtonColumn(scrollState = scrollState, modifier = modifier) {
            Button(
                onClick = onClick,
                enabled = nextStep != null,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.mobileonboarding_summary_button_continue))
            }
        }
    }
}

/**
 * The forward arrow is shown only when this row is the selected step. Otherwise the trailing slot
 * is null and nothing is drawn.
 */
@Composable
private fun PortInListItem(index: Int, status: MOStepStatus, onClick: () -> Unit) {
    SummaryListItem(index = index, status = status, onClick = onClick, text = { Text(stringResource(R.string.mobileonboarding_summary_start)) }, trailing = when (status.isSelected) {
        true -> {
            {
                Icon(
                    painter = painterResource(R.drawable.ico_24_arrow_right),
                    contentDescription = "right arrow",
                    tint = MaterialTheme.colors.secondary.copy(LocalContentAlpha.current)
                )
            }
        }
        else -> null
    })
}

@Composable
private fun IdentificationListItem(index: Int, status: MOStepStatus, onClick: () -> Unit) {
    SummaryListItem(index = index, status = status, onClick = onClick, text = { Text(stringResource(R.string.mobileonboarding_summary_numberportin)) }, trailing = when (status.isSelected) {
        true -> {
            {
                Icon(
                    painter = painterResource(R.drawable.ico_24_arrow_right),
                    contentDescription = "right arrow",
                    tint = MaterialTheme.colors.secondary.copy(LocalContentAlpha.current)
                )
            }
        }
        else -> null
    })
}

/**
 * The label checks eSIM first, so an eSIM in the grey channel still gets the eSIM text, and only
 * non-eSIM grey channel orders get the grey channel text.
 */
@Composable
private fun ActivationListItem(index: Int, status: MOStepStatus, flowType: MOFlowType, simType: SimType, onClick: () -> Unit) {
    SummaryListItem(index = index, status = status, onClick = onClick, text = {
        Text(
            stringResource(
                if (simType == SimType.ESIM) {
                    R.string.mobileonboarding_summary_simactivation_esim
                } else if (flowType == MOFlowType.GreyChannel) {
                    R.string.mobileonboarding_summary_greychannel_simactivation
                } else {
                    R.string.mobileonboarding_summary_simactivation
                }
            )
        )
    }, trailing = when (status.isSelected) {
        true -> {
            {
                Icon(
                    painter = painterResource(R.drawable.ico_24_arrow_right),
                    contentDescription = "right arrow",
                    tint = MaterialTheme.colors.secondary.copy(LocalContentAlpha.current)
                )
            }
        }
        else -> null
    })
}

/**
 * Unlike the other rows, this one always shows a lock icon, whatever its status.
 */
@Composable
private fun TopUpListItem(index: Int, status: MOStepStatus, onClick: () -> Unit) {
    SummaryListItem(index = index, status = status, onClick = onClick, text = { Text(stringResource(R.string.mobileonboarding_summary_payment)) }, trailing = {
        Icon(
            painter = painterResource(R.drawable.ico_24_lock),
            contentDescription = "lock",
            tint = MaterialTheme.colors.onPrimary.copy(LocalContentAlpha.current)
        )
    })
}

@Composable
private fun VoucherListItem(index: Int, status: MOStepStatus, onClick: () -> Unit) {
    SummaryListItem(index = index, status = status, onClick = onClick, text = { Text(stringResource(R.string.mobileonboarding_summary_voucher)) }, trailing = when (status.isSelected) {
        true -> {
            {
                Icon(
                    painter = painterResource(R.drawable.ico_24_arrow_right),
                    contentDescription = "right arrow",
                    tint = MaterialTheme.colors.secondary.copy(LocalContentAlpha.current)
                )
            }
        }
        else -> null
    })
}

/**
 * A completed step shows a checkmark instead of its number. Otherwise a 20 dp ringed circle shows
 * index + 1, e.g. index 0 shows 1, with fill and text colours swapped when selected.
 */
@Composable
private fun SummaryIndexIcon(index: Int, status: MOStepStatus) {
    if (status.isCompleted) {
        Icon(
            painter = painterResource(R.drawable.ico_24_selection),
            contentDescription = "checkmark",
            tint = MaterialTheme.colors.surface.copy(LocalContentAlpha.current)
        )
    } else {
        Surface(
            modifier = Modifier.size(20.dp),
            shape = CircleShape,
            color = when {
                status.isSelected -> MaterialTheme.colors.surface
                else -> MaterialTheme.colors.primary
            },
            border = BorderStroke(
                2.dp, MaterialTheme.colors.onPrimary
            )
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = "${index + 1}",
                    color = when {
                        status.isSelected -> MaterialTheme.colors.primary
                        else -> MaterialTheme.colors.onPrimary
                    },
                    style = MaterialTheme.typography.h6.copy(fontSize = 15.sp, lineHeight = 15.sp)
                )
            }
        }
    }
}

/**
 * Sets the row's content alpha, disabled for completed steps and high otherwise, so the number
 * icon, label, trailing icon and divider all dim together. It then adds the debounced click,
 * passing status.isSelected, and delegates to the layout overload.
 */
@Composable
private fun SummaryListItem(
    index: Int,
    status: MOStepStatus,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailing: (@Composable RowScope.() -> Unit)? = null
) {
    val contentAlpha = if (status.isCompleted) ContentAlpha.disabled else ContentAlpha.high
    CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
        SummaryListItem(
            icon = {
                SummaryIndexIcon(index = index, status = status)
            }, text = text,
            modifier = modifier
                .clickableDebounced(status.isSelected) { onClick() },
            trailing = trailing
        )
    }
}

/**
 * Lays out a 24 dp icon slot, a label that takes the remaining width and an optional 24 dp
 * trailing row, followed by a divider.
 */
@Composable
private fun SummaryListItem(
    icon: @Composable () -> Unit, text: @Composable () -> Unit, modifier: Modifier = Modifier, trailing: (@Composable RowScope.() -> Unit)? = null
) {
    Column(modifier = modifier
        .padding(horizontal = MyBaseContentPadding.horizontal)
        .padding(top = 20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp), contentAlignment = Alignment.Center
            ) {
                icon()
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp), contentAlignment = Alignment.CenterStart
            ) {
                text()
            }
            if (trailing != null) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 12.dp)
                        .height(24.dp),
                    content = trailing
                )
            }
        }
        Divider(
            modifier = Modifier.padding(top = 20.dp), color = MaterialTheme.colors.primaryVariant.copy(LocalContentAlpha.current / 2)
        )
    }
}

/**
 * Does nothing when there is no next step, so a finished flow sends no summary event.
 */
private fun MyBaseAnalytics.trackScreenView(nextStep: MOFlowStep?, flowType: MOFlowType) {
    nextStep ?: return
    trackMoOnboardingsummary(
        nextStep.toAnalyticsStep(), flowType.toAnalyticsIntent()
    )
}

private fun MOFlowStep.toAnalyticsStep() = when (this) {
    MOFlowStep.NumberPortIn -> MyBaseAnalytics.MoOnboardingsummaryNextStep.NUMBERPORTIN
    MOFlowStep.Identification -> MyBaseAnalytics.MoOnboardingsummaryNextStep.IDENTIFICATION
    MOFlowStep.Activation -> MyBaseAnalytics.MoOnboardingsummaryNextStep.ACTIVATION
    // The Voucher step is reported under the STARTVOUCHER analytics value.
    MOFlowStep.Voucher -> MyBaseAnalytics.MoOnboardingsummaryNextStep.STARTVOUCHER
    MOFlowStep.TopUp -> MyBaseAnalytics.MoOnboardingsummaryNextStep.TOPUP
}

private fun MOFlowType.toAnalyticsIntent() = when (this) {
    // Online flows are reported with the ESALES intent and grey channel flows with the
    // GREY_CHANNEL intent.
    MOFlowType.Online -> MyBaseAnalytics.MoOnboardingsummaryIntent.MYBASEAPP_MO_ESALES
    MOFlowType.GreyChannel -> MyBaseAnalytics.MoOnboardingsummaryIntent.MYBASEAPP_MO_GREY_CHANNEL
}

/**
 * Runs in inspection mode, so no Koin lookups happen. It depends on LocalMOSimType's default being
 * non-null, because MOSummary checks that value.
 */
@Preview
@Composable
private fun PreviewOnboardingSummary() {
    MyBaseTheme {
        MOSummary(
            prevStep = MOFlowStep.NumberPortIn,
            error = null,
            navButtonIcon = MOTopAppBarNavIcon.CLOSE,
            navButtonClick = { },
            openFaq = { },
            onContinueClick = { }
        )
    }
}

@Preview
@Composable
private fun PreviewOnboardingSummaryGreyChannel() {
    MyBaseTheme {
        // Overrides only the flow type, while the sim type still comes from the local's default.
        CompositionLocalProvider(LocalMOFlowType provides MOFlowType.GreyChannel) {
            MOSummary(
                prevStep = MOFlowStep.Voucher,
                error = null,
                navButtonIcon = MOTopAppBarNavIcon.CLOSE,
                navButtonClick = { },
                openFaq = { },
                onContinueClick = { }
            )
        }
    }
}
