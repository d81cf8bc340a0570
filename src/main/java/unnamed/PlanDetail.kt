/*
 * Shows the detail screen for one mobile onboarding plan with Jetpack Compose. The stateful entry
 * point asks the view model for the plan when it enters composition and passes the view model's
 * state to a stateless overload. That overload shows the loaded content, an error view with retry,
 * or a shimmer skeleton. The loaded content scrolls a header, a row for each plan characteristic
 * and a postpaid footer above a fixed proceed button, and the top bar, scrolling column and button
 * column all share one scroll state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.ErrorView
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.sales.PlanType
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.model.isBase0PlanId
import co.selrania.base.mobileonboarding.plandetail.PlanDetailViewModel
import co.selrania.base.mobileonboarding.plandetail.PlanDetailViewModel.Companion.PlanDetails
import co.selrania.base.mobileonboarding.planselection.PostpaidUspFooter
import co.selrania.base.mobileonboarding.planselection.getBody
import co.selrania.base.mobileonboarding.planselection.getPlanName
import co.selrania.base.plan.getIcon
import co.selrania.base.plan.migration.getTitle
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.UpNavButton
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.MOTopAppBar
import co.selrania.base.ui.compose.util.shimmer

import org.koin.androidx.compose.getViewModel

/**
 * Stateful entry point. The default view model comes from Koin through getViewModel, and the plan
 * is loaded by planId.
 */
@Composable
fun PlanDetail(
    planId: String,
    onPlanSelected: (MOPlanType) -> Unit,
    navigateUp: () -> Unit,
    viewModel: PlanDetailViewModel = getViewModel()
) {
    // The Unit key starts the fetch once each time this composable enters composition. Recomposing
    // with a different planId does not restart it, because the key never changes.
    LaunchedEffect(Unit) {
        viewModel.getPlanDetail(planId)
    }
    // The retry lambda captures planId and calls getPlanDetail with it again, so a retry asks for
    // the same plan.
    PlanDetail(
        state = viewModel.state,
        onPlanSelected = onPlanSelected,
        navigateUp = navigateUp,
        onRetry = { viewModel.getPlanDetail(planId) }
    )
}

/**
 * Draws only from its arguments and does not touch the view model, so any GenericState can be
 * passed in directly.
 */
@Composable
fun PlanDetail(
    state: GenericState<PlanDetails>,
    onPlanSelected: (MOPlanType) -> Unit,
    navigateUp: () -> Unit,
    onRetry: () -> Unit
) {
    // Any state that is neither Success nor Error, such as one still loading, shows the skeleton.
    when (state) {
        is GenericState.Success -> {
            // The wrapper reads the plan type from the success value, so the loaded screen calls a
            // plain callback and the caller receives that MOPlanType rather than the plan id.
            PlanDetailLoaded(
                info = state.value.info,
                onPlanSelected = { onPlanSelected(state.value.planType) },
                navigateUp = navigateUp
            )
        }

        is GenericState.Error -> {
            showError(message = state.message, onRetry = { onRetry() })
        }

        else -> {
            showSkeletonLoading()
        }
    }
}

@Composable
private fun PlanDetailLoaded(
    info: MobileOnboardingEligiblePlanInfo,
    onPlanSelected: () -> Unit,
    navigateUp: () -> Unit
) {
    // A single scroll state is shared so the top bar, the scrolling content and the button column
    // all respond to the same scroll position.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = {
            MOTopAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                state = scrollState,
                navIcon = {
                    UpNavButton(onClick = navigateUp)
                }
            )
        }, content = {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column only the height left after the button column is
            // measured. The content scrolls inside that space while the proceed button stays at
            // the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeaderText(
                    title = info.getPlanName(),
                    backgroundColor = MaterialTheme.colors.surface
                )
                // Each characteristic gets one row. A characteristic without a title adds nothing,
                // as PlanCharacteristicListItem returns early in that case.
                for (characteristic in info.characteristics) {
                    PlanCharacteristicListItem(characteristic)
                }
                // The footer's two flags come from the plan data: the BUSINESS plan type and
                // whether the plan id passes isBase0PlanId.
                PostpaidUspFooter(
                    title = stringResource(id = R.string.plan_detail_usp_postpaidwithdatajump_section_title),
                    isBusiness = info.type == PlanType.BUSINESS,
                    isBase0 = info.id.isBase0PlanId()
                )
            }

            ButtonColumn(scrollState = scrollState) {
                PrimaryButton(onPlanSelected) {
                    Text(text = stringResource(id = R.string.button_proceed))
                }
            }
        }
    })
}

@Composable
private fun showError(message: ErrorMessage, onRetry: () -> Unit) {
    ErrorView(message = message, onRetryClick = onRetry)
}

@Composable
private fun showSkeletonLoading() {
    // The placeholder is a title bar at 20% of the width, a 16dp gap, then two 35% bars.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(32.dp)
                .fillMaxWidth(0.2f)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The two bars have no spacer between them, so they sit directly on top of each other.
        repeat(2) {
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .fillMaxWidth(0.35f)
                    .shimmer()
            )
        }
    }
}

@Composable
private fun PlanCharacteristicListItem(characteristic: EligiblePlanCharacteristic) {
    val context = LocalContext.current
    // When getTitle returns null, the composable returns before emitting anything, so the
    // characteristic gets no row and no icon.
    val title = characteristic.getTitle(context, true) ?: return
    val body = characteristic.getBody(context)
    // A null body leaves out the secondary text. The icon has a null contentDescription, so
    // accessibility services treat it as decorative.
    ListItem(
        text = title,
        textSecondary = body?.let { AnnotatedString(it) },
        leading = {
            Icon(
                painter = painterResource(id = characteristic.type.getIcon()),
                contentDescription = null
            )
        }
    )
}
