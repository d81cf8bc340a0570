/*
 * Compose screens for the mobile onboarding plan-selection step. The two public `PlanSelection`
 * overloads read the view model's state, build a `PlanSelectionFilterData` (one from a fixed plan
 * type, the other from the state), and hand both to the private `PlanSelection`. That private
 * composable logs the screen once, then hosts a scaffold whose top bar and content share one
 * scroll state. The postpaid/business list and the prepaid overview each branch on the same four
 * states: `Success` shows real content, or an error card when nothing is eligible; `Error` shows a
 * card with retry; `Idle` and `Loading` show two placeholder cards. The prepaid footer builds
 * three numbered steps whose last text and tag depend on first top-up promo eligibility, and the
 * previews at the end render these pieces with sample data.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.buildSpannedString
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.ErrorViewCompact
import co.selrania.base.core.util.replaceAll
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.product.Amount
import co.selrania.base.data.models.product.AmountType
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlans
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.formatting.format
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.plan.migration.getTitle
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.components.chip.FilterChip
import co.selrania.base.ui.compose.components.list.NumberedStepModel
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewList
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewStyle
import co.selrania.base.ui.compose.components.text.SectionHeader
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.spannedResource
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.inject

/**
 * Entry point for a caller that already knows the plan type: the filter is fixed and never depends
 * on the loaded state.
 */
@Composable
fun PlanSelection(
    title: String,
    planType: PlanType,
    onPlanSelected: (MOPlanType) -> Unit,
    showPlanDetails: (String) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    viewModel: PlanSelectionViewModel = getViewModel(),
) {
    // The state is read during composition and passed down unchanged, so every child branches on
    // the same value.
    val state = viewModel.state
    // A single filter item that is both enabled and selected, so the caller's plan type is the
    // only choice offered.
    val filterData = PlanSelectionFilterData(
        listOf(
            PlanTypeFilterItem(
                planType = planType,
                enabled = true,
                selected = true,
            ),
        ),
    )

    PlanSelection(
        title = title,
        state = state,
        filterData = filterData,
        onPlanSelected = onPlanSelected,
        showPlanDetails = showPlanDetails,
        navigateUp = navigateUp,
        openFaq = openFaq,
    )
}

/**
 * Entry point without a plan type: the filter is derived from the loaded state instead of being
 * fixed by the caller.
 */
@Composable
fun PlanSelection(
    title: String,
    onPlanSelected: (MOPlanType) -> Unit,
    showPlanDetails: (String) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    viewModel: PlanSelectionViewModel = getViewModel(),
) {
    val state = viewModel.state
    // Only `Success` carries `customerPlanType`. `Idle`, `Loading`, `Error`, or a `Success` with a
    // null type all reach the null branch and offer every plan type. For example, `Success` with
    // `customerPlanType = Prepaid` goes to `forCustomerPlanType(Prepaid)`.
    val filterData = when (val customerPlanType = (state as? PlanSelectionViewModel.State.Success)?.customerPlanType) {
        null -> PlanSelectionFilterData.allPlanTypes()
        else -> PlanSelectionFilterData.forCustomerPlanType(customerPlanType)
    }

    PlanSelection(
        title = title,
        state = viewModel.state,
        filterData = filterData,
        onPlanSelected = onPlanSelected,
        showPlanDetails = showPlanDetails,
        navigateUp = navigateUp,
        openFaq = openFaq,
    )
}

/**
 * Shared body for both entry points: it tracks the screen view, then lays out the top bar and the
 * content on the primary colour.
 */
@Composable
private fun PlanSelection(
    title: String,
    state: PlanSelectionViewModel.State,
    filterData: PlanSelectionFilterData,
    onPlanSelected: (MOPlanType) -> Unit,
    showPlanDetails: (String) -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {

    // `by inject` resolves the analytics instance from Koin lazily, on first access, rather than
    // when this line runs.
    val analytics by inject<MyBaseAnalytics>()

    // Keyed on `Unit`, the effect runs once each time this composable enters composition, not on
    // every recomposition. Leaving and re-entering the composition tracks the event again.
    LaunchedEffect(key1 = Unit) {
        analytics.trackMoChooseplan()
    }

    // The same scroll state goes to both the top bar and the content, so both see one scroll
    // position.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = { MOTopAppBar(scrollState = scrollState, openFaq = openFaq, navigateUp = navigateUp) },
    ) { contentPadding ->
        Surface(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize(),
            color = MaterialTheme.colors.primary,
        ) {
            // The analytics delegate is wrapped in `lazy`, so the content gets a `Lazy` and only
            // reads the instance when its value is first used.
            PlanSelectionContent(
                filter = filterData,
                scrollState = scrollState,
                viewState = state,
                title = title,
                showPlanDetails = showPlanDetails,
                onPlanSelected = onPlanSelected,
                analyticsDelegate = lazy { analytics },
            )
        }
    }
}

