/*
 * Renders the screen shown once a SIM activation is confirmed. The public entry point resets the
 * step indicator, collects the first top-up promo from a Koin view model and hands both to a
 * stateless overload, which previews can call directly. That overload builds a scrollable column:
 * a greeting, an optional voucher notice, an optional new-number block and a list of numbered next
 * steps chosen from SimActivationConfirmationData. Below the column sits a bottom section in the
 * inverted theme that shares the column's scroll state. getCtaText picks the call-to-action label
 * using the same customer and top-up checks that decide which steps are listed.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.replaceIfNotNull
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.esim.swap.SimType
import co.selrania.base.formatting.format
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.mobileonboarding.topup.FirstTopUpPromoViewModel
import co.selrania.base.ui.compose.components.list.NumberedStepModel
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewList
import co.selrania.base.ui.compose.components.list.NumberedStepOverviewStyle
import co.selrania.base.ui.compose.components.text.HeaderText
import co.selrania.base.ui.compose.components.topbar.StepIndicatorState
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.spannedResource
import com.jakewharton.threetenabp.AndroidThreeTen
import org.koin.androidx.compose.viewModel
import org.koin.core.context.GlobalContext
import org.threeten.bp.ZonedDateTime

/**
 * Stateful entry point. Each emission of the view model's promo flow recomposes the screen, so the
 * top-up step can change from its no-promo to its promo wording while the screen is visible.
 */
@Composable
fun SimActivationConfirmation(
    data: SimActivationConfirmationData,
    onContinueClick: () -> Unit
) {
    // Keyed on Unit, so the shared step indicator is reset once when this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { StepIndicatorState.reset() }

    val promoViewModel: FirstTopUpPromoViewModel by viewModel()
    val promo by promoViewModel.firstTopUpPromo.collectAsState()

    SimActivationConfirmation(
        data = data,
        promo = promo,
        onContinueClick = onContinueClick
    )
}

/**
 * Stateless overload. Because promo defaults to null, callers and previews without a view model
 * get the no-promo wording.
 */
@Composable
fun SimActivationConfirmation(
    data: SimActivationConfirmationData,
    promo: FirstTopUpPromoData? = null,
    onContinueClick: () -> Unit
) {
    // Back press acts like the continue action
    BackHandler { onContinueClick() }

    // The same scroll state drives the column below and is passed to the bottom content, so both
    // see one scroll position.
    val scrollState = rememberScrollState()

    // In inspection mode (previews) analytics stays null, so Koin's global context is never
    // queried and no event is tracked. Elsewhere, the instance is resolved once and remembered.
    val analytics = if (!LocalInspectionMode.current) {
        val rootScope = GlobalContext.get().scopeRegistry.rootScope
        remember { rootScope.get<MyBaseAnalytics>() }
    } else null

    // Keyed on Unit, so the congratulations event fires once per entry into composition. A later
    // change to data does not send it again.
    LaunchedEffect(Unit) {
        analytics?.trackMoCongrats(data.toAnalyticsIntent())
    }

    Surface(color = MaterialTheme.colors.primary) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1f lets this column take the height left after the bottom content, so only
            // this part scrolls.
            Column(
                modifier = Modifier
                    .weight(
                        weight = 1f,
                    )
                    .verticalScroll(scrollState)
                    .padding(bottom = 24.dp)
            ) {
                HeaderText(
                    firstName = data.firstName,
                    simType = data.simType,
                    modifier = Modifier
                        .padding(top = 32.dp)
                )

                if (data.flowType.isGreyChannel) {
                    StartVoucherInfo(
                        modifier = Modifier
                            .padding(top = 32.dp)
                    )
                }

                // Shown only for new-number orders with a non-blank number. The isNullOrBlank
                // check also lets newNumber be passed where a non-null String is required.
                if (data.orderType == OrderType.NewNumber && !data.newNumber.isNullOrBlank()) {
                    NewNumberInfo(
                        newNumber = data.newNumber,
                        modifier = Modifier
                            .padding(top = 32.dp)
                    )
                }

                NumberedStepOverviewList(
                    data,
                    promo
                )
            }

            MyBaseInvertedTheme {
                SimActivationConfirmationScrollContent(
                    scrollState = scrollState,
                    onContinueClick = onContinueClick,
                    analytics = analytics,
                    data = data,
                    promo = promo
                ).Content()
            }
        }
    }
}

