package co.selrania.base.mobileonboarding.topup.amount

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.core.util.decapitalizeIfNeeded
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.formatting.format
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.mobileonboarding.MOFlowStep
import co.selrania.base.mobileonboarding.getStepIndicatorDataForStep
import co.selrania.base.mobileonboarding.core.ui.MOTopAppBar
import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import co.selrania.base.mobileonboarding.topup.MOTopUpViewModel
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.gridItems
import co.selrania.base.ui.compose.util.shimmer
import co.selrania.base.usage.overview.visualisations.toString
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.viewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TopUpAmountSelection(
    msisdn: String,
    onAmountConfirmed: (EligibleTopUpAmount) -> Unit,
    onSkipClick: () -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // The view model receives the msisdn as a Koin parameter, and the public overload reads its
    // amount state from it.
    val viewModel by viewModel<MOTopUpViewModel>(parameters = { parametersOf(msisdn) })
    val firstTopUpViewModel by viewModel<FirstTopUpPromoViewModel>()
    val firstTopUpPromo by firstTopUpViewModel.firstTopUpPromo.collectAsState()
    val topUpAmountState = viewModel.topUpAmountState

    TopUpAmountSelection(
        topUpAmountState,
        firstTopUpPromo,
        onAmountConfirmed,
        onSkipClick,
        navigateUp,
        openFaq
    )
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopUpAmountSelection(
    state: GenericState<List<EligibleTopUpAmount>>,
    firstTopUpPromo: FirstTopUpPromoData?,
    onAmountConfirmed: (EligibleTopUpAmount) -> Unit,
    onSkipClick: () -> Unit,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
) {
    // Koin is not queried in inspection mode (previews), so analytics is null there, and every
    // tracking call uses ?. so previews simply skip tracking.
    val analytics = if (!LocalInspectionMode.current) get<MyBaseAnalytics>() else null
    // Keyed on Unit, so the screen event is tracked once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analytics?.trackMoChooseStartingAmount()
    }

    // Stays null until the first amount tap and keeps the last tapped amount afterwards, including
    // after the sheet is dismissed.
    val selectedTopUpAmount = remember {
        mutableStateOf<EligibleTopUpAmount?>(null)
    }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Enabled only while the sheet is visible, so Back first hides the sheet and only then leaves
    // the screen.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }
    // While nothing is selected the sheet still gets a 1dp spacer, so its content is never empty
    // while it stays hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            selectedTopUpAmount.value?.let { selectedAmountValue ->
                TopUpConfirmationBottomSheetContent(
                    amount = selectedAmountValue,
                    onConfirmClick = {
                        scope.launch { sheetState.hide() }
                        onAmountConfirmed(selectedAmountValue)
                        analytics?.trackMoChooseStartingAmount()
                    }
                )
            } ?: Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
            )
        },
        sheetState = sheetState
    ) {
        TopUpAmountSelectionContent(
            state = state,
            firstTopUpPromo = firstTopUpPromo,
            navigateUp = navigateUp,
            openFaq = openFaq,
            onAmountClick = { topUpAmount ->
                selectedTopUpAmount.value = topUpAmount
                scope.launch { sheetState.show() }
            },
            onSkipClick = {
                analytics?.trackMoChooseStartingAmountLater(MyBaseAnalytics.MoChooseStartingAmountLaterDigitaldataEventEventinfoEventstatus.SUCCESS)
                onSkipClick()
            }
        )
    }
}


@Composable
private fun TopUpAmountSelectionContent(
    state: GenericState<List<EligibleTopUpAmount>>,
    firstTopUpPromo: FirstTopUpPromoData?,
    navigateUp: () -> Unit,
    openFaq: () -> Unit,
    onAmountClick: (EligibleTopUpAmount) -> Unit,
    onSkipClick: () -> Unit,
) {
    // The same scroll state drives the top bar, the list and the button column, so they all react
    // to one scroll position.
    val listState = rememberLazyListState()
    Scaffold(
        topBar = {
            MOTopAppBar(
                listState = listState,
                openFaq = openFaq,
                navigateUp = navigateUp,
                stepIndicatorData = MOFlowStep.getStepIndicatorDataForStep(MOFlowStep.TopUp)
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight gives the list all the height the skip button does not use, so the button
            // stays pinned at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState
            ) {
                // While the state holds no value, the grid is empty and only the bonus info item
                // is shown.
                topUpAmountGrid((state as? GenericState.Success)?.value.orEmpty(), onAmountClick)
                item {
                    TopUpBonusInfo(firstTopUpPromo)
                }
            }

            ButtonColumn(listState) {
                TextButton(
                    onClick = onSkipClick,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(co.selrania.base.R.string.mobileonboarding_payment_topup_skip))
                }
            }
        }
    }
}


