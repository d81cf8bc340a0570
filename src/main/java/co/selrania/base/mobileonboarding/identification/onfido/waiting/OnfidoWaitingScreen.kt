/*
 * Shows a waiting screen while an Onfido identity check is pending, and passes final results on
 * through callbacks. OnfidoWaitingScreen takes a CheckResultState, logs one analytics wait event,
 * and sends Accepted, Rejected, Suspected, Technical and UnsupportedDocument to the success or
 * error callbacks. Generic errors and TimeOut become an error message for OnfidoWaitingContent
 * instead. The content draws an hourglass, a title whose ellipsis animates only while no error is
 * shown, and an alert that slides in at the bottom when a message exists.
 */
package co.selrania.base.mobileonboarding.identification.onfido.waiting

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.data.models.onfido.OnfidoCheckReport
import co.selrania.base.mobileonboarding.LocalMOFlowType
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.core.ui.MOScaffold
import co.selrania.base.mobileonboarding.core.ui.rememberMOScaffoldState
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoViewModel
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

import kotlinx.coroutines.delay

import org.koin.core.context.GlobalContext

@Composable
fun OnfidoWaitingScreen(
    state: OnfidoViewModel.CheckResultState,
    onCheckSuccess: (report: OnfidoCheckReport) -> Unit,
    onCheckError: (error: IdentificationError) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit
) {
    val flowType = LocalMOFlowType.current
    // no analytics resolved from Koin in inspection mode
    val analytics: MyBaseAnalytics? = if (!LocalInspectionMode.current) {
        // remember keeps the Koin lookup from running again on every recomposition of this screen.
        remember { GlobalContext.get().get<MyBaseAnalytics>() }
    } else {
        null
    }

    // Keyed on Unit, so the wait event is logged once each time the screen enters composition, not
    // again when the state changes.
    LaunchedEffect(Unit) {
        analytics?.trackMoOnfidoWait(flowType.toAnalyticsIntent())
    }

    // Runs again for each new state value. Suspected is reported as OnfidoRejected, the same as
    // Rejected. Awaiting, Generic and TimeOut fire no callback; the last two are shown inline
    // below.
    LaunchedEffect(state) {
        when (state) {
            is OnfidoViewModel.CheckResultState.Accepted -> onCheckSuccess(state.report)
            is OnfidoViewModel.CheckResultState.Rejected -> onCheckError(IdentificationError.OnfidoRejected)
            is OnfidoViewModel.CheckResultState.Error.Technical -> onCheckError(IdentificationError.Technical)
            is OnfidoViewModel.CheckResultState.Error.UnsupportedDocument -> onCheckError(IdentificationError.OnfidoUnsupportedDocument)
            OnfidoViewModel.CheckResultState.Awaiting -> {}
            is OnfidoViewModel.CheckResultState.Error.Generic -> {}
            OnfidoViewModel.CheckResultState.Suspected -> {
                onCheckError(IdentificationError.OnfidoRejected)
            }
            OnfidoViewModel.CheckResultState.TimeOut -> {}
        }
    }

    MOScaffold(
        scaffoldState = rememberMOScaffoldState(flowStep = MOFlowStep.Identification),
        navigateUp = navigateUp,
        openFaq = openFaq
    ) {
        // Only Generic and TimeOut give a message. Every other state gives null, which keeps the
        // ellipsis animating and the alert hidden.
        val errorMessage = when (state) {
            is OnfidoViewModel.CheckResultState.Error.Generic -> ErrorMessageRes(body = R.string.mobileonboarding_identification_error_onfido_generic_body)
            OnfidoViewModel.CheckResultState.TimeOut -> ErrorMessageRes(body = R.string.mobileonboarding_identification_onfido_waitingtoolong_error_body)
            else -> null
        }
        OnfidoWaitingContent(errorMessage)
    }
}