/**
 * Picks one of four titles from SIM type and whether a usable first name exists. It then
 * substitutes firstName for the {{name}} placeholder through replaceIfNotNull.
 */
@Composable
private fun HeaderText(
    firstName: String?,
    simType: SimType,
    modifier: Modifier = Modifier
) {
    val horizontalPadding = MyBaseContentPadding.horizontal

    val text = when (simType) {
        SimType.PHYSICAL -> when (firstName.isNullOrBlank()) {
            false -> stringResource(R.string.mobileonboarding_activationconfirmation_title)
            true -> stringResource(R.string.mobileonboarding_activationconfirmation_title_noname)
        }

        SimType.ESIM -> when (firstName.isNullOrBlank()) {
            false -> stringResource(R.string.mobileonboarding_activationconfirmation_title_esim)
            true -> stringResource(R.string.mobileonboarding_activationconfirmation_title_esim_noname)
        }
    }.replaceIfNotNull(
        "{{name}}",
        firstName
    )

    HeaderText(
        title = text,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    )
}

/**
 * The body date is computed with ZonedDateTime.now() on each recomposition. The date shown is
 * therefore always 30 days after the moment of rendering, not after activation.
 */
@Composable
private fun StartVoucherInfo(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(
                horizontal = MyBaseContentPadding.horizontal
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The amount is formatted as currency with no minimum fraction digits. The same variable
        // is reused for the body text below.
        var text = stringResource(R.string.mobileonboarding_activationconfirmation_startvoucher_subtitle)
            .replace(
                oldValue = "{{amount}}",
                newValue = 15f.formatAsCurrency(minFractionDigits = 0)
            )
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    bottom = 8.dp
                ),
            style = MaterialTheme.typography.h4
        )

        text = stringResource(R.string.mobileonboarding_activationconfirmation_startvoucher_body)
            .replace(
                oldValue = "{{date}}",
                newValue = DateTimeFormatUtil.formatDate(
                    LocalContext.current,
                    ZonedDateTime.now()
                        .plusDays(30)
                )
            )
        Text(
            text = text,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
private fun NewNumberInfo(
    newNumber: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyed on newNumber, so national formatting runs again only when the number changes. The
    // captured context is not part of the key.
    val localNumber = remember(newNumber) {
        MsisdnUtil(context)
            .formatNational(newNumber)
    }

    Column(
        modifier = modifier
            .padding(
                horizontal = MyBaseContentPadding.horizontal
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.mobileonboarding_activationconfirmation_newnumber_label),
            modifier = Modifier
                .padding(
                    bottom = 4.dp
                ),
            style = MaterialTheme.typography.h4
        )

        Text(
            text = localNumber,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Builds the step list on every recomposition, in a fixed order. Example: a physical SIM port-in
 * for an active postpaid customer gives networkDrop, newSim, done. An eSIM new-number order for a
 * new prepaid customer who has not topped up gives createAccount, topUp, manageESim, done. The
 * list is never empty, because each SIM type adds either newSim or manageESim.
 */
@Composable
private fun NumberedStepOverviewList(
    data: SimActivationConfirmationData,
    promo: FirstTopUpPromoData?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Used only as the top padding of the subtitle.
        val yPadding = 32.dp
        Text(
            text = stringResource(R.string.mobileonboarding_activationconfirmation_subtitle),
            modifier = Modifier
                .padding(
                    horizontal = MyBaseContentPadding.horizontal
                )
                .padding(
                    top = yPadding
                ),
            style = MaterialTheme.typography.h4
        )

        val steps: List<NumberedStepModel> = mutableListOf<NumberedStepModel>().apply {
            if (data.orderType == OrderType.PortIn) {
                add(NumberedStepModel.networkDrop())
            }

            if (data.simType == SimType.PHYSICAL) {
                add(NumberedStepModel.newSim())
            }

            if (!data.isActiveCustomer) {
                add(NumberedStepModel.createAccount())
            }

            // Only prepaid customers who have not topped up see this step. A promo changes its
            // wording but never decides whether the step appears.
            if (data.productCategory == ProductCategory.PREPAID && !data.hasToppedUp) {
                add(NumberedStepModel.topUp(promo))
            }

            if (data.simType == SimType.ESIM && data.orderType == OrderType.PortIn) {
                add(NumberedStepModel.removeSim())
            }

            if (data.simType == SimType.ESIM) {
                add(NumberedStepModel.manageESim())
            }

            // && binds tighter than ||. The step is added for an active customer with nothing left
            // to top up, or for any eSIM new-number order. For example, a new physical-SIM
            // customer gets no done step.
            if (data.isActiveCustomer && (data.productCategory != ProductCategory.PREPAID || data.hasToppedUp) ||
                (data.simType == SimType.ESIM && data.orderType == OrderType.NewNumber)
            ) {
                add(NumberedStepModel.done(data.simType))
            }
        }

        NumberedStepOverviewList(
            steps,
            NumberedStepOverviewStyle.Dark
        )
    }
}

/**
 * Steps are built with positional arguments: title, body and two optional slots. This step fills
 * neither slot.
 */
@Composable
private fun NumberedStepModel.Companion.networkDrop(): NumberedStepModel {
    return NumberedStepModel(
        stringResource(R.string.mobileonboarding_activationconfirmation_step_networkdrop_title),
        stringResource(R.string.mobileonboarding_activationconfirmation_step_networkdrop_body),
        null,
        null
    )
}

/**
 * Unlike networkDrop, this step fills the first optional slot with a shared composable.
 */
@Composable
private fun NumberedStepModel.Companion.newSim(): NumberedStepModel {
    return NumberedStepModel(
        stringResource(R.string.mobileonboarding_activationconfirmation_step_newsim_title),
        stringResource(R.string.mobileonboarding_activationconfirmation_step_newsim_body),
        ComposableSingletonsSimActivationConfirmationKt.`lambda-1`,
        null
    )
}

@Composable
private fun NumberedStepModel.Companion.createAccount(): NumberedStepModel {
    return NumberedStepModel(
        stringResource(R.string.mobileonboarding_activationconfirmation_step_createaccount_title),
        stringResource(R.string.mobileonboarding_activationconfirmation_step_createaccount_body),
        null,
        null
    )
}

/**
 * Both the body text and the second optional slot depend on promo. With a promo, the data volume
 * is formatted with no decimals and the minimum top-up is formatted as currency with no minimum
 * fraction digits. Without a promo, the plain body is used and the slot stays null.
 */
@Composable
private fun NumberedStepModel.Companion.topUp(promo: FirstTopUpPromoData?): NumberedStepModel {
    return NumberedStepModel(
        stringResource(R.string.mobileonboarding_activationconfirmation_step_topup_title),
        when (promo) {
            null -> stringResource(R.string.mobileonboarding_activationconfirmation_step_topup_body_withoutpromo)
            else -> stringResource(R.string.mobileonboarding_activationconfirmation_step_topup_body_withpromo)
                .replace(
                    oldValue = "{{additionalValue}}",
                    newValue = promo.dataVolume.format(0)
                )
                .replace(
                    oldValue = "{{minimumTopupAmount}}",
                    newValue = promo.minTopUpAmount.formatAsCurrency(minFractionDigits = 0)
                )
        },
        null,
        when (promo) {
            null -> null
            else -> ComposableSingletonsSimActivationConfirmationKt.`lambda-2`
        }
    )
}

@Composable
private fun NumberedStepModel.Companion.removeSim(): NumberedStepModel {
    return NumberedStepModel(
        stringResource(R.string.mobileonboarding_activationconfirmation_step_removeoldsimcard_title),
        stringResource(R.string.mobileonboarding_activationconfirmation_step_removeoldsimcard_body),
        ComposableSingletonsSimActivationConfirmationKt.`lambda-3`,
        null
    )
}

/**
 * The body comes from spannedResource, not stringResource, so this step alone can carry formatted
 * text.
 */
@Composable
private fun NumberedStepModel.Companion.manageESim(): NumberedStepModel {
    return NumberedStepModel(
        stringResource(R.string.mobileonboarding_activationconfirmation_step_manageesim_title),
        spannedResource(R.string.mobileonboarding_activationconfirmation_step_manageesim_body_android),
        null,
        null
    )
}

/**
 * The title is shared by both SIM types. The when expression lists both SimType values and has no
 * else branch, so only the body string varies.
 */
@Composable
private fun NumberedStepModel.Companion.done(type: SimType): NumberedStepModel {
    val header = stringResource(R.string.mobileonboarding_activationconfirmation_step_done_title)
    val body = stringResource(
        when (type) {
            SimType.PHYSICAL -> R.string.mobileonboarding_activationconfirmation_step_done_body
            SimType.ESIM -> R.string.mobileonboarding_activationconfirmation_step_done_esim_body
        }
    )

    return NumberedStepModel(header, body, null, null)
}

/**
 * Checks run in priority order. A customer who is not active always gets the login label, even if
 * prepaid and not topped up. Example: an active prepaid customer who has not topped up, with
 * withPromoText true, gets cta_topup_withpromo. Everyone else gets the explore label. These
 * branches match the createAccount and topUp conditions in the step list.
 */
@Composable
fun SimActivationConfirmationData.getCtaText(
    withPromoText: Boolean
): String {
    return stringResource(
        when {
            !isActiveCustomer -> R.string.mobileonboarding_activationconfirmation_cta_login
            productCategory == ProductCategory.PREPAID && !hasToppedUp -> when (withPromoText) {
                true -> R.string.mobileonboarding_activationconfirmation_cta_topup_withpromo
                false -> R.string.mobileonboarding_activationconfirmation_cta_topup_withoutpromo
            }

            else -> R.string.mobileonboarding_activationconfirmation_cta_explore
        }
    )
}

/**
 * Maps the flow type to one of two analytics intents: the grey-channel value when isGreyChannel is
 * true, and the e-sales value in every other case.
 */
private fun SimActivationConfirmationData.toAnalyticsIntent(): MyBaseAnalytics.MoCongratsIntent {
    return when (flowType.isGreyChannel) {
        true -> MyBaseAnalytics.MoCongratsIntent.MYBASEAPP_MO_GREY_CHANNEL
        false -> MyBaseAnalytics.MoCongratsIntent.MYBASEAPP_MO_ESALES
    }
}

/**
 * Each preview loads ThreeTen time-zone data before rendering. StartVoucherInfo calls
 * ZonedDateTime.now(), which needs that data. The content of each preview comes from a shared
 * composable.
 */
@Preview
@Composable
private fun PreviewActivationConfirmation0() {
    AndroidThreeTen.init(LocalContext.current)
    MyBaseTheme {
        ComposableSingletonsSimActivationConfirmationKt.`lambda-4`()
    }
}

@Preview
@Composable
private fun PreviewActivationConfirmation1() {
    AndroidThreeTen.init(LocalContext.current)
    MyBaseTheme {
        ComposableSingletonsSimActivationConfirmationKt.`lambda-5`()
    }
}

@Preview
@Composable
private fun PreviewActivationConfirmation2() {
    AndroidThreeTen.init(LocalContext.current)
    MyBaseTheme {
        ComposableSingletonsSimActivationConfirmationKt.`lambda-6`()
    }
}

@Preview
@Composable
private fun PreviewActivationConfirmation3() {
    AndroidThreeTen.init(LocalContext.current)
    MyBaseTheme {
        ComposableSingletonsSimActivationConfirmationKt.`lambda-7`()
    }
}