private fun LazyListScope.topUpAmountGrid(
    data: List<EligibleTopUpAmount>,
    onAmountClick: (EligibleTopUpAmount) -> Unit
) {
    // Two columns with 16dp spacing, padded per row by topUpAmountGridPadding.
    gridItems(
        data,
        2,
        topUpAmountGridPadding,
        Arrangement.spacedBy(16.dp)
    ) { amount ->
        TopUpAmountCard(
            amount = amount,
            onClick = { onAmountClick(amount) }
        )
    }
}

@Composable
private fun TopUpBonusInfo(
    firstTopUpPromo: FirstTopUpPromoData?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(id = co.selrania.base.R.drawable.ico_24_gift),
            contentDescription = "gift",
            tint = MaterialTheme.colors.primary
        )
        // Text inside this block defaults to the secondary text colour and body2, and the titles
        // only override the weight to bold.
        CompositionLocalProvider(
            LocalContentColor provides MyBaseTheme.colors.textColorSecondary,
            LocalTextStyle provides MaterialTheme.typography.body2
        ) {

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This promo is always shown, whatever firstTopUpPromo holds. The fixed 10.0 is
                // formatted with minFractionDigits = 0, so a whole amount need not show
                // trailing decimals.
                Text(
                    text = stringResource(co.selrania.base.R.string.mobileonboarding_payment_topup_promo_freeminandsms_title)
                        .replace("{{amount}}", 10.0.formatAsCurrency(minFractionDigits = 0)),
                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = stringResource(co.selrania.base.R.string.mobileonboarding_payment_topup_promo_freeminandsms_body),
                )
            }

            // The first top-up promo block appears only when promo data is present and reports
            // itself as eligible.
            firstTopUpPromo?.takeIf { it.isEligible }?.let {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(co.selrania.base.R.string.mobileonboarding_payment_topup_promo_first_title)
                            .replace(
                                "{{minimumTopupAmount}}",
                                it.minTopUpAmount.formatAsCurrency(minFractionDigits = 0)
                            ),
                        style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        stringResource(co.selrania.base.R.string.mobileonboarding_payment_topup_promo_first_body)
                            .replace("{{additionalValue}}", it.dataVolume.format(0)),
                    )
                }
            }
        }
    }

}

/**
 * Shows two full rows plus a row with a single shimmer cell, five cells in all. The transparent
 * box keeps that last cell at half width.
 */
