/*
 * Renders the plan selection screen: a scrolling column with a header, an optional plan-type chip
 * row and a crossfading plan list, with a pinned button below it for prepaid. The selected plan
 * type is local saveable state seeded from the filter. Chip taps update it, and both the crossfade
 * and the prepaid button react to it. Plan data comes from the view model state passed in, and
 * user actions leave through showPlanDetails and onPlanSelected.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.text.HeaderText

@Composable
internal fun PlanSelectionContent(
    filter: PlanSelectionFilterData,
    scrollState: ScrollState,
    viewState: PlanSelectionViewModel.State,
    title: String,
    showPlanDetails: (url: String) -> Unit,
    onPlanSelected: (MOPlanType) -> Unit,
    analyticsDelegate: Lazy<MyBaseAnalytics>
) {
    // Keyed on filter, so a new filter discards the saved choice and computes it again; otherwise
    // the value survives configuration changes.
    var selectedPlanType by rememberSaveable(
        filter
    ) {
        mutableStateOf(
            filter.selected.planType.takeIf {
                filter.items.any { item -> item.enabled && item.planType == it }
            } ?: filter.items.first { item -> item.enabled }.planType
        )
    }
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderText(
                title = title,
                body = if (filter.showFilter) stringResource(co.selrania.base.R.string.mobileonboarding_planselection_header_body) else null
            )

            if (filter.showFilter) {
                PlanTypeChipRow(
                    planTypes = filter.items,
                    selectedPlanType = selectedPlanType,
                    onPlanTypeSelected = { selectedPlanType = it }
                )
            }
            Crossfade(
                modifier = Modifier,
                targetState = selectedPlanType,
                label = "planListFade",
            ) {
                PlanTypeContent(viewState, showPlanDetails, onPlanSelected, analyticsDelegate)(it)
            }
        }
        // For prepaid, the first prepaid plan's button is pinned below the scrolling list
        if (selectedPlanType == PlanType.Prepaid && viewState is PlanSelectionViewModel.State.Success) {
            viewState.plans.prepaid.firstOrNull()?.let { data ->
                ButtonColumn(
                    scrollState = scrollState
                ) { with(PrepaidButtonContent(onPlanSelected, data, analyticsDelegate)) { invoke() } }
            }
        }
    }
}
