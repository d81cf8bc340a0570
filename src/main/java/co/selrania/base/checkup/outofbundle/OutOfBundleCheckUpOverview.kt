/*
 * Shows the summary step of the out-of-bundle limit checkup. An outer composable reads the data
 * holder, tracks the page view and flattens the data into OutOfBundleCheckUpOverviewData for an
 * inner composable. The inner composable watches the view model's update state to show a loading
 * dialog, close the flow and post a success or error bottom alert. It also lays out the top bar,
 * the content and an unsaved-changes dialog. The list-item helpers choose string resources from
 * the current limit, the new limit and the update flag, with isZeroLimitAlreadySet checked first,
 * then fill {{...}} placeholders and draw each text beside a checkmark icon.
 */
package co.selrania.base.checkup.outofbundle

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.text.toSpanned
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.checkup.outofbundle.common.CheckUpTopAppBar
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedItem
import co.selrania.base.checkup.outofbundle.common.dialog.OutOfBundleCheckupUnsavedChangesDialog
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.postBottomAlert
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.replaceAll
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.compose.components.loading.LoadingDialog
import co.selrania.base.ui.compose.components.loading.LoadingDialogModel
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.inject

@Composable
fun OutOfBundleCheckUpOverview(
    dataHolder: OutOfBundleCheckUpDataHolder,
    onLimitChanged: () -> Unit,
    onChangeLimitClick: () -> Unit,
    onUpClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The holder's checkup data must be filled in before this screen is composed; otherwise the
    // screen fails at once with an exception.
    val oobCheckupData = dataHolder.outOfBundleCheckupData
        ?: throw IllegalStateException("oobCheckupData should not be null at this point")

    val analytics by inject<MyBaseAnalytics>()
    // Keyed on Unit, so the page view is tracked once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackGeneralCheckupOverviewpage()
    }

    // Name, current limit and plan price come from the fetched checkup data, while the new limit
    // and the update flag come from the holder itself. A change-limit click is tracked with
    // SUCCESS before it is passed on.
    OutOfBundleCheckUpOverview(
        data = OutOfBundleCheckUpOverviewData(
            name = oobCheckupData.firstName,
            currentLimit = oobCheckupData.outOfBundleState.currentLimit,
            newLimit = dataHolder.newLimit,
            planPrice = oobCheckupData.bundlePrice.amount,
            didUpdate = dataHolder.didUpdateLimit,
        ),
        onLimitChanged = onLimitChanged,
        onChangeLimitClick = {
            analytics.trackGeneralCheckupOverviewpageChangelimitClicked(
                MyBaseAnalytics.GeneralCheckupOverviewpageChangelimitClickedDigitaldataEventEventinfoEventstatus.SUCCESS,
            )
            onChangeLimitClick()
        },
        onUpClick = onUpClick,
        onCloseClick = onCloseClick,
    )
}

/**
 * The view model defaults to the one Koin provides. Callers and previews can still pass their own.
 */