@Composable
private fun OnfidoWaitingContent(errorMessage: ErrorMessageRes? = null) {

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.primary) {

        BoxWithConstraints {
            // The measured height of the box, used to choose the bottom spacer weight.
            val maxHeight = maxHeight
            Column(
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .padding(horizontal = MyBaseContentPadding.horizontal),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The two spacer weights share the leftover height. With 0.35 and 0.65 the content
                // starts 35% of the way down. Below 600dp the bottom weight is 1.2, so it starts
                // at 0.35/1.55, about 23%, which lifts it higher on short screens.
                Spacer(modifier = Modifier.weight(0.35f))
                Icon(
                    painter = painterResource(id = R.drawable.ico_128_hourglass),
                    contentDescription = "hourglass",
                    tint = MaterialTheme.colors.secondary
                )
                // The dots cycle only while there is no error; with an error they stay at three.
                AnimatedEllipsisTitle(
                    isAwaiting = errorMessage == null,
                    Modifier.padding(top = 10.dp, bottom = 8.dp)
                )
                Text(
                    text = stringResource(id = R.string.mobileonboarding_identification_onfido_waiting_body),
                    style = MaterialTheme.typography.body2
                )
                Spacer(modifier = Modifier.weight(if (maxHeight < 600.dp) 1.2f else 0.65f))
            }
            // Placed in the box rather than the column, so the alert lies over the bottom edge
            // without moving the centred content.
            AnimatedVisibility(
                visible = errorMessage != null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = MyBaseContentPadding.horizontal)
                    .padding(top = 16.dp, bottom = 8.dp)
            ) {
                // During the exit animation errorMessage may already be null; returning here draws
                // nothing instead of reading a null message.
                errorMessage ?: return@AnimatedVisibility
                Alert(type = AlertType.Error, errorMessage.toAlertModel())
            }
        }
    }
}

@Composable
private fun AnimatedEllipsisTitle(isAwaiting: Boolean, modifier: Modifier = Modifier) {
    // Number of trailing dots, from 0 to 3.
    val title = remember { mutableStateOf(0) }
    val builder = StringBuilder()
    builder.append(stringResource(id = R.string.mobileonboarding_identification_onfido_waiting_title))
    repeat(title.value) { builder.append(".") }
    val s = builder.toString()
    Text(text = s, modifier = modifier, style = MaterialTheme.typography.h1)

    // Keyed on isAwaiting, so a change cancels the running loop at its delay and starts again.
    // When isAwaiting is false, the dots are fixed at three and the loop is skipped. When it is
    // true, the count goes 0, 1, 2, 3, 0 every 300 ms, so starting from 0, three dots show after
    // 900 ms.
    LaunchedEffect(isAwaiting) {
        if (!isAwaiting) {
            // max out the title
            title.value = 3
        }
        while (isAwaiting) {
            title.value = if (title.value == 3) 0 else title.value + 1
            delay(300)
        }
    }
}

/**
 * The when is used as a value, so it must cover every MOFlowType; each flow type maps to one wait
 * intent.
 */
private fun MOFlowType.toAnalyticsIntent(): MyBaseAnalytics.MoOnfidoWaitIntent {
    return when (this) {
        MOFlowType.Online -> MyBaseAnalytics.MoOnfidoWaitIntent.MYBASEAPP_MO_ESALES
        MOFlowType.GreyChannel -> MyBaseAnalytics.MoOnfidoWaitIntent.MYBASEAPP_MO_GREY_CHANNEL
    }
}

/**
 * Renders the Awaiting state. Inspection mode is on in previews, so no analytics object is fetched
 * from Koin.
 */
@Preview(showBackground = true)
@Composable
private fun OnfidoTermsContentPreview() {
    MyBaseTheme {
        OnfidoWaitingScreen(
            state = OnfidoViewModel.CheckResultState.Awaiting,
            onCheckSuccess = {},
            onCheckError = {},
            navigateUp = {},
            openFaq = {})
    }
}
