/*
 * Builds the identity-check overview screen as Compose UI. OnfidoStepOverview puts a Scaffold
 * around a top bar and a body, and both get one shared ScrollState. The body stacks a scrollable
 * area above a fixed button column. The scrollable area holds a header, four numbered steps, an
 * information alert and an alternative identity option. The four callbacks pass down unchanged to
 * the top bar, the list item and the button, and the scroll position is the only state the screen
 * keeps.
 */
package co.selrania.base.mobileonboarding.identification.onfido.stepoverview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.selrania.base.R
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun OnfidoStepOverview(
        onItsmeClick: () -> Unit,
        onContinueClick: () -> Unit,
        navigateUp: () -> Unit,
        openFaq: () -> Unit,
) {
    // The top bar and ButtonColumn both read this one remembered state, so they react to the same
    // scroll position, and the position survives recomposition.
    val scrollState = rememberScrollState()
    // The Scaffold's contentPadding is applied to the body through the modifier, which keeps the
    // content from being laid out underneath the top bar.
    Scaffold(
            topBar = {
                MOTopAppBar(
                        scrollState = scrollState,
                        navigateUp = navigateUp,
                        openFaq = openFaq,
                        stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.Identification)
                )
            },
            content = { contentPadding ->
                OnfidoStepOverviewContent(
                        onItsmeClick = onItsmeClick,
                        onContinueClick = onContinueClick,
                        state = scrollState,
                        modifier = Modifier.padding(contentPadding)
                )
            }
    )
}

@Composable
private fun OnfidoStepOverviewContent(
        state: ScrollState,
        onItsmeClick: () -> Unit,
        onContinueClick: () -> Unit,
        modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives this scrolling column all the height left after ButtonColumn is
        // measured, so the continue button stays pinned below it instead of scrolling away.
        Column(modifier = Modifier.weight(1f).verticalScroll(state)) {
            HeaderText(title = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_header))
            StepList(modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal))
            Alert(
                    type = AlertType.Information,
                    body = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_alert),
                    modifier = Modifier
                            .padding(vertical = 24.dp)
                            .padding(horizontal = MyBaseContentPadding.horizontal)
            )
            Spacer(modifier = Modifier.weight(1f))
            AlternativeIdentification(onItsmeClick = onItsmeClick)
        }
        // ButtonColumn sits outside the scrolling column, so it stays visible, and it gets the
        // same state the scrolling column uses.
        ButtonColumn(scrollState = state) {
            PrimaryButton(onClick = onContinueClick) {
                Text(text = stringResource(R.string.mobileonboarding_core_continue))
            }
        }
    }
}

@Composable
private fun StepList(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
                text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_description),
                modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)
        )
        // spacedBy puts 8dp between consecutive step rows only, with no extra space before the
        // first row or after the last.
        Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The step numbers are literal values, each paired by hand with its own string
            // resource, so adding or reordering a step means changing both the index and the
            // resource here.
            OnfidoStepListItem(
                    index = 1,
                    text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_step1)
            )
            OnfidoStepListItem(
                    index = 2,
                    text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_step2)
            )
            OnfidoStepListItem(
                    index = 3,
                    text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_step3)
            )
            OnfidoStepListItem(
                    index = 4,
                    text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_step4)
            )
        }
    }
}

@Composable
private fun OnfidoStepListItem(index: Int, text: String) {
    Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The Row aligns its children to the top, so the 2dp top padding moves the circle down to
        // roughly line up with the first line of text, even when the text wraps.
        IndexIcon(
                index = index,
                color = MaterialTheme.colors.primary,
                modifier = Modifier.padding(top = 2.dp)
        )
        Text(text = text)
    }
}

/**
 * Draws a step number as a digit inside a 20dp circle outlined with a 2dp ring. The color defaults
 * to the ambient content color, and the same color is used for both the ring and the digit, so
 * they always match.
 */
@Composable
private fun IndexIcon(
        index: Int,
        modifier: Modifier = Modifier,
        color: Color = LocalContentColor.current,
) {
    Surface(
            modifier = modifier.size(20.dp),
            shape = CircleShape,
            border = BorderStroke(2.dp, color)
    ) {
        Box(contentAlignment = Alignment.Center) {
            // fontSize and lineHeight are both 15sp, so the text's line box stays close to the
            // digit height, and the Box can center it inside the 20dp circle.
            Text(
                    text = index.toString(),
                    color = color,
                    style = MaterialTheme.typography.h6.copy(fontSize = 15.sp, lineHeight = 15.sp)
            )
        }
    }
}

/**
 * Offers a second way to verify identity: a small caption, then a divider inset to the content
 * padding, then a clickable list item that calls onItsmeClick. Both images have a null
 * contentDescription, so accessibility services treat them as decorative and read only the item's
 * text.
 */
@Composable
private fun AlternativeIdentification(onItsmeClick: () -> Unit) {
    Column {
        Text(
                text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_alternativeidentitycheck),
                modifier = Modifier
                        .padding(top = 20.dp, bottom = 12.dp)
                        .padding(horizontal = MyBaseContentPadding.horizontal),
                style = MaterialTheme.typography.body2
        )
        Divider(
                modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal),
                color = MyBaseTheme.colors.divider
        )
        ListItem(
                text = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_itsme_title),
                textSecondary = stringResource(R.string.mobileonboarding_identification_onfido_stepoverview_itsme_body),
                onClick = onItsmeClick,
                modifier = Modifier.padding(bottom = 40.dp),
                leading = {
                    Image(painter = painterResource(R.drawable.ic_itsme), contentDescription = null)
                },
                trailing = {
                    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
        )
    }
}

@Preview
@Composable
private fun PreviewIndexIcons() {
    MyBaseTheme {
        Row {
            // The first two icons use the default LocalContentColor, and the third passes primary,
            // as OnfidoStepListItem does, so the preview shows both color paths.
            IndexIcon(1, Modifier.padding(8.dp))
            IndexIcon(2, Modifier.padding(8.dp))
            IndexIcon(3, Modifier.padding(8.dp), MaterialTheme.colors.primary)
        }
    }
}

@Preview
@Composable
private fun PreviewOnfidoStepsOverview() {
    MyBaseTheme {
        // The four no-op lambdas map by position to onItsmeClick, onContinueClick, navigateUp and
        // openFaq.
        OnfidoStepOverview({}, {}, {}, {})
    }
}