@Composable
fun OutOfBundleCheckUpOverview(
    data: OutOfBundleCheckUpOverviewData,
    onLimitChanged: () -> Unit,
    onChangeLimitClick: () -> Unit,
    onUpClick: () -> Unit,
    onCloseClick: () -> Unit,
    viewModel: OutOfBundleCheckUpViewModel = getViewModel(),
) {
    val alertManager: AlertManager by inject()
    val analytics by inject<MyBaseAnalytics>()
    val updateState = viewModel.updateLimitState
    val context = LocalContext.current

    // This branch runs in an effect keyed on the state, so its callbacks and alert run once for
    // each new Success or Error state.
    LaunchedEffect(updateState) {
    when (updateState) {
        is GenericState.Success -> {
            // On success the screen closes first and then reports the change. A null value in the
            // state picks the disabled body, while a value such as 50 replaces {{value}} in the
            // enabled body with MyBaseNumberFormat.formatAmount(50).
            onCloseClick()
            onLimitChanged()
            alertManager.postBottomAlert(
                model = AlertModel(
                    title = Text.fromStringRes(R.string.budget_capping_update_success_title),
                    body = updateState.value?.let { value ->
                        context.getString(R.string.budget_capping_enabled_update_success_body)
                            .replace("{{value}}", MyBaseNumberFormat.formatAmount(value))
                            .toText()
                    } ?: Text.fromStringRes(R.string.budget_capping_disabled_update_success_body),
                    type = AlertType.SUCCESS
                ),
                Alert.Type.Other,
            )
        }

        is GenericState.Error -> {
            // On error only onCloseClick runs, not onLimitChanged. Title and body come straight
            // from the state's message.
            onCloseClick()
            alertManager.postBottomAlert(
                model = AlertModel(
                    title = updateState.message.title,
                    body = updateState.message.body,
                    type = AlertType.ERROR
                ),
                Alert.Type.Other,
            )
        }

        else -> Unit
    }
    }

    // The loading dialog stays in composition only while the state is Loading. It goes away as
    // soon as the state becomes Success or Error.
    if (updateState is GenericState.Loading) {
        LoadingDialog(
            LoadingDialogModel(
                title = R.string.budget_capping_update_loading_title,
                body = R.string.budget_capping_update_loading_body
            )
        )
    }

    val scrollState = rememberScrollState()
    // The composition loads from the raw resource and may not be ready on the first frames; it is
    // handed to the content as it currently stands.
    val animCheckmark by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.animated_outlined_checkmark),
    )

    // Held with remember, so the flag survives recomposition but is reset when the composable
    // leaves composition or the activity is recreated.
    var showUnsavedChangesDialog by remember { mutableStateOf(false) }

    // Disabled while the dialog is shown, so back reaches the dialog's own dismiss. Otherwise
    // back shows the dialog, like the close button.
    BackHandler(enabled = !showUnsavedChangesDialog) {
        showUnsavedChangesDialog = true
    }
    // The top bar's close button only opens the unsaved-changes dialog. For example, with
    // currentLimit 0, didUpdate false and newLimit null, onUpClick is replaced by null.
    Scaffold(
        topBar = {
            CheckUpTopAppBar(
                scrollState = scrollState,
                onUpClick = if (data.isZeroLimitAlreadySet()) null else onUpClick,
                onCloseClick = { showUnsavedChangesDialog = true },
            )
        },
        content = { contentPadding ->
            Surface(
                modifier = Modifier.padding(contentPadding),
                color = MaterialTheme.colors.primary,
            ) {
                // Finishing from the content calls onCloseClick directly and skips the
                // unsaved-changes dialog.
                OutOfBundleCheckUpOverviewContent(
                    scrollState = scrollState,
                    data = data,
                    animCheckmark = animCheckmark,
                    onChangeLimitClick = onChangeLimitClick,
                    onFinishClick = onCloseClick,
                    model = viewModel,
                    analytics = analytics,
                )
            }
        }
    )
    // Continue hides the dialog and keeps the user on the screen, while dismiss leaves through
    // onCloseClick.
    if (showUnsavedChangesDialog) {
        OutOfBundleCheckupUnsavedChangesDialog(
            onContinueClick = { showUnsavedChangesDialog = false },
            onDismissClick = onCloseClick
        )
    }
}

/**
 * The zero-limit case is checked before the name, so it wins even when a name is present. Both
 * placeholders are always replaced: a null name becomes an empty string, and currentLimit 10
 * becomes 10.0 formatted as currency.
 */
@Composable
internal fun getHeadline(data: OutOfBundleCheckUpOverviewData) =
    stringResource(
        when {
            data.isZeroLimitAlreadySet() -> {
                R.string.checkup_outofbundle_overview_initial_0_limit_title
            }

            !data.name.isNullOrBlank() -> R.string.checkup_outofbundle_overview_title
            else -> R.string.checkup_outofbundle_overview_title_noname
        }
    ).replace("{{name}}", data.name ?: "")
        .replace("{{limit}}", data.currentLimit?.toDouble()?.formatAsCurrency() ?: "")

@Composable
internal fun LimitListItem(data: OutOfBundleCheckUpOverviewData) {
    // getText keeps any styling in the resource, which the String from stringResource in
    // getHeadline would drop. A newLimit of 0 takes the new-limit text with {{amount}} set to 0
    // formatted as currency, while null takes the no-limit text.
    val limitItemTitle = SpannableStringBuilder()
        .append(
            LocalContext.current.getText(
                when {
                    data.isZeroLimitAlreadySet() -> {
                        R.string.checkup_outofbundle_overview_initial_0_limit_set_limit
                    }

                    data.newLimit == null -> R.string.checkup_outofbundle_overview_no_limit

                    else -> R.string.checkup_outofbundle_overview_new_limit_set_limit
                }
            )
        )
        .replaceAll(
            "{{amount}}",
            data.newLimit?.toDouble()?.formatAsCurrency() ?: ""
        )
        .replaceAll(
            "{{limit}}",
            data.currentLimit?.toDouble()?.formatAsCurrency() ?: ""
        )

    CheckmarkListItem(limitItemTitle.toSpanned())
}

@Composable
internal fun PerksListItem(data: OutOfBundleCheckUpOverviewData) {
    // The cases are checked in order: zero limit already set, no new limit, a new limit of exactly
    // 0, and then any other new limit.
    val perkId = when {
        data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_overview_initial_0_limit_perks

        data.newLimit == null -> R.string.checkup_outofbundle_overview_no_limit_perks

        data.newLimit == 0 -> R.string.checkup_outofbundle_overview_new_limit_0_perks

        else -> R.string.checkup_outofbundle_overview_new_limit_X_perks
    }
    CheckmarkListItem(
        spanned = LocalContext.current.getText(perkId).toSpanned(),
    )
}