/**
 * Draws one `FilterChip` per item. A chip counts as selected when its type equals
 * `selectedPlanType`; the item's own `selected` flag is not consulted here. The row scrolls
 * horizontally when the chips are wider than the screen.
 */
@Composable
internal fun PlanTypeChipRow(
    planTypes: List<PlanTypeFilterItem>,
    selectedPlanType: PlanType,
    onPlanTypeSelected: (PlanType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Edge spacers inset the chips while still scrolling with them. Because `spacedBy(8.dp)`
        // also applies next to the spacers, the first chip sits 16 + 8 = 24dp from the start, and
        // the last chip sits the same distance from the end.
        Spacer(modifier = Modifier.width(16.dp))
        // Clicking reports the item's type even when it is already selected, so the caller has to
        // ignore repeat selections if needed.
        planTypes.forEach { item ->
            FilterChip(
                selected = selectedPlanType == item.planType,
                text = stringResource(item.planType.labelResId),
                onClick = { onPlanTypeSelected(item.planType) },
                enabled = item.enabled,
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Postpaid and business plans share this list. `isBusiness` picks both the description text and
 * which list of `state.plans` is shown.
 */
@Composable
internal fun PostpaidPlanList(
    state: PlanSelectionViewModel.State,
    isBusiness: Boolean,
    onPlanSelected: (planOfferId: String) -> Unit,
    onShowDetailsClick: (planOfferId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column takes no modifier. The caller's modifier applies only to the padded inner
    // column, and the footer below spans the full width.
    Column {
        Column(
            modifier = modifier
                .padding(horizontal = MyBaseContentPadding.horizontal),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = when (isBusiness) {
                    true -> stringResource(R.string.mobileonboarding_planselection_business_description)
                    else -> stringResource(R.string.mobileonboarding_planselection_postpaid_description)
                },
            )

            when (state) {
                is PlanSelectionViewModel.State.Success -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Business and residential postpaid plans come from separate lists in the
                        // same `Success` state.
                        val eligiblePlans = when (isBusiness) {
                            true -> state.plans.business
                            else -> state.plans.postpaid
                        }
                        // An empty list is reported as a generic error card with no retry action,
                        // because the `retry` parameter keeps its null default.
                        when (eligiblePlans.isNotEmpty()) {
                            // Each card's callbacks capture that plan's id, so the caller learns
                            // which offer was tapped.
                            true -> eligiblePlans.forEach { eligiblePlan ->
                                EligiblePlanCard(
                                    info = eligiblePlan,
                                    onPlanSelected = { onPlanSelected(eligiblePlan.id) },
                                    onShowDetailsClick = { onShowDetailsClick(eligiblePlan.id) },
                                )
                            }

                            else -> {
                                ErrorCard(
                                    ErrorMessage.fromStringRes(
                                        title = R.string.core_error_generic_title,
                                        body = R.string.mobileonboarding_planselection_empty_body,
                                    ),
                                )
                            }
                        }
                    }
                }

                is PlanSelectionViewModel.State.Error -> {
                    // The error message and retry action come straight from the `Error` state.
                    ErrorCard(
                        message = state.message,
                        retry = state.onRetry,
                    )
                }

                // `Idle` and `Loading` both show two fixed-height placeholders in place of plan
                // cards.
                PlanSelectionViewModel.State.Idle,
                PlanSelectionViewModel.State.Loading,
                -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        repeat(2) {
                            EligiblePlanLoadingCard()
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The footer is shown in every state, including loading and error. `isBase0` is always
        // false from this list.
        PostpaidUspFooter(
            title = stringResource(R.string.mobileonboarding_planselection_postpaid_usp_title),
            isBusiness = isBusiness,
            isBase0 = false,
        )
    }
}

/**
 * The card stacks, from top to bottom: promo tags, plan name, price line, data allowance, then the
 * activate and details buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EligiblePlanCard(
    info: MobileOnboardingEligiblePlanInfo,
    onPlanSelected: () -> Unit,
    onShowDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 20.dp,
            )
        ) {
            // The tag row appears only when there is a discount whose `promoLabels` list is
            // non-null and non-empty. Otherwise neither the row nor its 8dp bottom gap is drawn.
            info.price.discount?.promoLabels?.let { promoLabels ->
                if (promoLabels.isNotEmpty()) {
                    FlowRow(
                        modifier = Modifier.padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        promoLabels.forEach { promoLabel ->
                            Tag(
                                text = promoLabel,
                                type = TagType.PROMO
                            )
                        }
                    }
                }
            }

            Text(
                text = info.name,
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.h3,
            )
            Text(
                text = info.getPriceString(),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(top = 4.dp),
            )
            // Takes the first characteristic of type `Data`. If none exists, or `getTitle` returns
            // null, the whole icon-and-text row and its 16dp top gap are left out.
            info.characteristics.find { it.type == DetailType.Data }?.let { characteristic ->
                characteristic.getTitle(LocalContext.current)?.let { amountTitle ->
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ico_24_5g),
                            contentDescription = "4G",
                        )
                        Text(
                            text = amountTitle,
                            style = MaterialTheme.typography.h5,
                        )
                    }
                }
            }
            // A `FlowRow` lets the second button wrap onto a new line when the card is too narrow,
            // with 24dp between buttons and 8dp between lines.
            FlowRow(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.Start),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            ) {
                PrimaryButton(
                    onClick = onPlanSelected,
                ) {
                    Text(
                        text = stringResource(R.string.mobileonboarding_planselection_plan_activate_cta),
                    )
                }
                // The arguments are positional: the content lambda comes first and the click
                // handler second.
                TertiaryButton(
                    {
                        Text(
                            text = stringResource(R.string.mobileonboarding_planselection_plan_details_cta),
                        )
                    },
                    onShowDetailsClick,
                )
            }
        }
    }
}

/**
 * An empty card with a fixed height of 210dp, the same as `ErrorCard`, so moving from loading to
 * an error state keeps the card height.
 */
@Composable
internal fun EligiblePlanLoadingCard(
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(210.dp),
        content = {},
    )
}

/**
 * A fixed-height (210dp) card with the error view centred. `retry` is forwarded as is, so callers
 * that omit it pass null as `onRetryClick`.
 */
@Composable
fun ErrorCard(
    message: ErrorMessage,
    modifier: Modifier = Modifier,
    retry: (() -> Unit)? = null,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(210.dp),
    ) {
        // The `Box` provides the scope that makes `Modifier.align(Alignment.Center)` available to
        // the error view.
        Box() {
            ErrorViewCompact(
                modifier = Modifier.align(Alignment.Center),
                message = message,
                onRetryClick = retry,
            )
        }
    }
}

/**
 * The prepaid branch only checks that at least one prepaid plan exists. It then shows a fixed list
 * of selling points, not the plan's own data.
 */
@Composable
internal fun PrepaidPlanOverview(
    state: PlanSelectionViewModel.State,
    modifier: Modifier = Modifier,
) {
    Column {
        Column(
            modifier = modifier
                .padding(horizontal = MyBaseContentPadding.horizontal),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.mobileonboarding_planselection_prepaid_description),
            )
            when (state) {
                is PlanSelectionViewModel.State.Success -> {
                    Column() {
                        // `firstOrNull` turns an empty prepaid list into null, which selects the
                        // generic error card below.
                        val prepaidPlan = state.plans.prepaid.firstOrNull()
                        when (prepaidPlan != null) {
                            false -> {
                                ErrorCard(
                                    ErrorMessage.fromStringRes(
                                        title = R.string.core_error_generic_title,
                                        body = R.string.mobileonboarding_planselection_empty_body,
                                    ),
                                )
                            }

                            true -> PrepaidUspList(
                                modifier = modifier
                                    .padding(top = 12.dp),
                            )
                        }
                    }
                }

                is PlanSelectionViewModel.State.Error -> {
                    ErrorCard(
                        message = state.message,
                        retry = state.onRetry,
                    )
                }

                PlanSelectionViewModel.State.Idle,
                PlanSelectionViewModel.State.Loading,
                -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        repeat(2) {
                            EligiblePlanLoadingCard()
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The footer is drawn in every state. Outside `Success` the promo is null, so the step
        // text falls back to the no-promo wording and shows no promo tag.
        PrepaidActivationFooter(
            promo = (state as? PlanSelectionViewModel.State.Success)?.firstTopUpPromoData,
        )
    }
}

/**
 * Four fixed selling points. Only the last one passes `divider = false`, so the list ends with a
 * spacer instead of a rule.
 */
@Composable
private fun PrepaidUspList(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.mobileonboarding_planselection_prepaid_overview_title),
            style = MaterialTheme.typography.h3,
        )
        PrepaidUspListItem(
            text = R.string.mobileonboarding_planselection_prepaid_overview_mybaseapp,
            leadingIcon = R.drawable.ico_24_topup,
        )
        PrepaidUspListItem(
            text = R.string.mobileonboarding_planselection_prepaid_overview_nocontract,
            leadingIcon = R.drawable.ico_64_terms,
        )
        PrepaidUspListItem(
            text = R.string.mobileonboarding_planselection_prepaid_overview_callstobase,
            leadingIcon = R.drawable.ico_24_call,
        )
        PrepaidUspListItem(
            text = R.string.mobileonboarding_planselection_prepaid_overview_bonus,
            leadingIcon = R.drawable.ico_24_gift,
            divider = false,
        )
    }
}

/**
 * One icon-and-text row. The text is 20dp below the previous content, and there is another 20dp
 * below it: either above the divider or as a spacer of the same height. The vertical rhythm
 * therefore stays the same with or without the divider.
 */
@Composable
fun PrepaidUspListItem(
    @StringRes text: Int,
    @DrawableRes leadingIcon: Int,
    modifier: Modifier = Modifier,
    divider: Boolean = true,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(leadingIcon),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
                tint = MaterialTheme.colors.secondary,
                contentDescription = null,
            )
            // `weight(1f)` gives the text all the width left after the 24dp icon and its 12dp gap,
            // so long strings wrap rather than push the row wider.
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                Text(
                    text = stringResource(text),
                )
            }
        }
        when (divider) {
            true -> {
                // The divider uses the primary variant colour at 20% alpha.
                Divider(
                    modifier = Modifier.padding(top = 20.dp),
                    color = MaterialTheme.colors.primaryVariant.copy(alpha = 0.20f),
                )
            }

            false -> Spacer(
                modifier = Modifier.height(20.dp),
            )
        }
    }
}

