/*
 * A Compose screen that shows three plan choices and reports the chosen MOPlanType to the caller
 * through onPlanTypeClick. Back navigation and the FAQ action are not handled here: those lambdas
 * are passed straight to MOTopAppBar. The same remembered scroll state goes to both the top bar
 * and the scrolling column. A preview renders the screen inside MyBaseTheme with empty callbacks.
 */
package co.selrania.base.mobileonboarding.intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.ui.compose.components.button.SecondaryButton
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun PlanSelection(
    onPlanTypeClick: (MOPlanType) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit
) {
    // The scroll position is remembered across recompositions, and this one state object is handed
    // to both MOTopAppBar and verticalScroll, so both read the same position.
    val scrollState = rememberScrollState()

    // Applying contentPadding to the Surface keeps the colored content area from drawing under the
    // top bar slot.
    Scaffold(
        topBar = {
            MOTopAppBar(
                scrollState = scrollState,
                openFaq = openFaq,
                navigateUp = navigateUp,
            )
        },
        content = { contentPadding ->
            Surface(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize(),
                color = MaterialTheme.colors.primary,
            ) {
                // Only this outer column scrolls, so the header, the buttons and the trailing text
                // all move together.
                Column(
                    modifier = Modifier.verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    HeaderText("Choose a plan")

                    Spacer(Modifier.height(16.dp))

                    // The buttons sit 8dp apart with 20dp side padding, and they align to the
                    // start edge even though the outer column centers its children.
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each click calls onPlanTypeClick once with a newly built plan value, and
                        // the caller decides what happens next.
                        SecondaryButton(
                            onClick = { onPlanTypeClick(MOPlanType.default()) },
                            content = { Text("🚀 Prepaid") },
                        )

                        // Postpaid types carry a fixed code string that is passed unchanged to
                        // onPlanTypeClick. Prepaid takes the default plan.
                        SecondaryButton(
                            onClick = { onPlanTypeClick(MOPlanType.PostPaidResidential("BOYO0029")) },
                            content = { Text("🏠 Postpaid Residential") },
                        )

                        SecondaryButton(
                            onClick = {
                                onPlanTypeClick(MOPlanType.PostPaidBusiness("PROS0029"))
                            },
                            content = { Text("🌇 Postpaid Business") },
                        )
                    }

                    Text(
                        "This screen will be implemented later, in a future story. 🚧",
                        modifier = Modifier.padding(20.dp),
                    )
                }
            }
        },
    )
}

@Preview(
    showBackground = true,
)
@Composable
private fun PreviewPlanSelection() = MyBaseTheme {
    // Because the callbacks are empty lambdas, tapping buttons in the preview does nothing.
    PlanSelection(
        onPlanTypeClick = {},
        navigateUp = {},
        openFaq = {},
    )
}