@Composable
internal fun BillListItem(data: OutOfBundleCheckUpOverviewData) {
    // The condition newLimit != 0 is also true for null, so a null new limit outside the
    // zero-limit case takes the X bill text with {{limitAmount}} empty. The total treats a null
    // limit as 0, so planPrice 2000.0 with newLimit 123 gives a total of 2123.0, and with null
    // gives 2000.0.
    val billItemTitle = SpannableStringBuilder()
        .append(
            LocalContext.current.getText(
                when {
                    data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_overview_initial_0_limit_bill

                    data.newLimit != 0 -> R.string.checkup_outofbundle_overview_new_limit_X_bill

                    else -> R.string.checkup_outofbundle_overview_new_limit_0_bill
                }
            )
        )
        .replaceAll(
            "{{totalAmount}}",
            (data.planPrice + (data.newLimit ?: 0)).formatAsCurrency()
        )
        .replaceAll("{{planAmount}}", data.planPrice.formatAsCurrency())
        .replaceAll(
            "{{limitAmount}}",
            data.newLimit?.toDouble()?.formatAsCurrency() ?: ""
        )
    CheckmarkListItem(spanned = billItemTitle.toSpanned())
}

@Composable
internal fun SetLimitLaterListItem() {
    // Fixed text that does not depend on the data.
    CheckmarkListItem(
        spanned = stringResource(id = R.string.checkup_outofbundle_overview_no_limit_change)
            .toSpanned(),
    )
}

@Composable
internal fun NotificationListItem(limit: Int?) {
    // Only null picks the no-limit text; 0 takes the X text with {{amount}} set to 0 formatted as
    // currency.
    CheckmarkListItem(
        spanned = SpannableStringBuilder()
            .append(
                LocalContext.current.getText(
                    when (limit) {
                        null -> R.string.checkup_outofbundle_overview_no_limit_notification

                        else -> R.string.checkup_outofbundle_overview_new_limit_X_notification
                    }
                )
            )
            .replaceAll("{{amount}}", limit?.toDouble()?.formatAsCurrency() ?: "")
            .toSpanned()
    )
}

@Composable
private fun CheckmarkListItem(
    spanned: Spanned,
    modifier: Modifier = Modifier,
) {
    // Top alignment and an 8dp gap keep the first line of text, even when it wraps, level with the
    // icon.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ico_24_selection),
            contentDescription = "checkmark",
        )
        HtmlText(text = spanned)
    }
}

/**
 * The default fade-in takes its tween from DefaultListItems for the given position, so the timing
 * can differ per item; a custom enter transition replaces it.
 */
@Composable
internal fun <T> T.AnimatedListItem(
    position: Int,
    enter: EnterTransition = fadeIn(
        animationSpec = DefaultListItems.getListItemsAnimationSpecs(position).getEnterTween(),
    ),
    content: @Composable (T, Transition<EnterExitState>) -> Unit,
) {
    AnimatedItem(
        enter = enter,
        content = content,
    )
}

/**
 * True only when the stored limit is 0, no update has been made and no new limit has been chosen.
 * Any new limit, including 0, makes it false.
 */
internal fun OutOfBundleCheckUpOverviewData.isZeroLimitAlreadySet() =
    currentLimit == 0 && !didUpdate && newLimit == null

//region Previews
@Preview
@Composable
private fun PreviewOutOfBundleCheckUpOverviewLimitX() = MyBaseTheme {
    // Preview of an updated positive limit: new limit 123 on a plan price of 2000.0.
    OutOfBundleCheckUpOverview(
        data = OutOfBundleCheckUpOverviewData(
            name = "Sam",
            currentLimit = 10,
            newLimit = 123,
            planPrice = 2000.0,
            didUpdate = true,
        ),
        onLimitChanged = { },
        onChangeLimitClick = { },
        onUpClick = { },
        onCloseClick = { },
    )
}

@Preview
@Composable
private fun PreviewOutOfBundleCheckUpOverviewLimit0() = MyBaseTheme {
    // Preview of an updated limit of exactly 0, which selects the zero-limit perks and bill texts.
    OutOfBundleCheckUpOverview(
        data = OutOfBundleCheckUpOverviewData(
            name = "Sam",
            currentLimit = 10,
            newLimit = 0,
            planPrice = 2000.0,
            didUpdate = true,
        ),
        onLimitChanged = { },
        onChangeLimitClick = { },
        onUpClick = { },
        onCloseClick = { },
    )
}

@Preview
@Composable
private fun PreviewOutOfBundleCheckUpOverviewNoLimit() = MyBaseTheme {
    // With currentLimit 10 the zero-limit case stays false despite didUpdate being false, so the
    // no-limit texts are shown.
    OutOfBundleCheckUpOverview(
        data = OutOfBundleCheckUpOverviewData(
            name = "Sam",
            currentLimit = 10,
            newLimit = null,
            planPrice = 2000.0,
            didUpdate = false,
        ),
        onLimitChanged = { },
        onChangeLimitClick = { },
        onUpClick = { },
        onCloseClick = { },
    )
}
//endregion