@Composable
internal fun SkeletonTopUpAmountGrid(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(2) {
            Row(
                modifier = Modifier.height(80.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Box(modifier = Modifier.weight(1f).fillMaxSize().shimmer())
                Box(modifier = Modifier.weight(1f).fillMaxSize().shimmer())
            }
        }
        Row(
            modifier = Modifier.height(80.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(modifier = Modifier.weight(1f).fillMaxSize().shimmer())
            Box(modifier = Modifier.weight(1f).fillMaxSize().background(Color.Transparent))
        }
    }

}


@Composable
private fun TopUpConfirmationBottomSheetContent(
    amount: EligibleTopUpAmount,
    onConfirmClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MyBaseContentPadding.horizontal)
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = co.selrania.base.R.drawable.ico_24_topup),
                contentDescription = "topup",
                modifier = Modifier.padding(end = 12.dp),
                tint = MaterialTheme.colors.primary
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(co.selrania.base.R.string.mobileonboarding_payment_topupconfirmation_title)
                        .replace("{{amount}}", amount.amount.formatAsCurrency()),
                    style = MaterialTheme.typography.h5,
                    modifier = Modifier.padding(bottom = 4.dp)
                )
                // Without bonuses a single "no bonus" text is shown. Otherwise a bonus tag appears
                // above one line per bonus.
                if (amount.bonusAmounts.isEmpty()) {
                    Text(
                        text = stringResource(co.selrania.base.R.string.topup_amount_nobonus)
                    )
                } else {
                    Tag(
                        text = stringResource(co.selrania.base.R.string.core_tag_bonus),
                        type = TagType.INFORMATION,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                    )
                    val context = LocalContext.current
                    val bonusStringList = amount.getBonusStringList(context)
                    Text(
                        text = bonusStringList.joinToString("\n") { it }
                    )
                }
            }
        }

        PrimaryButton(
            onClick = onConfirmClick,
            modifier = Modifier
                .padding(top = 18.dp, bottom = 8.dp)
                .padding(horizontal = MyBaseContentPadding.horizontal)
        ) {
            Text(stringResource(co.selrania.base.R.string.mobileonboarding_payment_topupconfirmation_cta))
        }
    }
}

/**
 * Builds one display line per bonus, in the same order as bonusAmounts. An empty list yields an
 * empty result.
 */
private fun EligibleTopUpAmount.getBonusStringList(context: Context): List<String> {
    return bonusAmounts.map { bonus ->
        val text = StringBuilder()
        // Unlimited bonuses show the "unlimited" text followed by the label, or by the unit when
        // the label is null or blank. No numeric amount is shown.
        if (bonus.amount.isUnlimited) {
            text.append(context.getString(co.selrania.base.R.string.usage_unlimited))
            text.append(" ")
            if (!bonus.label.isNullOrBlank()) {
                text.append(bonus.label!!.decapitalizeIfNeeded())
            } else {
                text.append(bonus.amount.unit.toString(context))
            }
        } else {
            // A missing promo counts as 0, so the shown total is the base amount plus the promo.
            // For example, base 5 and promo 2 display as 7, followed by the promo suffix for 2.
            val promoAmount = bonus.promoAmount?.amount ?: 0.0
            val bonusAmountTotal = bonus.amount.amount + promoAmount
            var showUnit = true

            // If amount unit is mentioned in label, don't show it to ensure proper grammar
            val amountUnitString = bonus.amount.unit.toString(
                context,
                amount.amount.toInt()
            )
            // The comparison ignores case. A null label gives false here, so the unit stays shown.
            if (bonus.label?.contains(
                    amountUnitString,
                    ignoreCase = true
                ) == true
            ) {
                showUnit = false
            }
            // A copy carrying the summed total is formatted, so the displayed number includes the
            // promo while the original bonus is left unchanged.
            text.append(
                bonus.amount.copy(amount = bonusAmountTotal).toString(
                    context,
                    showUnit,
                    true
                )
            )
            if (!bonus.label.isNullOrBlank()) {
                text.append(" ")
                text.append(bonus.label!!.decapitalizeIfNeeded())
            }
            // The promo suffix is appended only when a promo adds a positive amount.
            if (promoAmount > 0.0) {
                val promoString =
                    context.getString(co.selrania.base.R.string.topup_overview_actionsheet_topup_promo_first_label)
                        .replace(
                            "{{additionalValue}}",
                            promoAmount.format(0, 1)
                        )
                text.append(
                    " $promoString"
                )
            }
        }
        text.toString()
    }
}

@Preview
@Composable
private fun PreviewTopUpAmountSelection() {
    MyBaseTheme {
        TopUpAmountSelection("", {}, {}, {}, {})
    }
}

@Preview
@Composable
private fun PreviewSkeletonTopUpAmountGrid() {
    MyBaseTheme {
        SkeletonTopUpAmountGrid()
    }
}

@Preview
@Composable
fun PreviewTopUpBonusBottomSheet() {
    MyBaseTheme {
        TopUpConfirmationBottomSheetContent(EligibleTopUpAmount(Price(10.0, "EUR", PriceType.OneTime), null, emptyList()), {})
    }
}