/**
 * Builds three numbered steps: order, activate, top up. Only the third step reacts to `promo`,
 * which changes both its description and whether it carries a promo tag.
 */
@Composable
internal fun PrepaidActivationFooter(
    promo: FirstTopUpPromoData?,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.surface,
    ) {
        Column {
            SectionHeader(
                title = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_title),
                modifier = Modifier.padding(top = 10.dp),
                contentPadding = PaddingValues(
                    start = MyBaseContentPadding.horizontal,
                    top = 24.dp,
                    end = MyBaseContentPadding.horizontal,
                    bottom = 0.dp,
                ),
            )

            // Strings are resolved here in composable scope because `NumberedStepModel` takes
            // plain values for its title and description.
            val step0Title = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_order_title)
            val step0Description = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_order_body)
            // Step icons are composable lambdas that the list invokes when it draws each step.
            val step0Content: @Composable (() -> Unit) = {
                Image(
                    painter = painterResource(co.selrania.base.product.R.drawable.ic_voucher_card),
                    contentDescription = "Voucher card",
                )
            }

            val step1Title = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_activate_title)
            val step1Description = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_activate_body)
            val step1Content: @Composable (() -> Unit) = {
                Image(
                    painter = painterResource(R.drawable.img_app_store),
                    contentDescription = "Google Play/App store",
                )
            }

            val step2Title = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_topup_title)
            // With an eligible first top-up promo, the promo data volume is filled into the text
            val step2Description = when {
                // Text is appended first so that `replaceAll` on the builder has a `{{amount}}`
                // placeholder to replace; reversing the two calls would leave the placeholder in
                // place. The `promo != null && promo.isEligible` test must match the one that
                // picks the tag below.
                promo != null && promo.isEligible -> buildSpannedString {
                    append(
                        spannedResource(R.string.mobileonboarding_planselection_prepaid_steps_topup_body_v2_withpromo),
                    )
                    replaceAll(
                        "{{amount}}",
                        promo.dataVolume.format(0),
                    )
                }

                else -> spannedResource(R.string.mobileonboarding_planselection_prepaid_steps_topup_body_v2_nopromo)
            }
            val step2Content: @Composable (() -> Unit) = {
                Image(
                    painter = painterResource(R.drawable.ico_24_topup),
                    contentDescription = null,
                )
            }
            // This tag lambda is only attached to the third step when the promo is eligible.
            val step2SubTitle: @Composable (() -> Unit) = {
                Tag(
                    text = stringResource(R.string.mobileonboarding_planselection_prepaid_steps_topup_promo),
                    type = TagType.PROMO,
                )
            }
            // The steps are listed in the order they are given here.
            val preparedSteps = listOf(
                NumberedStepModel(
                    title = step0Title,
                    description = step0Description,
                    icon = step0Content,
                ),
                NumberedStepModel(
                    title = step1Title,
                    description = step1Description,
                    icon = step1Content,
                ),
                NumberedStepModel(
                    title = step2Title,
                    description = step2Description,
                    icon = step2Content,
                    tag = when (promo != null && promo.isEligible) {
                        // The tag is added under the same eligibility test as the promo text, so
                        // the tag and the promo wording always appear together.
                        true -> step2SubTitle
                        else -> null
                    },
                ),
            )

            NumberedStepOverviewList(
                items = preparedSteps,
                style = NumberedStepOverviewStyle.Light,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The exhaustive `when` requires every `PlanType` to have a chip label, so adding a plan type will
 * not compile until a label is mapped here.
 */
private val PlanType.labelResId: Int
    get() = when (this) {
        PlanType.PostpaidResidential -> R.string.mobileonboarding_planselection_chip_postpaid
        PlanType.Prepaid -> R.string.mobileonboarding_planselection_chip_prepaid
        PlanType.PostpaidBusiness -> R.string.mobileonboarding_planselection_chip_business
    }

@Composable
@Preview(
    widthDp = 400,
    heightDp = 800,
)
/**
 * Previews the residential postpaid list with one sample plan and empty prepaid and business
 * lists.
 */
private fun PreviewPostpaidPlanSelection() {
    val state = PlanSelectionViewModel.State.Success(
        plans = MobileOnboardingEligiblePlans(
            postpaid = listOf(previewBase29),
            prepaid = emptyList(),
            business = emptyList(),
        ),
        customerPlanType = null,
        firstTopUpPromoData = FirstTopUpPromoData(
            isEligible = true,
            dataVolume = 10.0,
            rawDataVolume = 10.0,
            minTopUpAmount = 70.0,
        ),
    )
    MyBaseTheme() {
        PostpaidPlanList(
            state = state,
            isBusiness = false,
            onPlanSelected = {},
            onShowDetailsClick = {},
        )
    }
}

@Composable
@Preview
private fun PreviewEligiblePlanCard() {
    MyBaseTheme() {
        EligiblePlanCard(
            info = previewBase29,
            onPlanSelected = {},
            onShowDetailsClick = {},
        )
    }
}

@Composable
@Preview
private fun PreviewEligiblePlanLoadingCard() {
    MyBaseTheme() {
        EligiblePlanLoadingCard()
    }
}

@Composable
@Preview
private fun PreviewPrepaidActivationFooter() {
    MyBaseTheme {
        PrepaidActivationFooter(
            promo = FirstTopUpPromoData(
                isEligible = true,
                dataVolume = 10.0,
                rawDataVolume = 10.0,
                minTopUpAmount = 3.50,
            ),
        )
    }
}

/**
 * Sample offer used by two previews: a price of 29 discounted to 25, three promo labels (so the
 * tag row appears), and one exact 4 GB `Data` characteristic (so the data row appears).
 */
internal val previewBase29 = MobileOnboardingEligiblePlanInfo(
    id = "BOYO0029",
    name = "ACME 29",
    price = MobileOnboardingEligiblePlanInfo.PlanPrice(
        price = Price(29.00, "EUR", PriceType.Recurrent),
        discount = MobileOnboardingEligiblePlanInfo.PlanPrice.Discount(
            price = Price(25.00, "EUR", PriceType.Recurrent),
            promoLabels = listOf("app deal: 4 euros discount", "nice promo", "dikke korting"),
            durationLabel = "for 1 year",
        ),
        exclVat = false
    ),
    characteristics = listOf(
        EligiblePlanCharacteristic(
            title = "data",
            amount = Amount(
                type = AmountType.Exact,
                minValue = null,
                maxValue = null,
                exactValue = 4,
                unit = AmountUnit.GB,
            ),
            exceedingRate = null,
            type = DetailType.Data,
        )
    ),
)
