/*
 * Builds the frame for an onboarding screen: a state holder pairs a scroll state with an optional
 * flow step, and the scaffold gives both to the top bar and the scroll state to the caller's
 * content.
 */
package co.selrania.base.mobileonboarding.core.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import androidx.compose.runtime.remember
import co.selrania.base.mobileonboarding.MOFlowStep

/**
 * Passes a null step, so the top bar gets no step indicator data.
 */
@Composable
fun rememberMOScaffoldState(
    state: ScrollState = rememberScrollState(),
) = MOScaffoldState(state, null)

/**
 * Keyed on flowStep, so one state object is kept until the step changes; the default scroll state
 * is remembered on its own.
 */
@Composable
fun rememberMOScaffoldState(
    flowStep: MOFlowStep,
    state: ScrollState = rememberScrollState(),
) = remember(flowStep) { MOScaffoldState(state, flowStep) }

@Composable
fun MOScaffold(
    scaffoldState: MOScaffoldState,
    navigateUp: (() -> Unit)? = null,
    openFaq: (() -> Unit)? = null,
    content: @Composable (ScrollState) -> Unit,
) {
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scaffoldState.scrollState,
                stepIndicatorData = scaffoldState.getStepIndicatorData(),
                openFaq = openFaq,
                navigateUp = navigateUp,
            )
        },
    ) { contentPadding ->
        content(scaffoldState.scrollState)
    }
}
