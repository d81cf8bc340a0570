/*
 * Renders the out-of-bundle checkup step where the user picks a spending limit from a row of
 * animated tiles. The dataHolder entry point unwraps the checkup data, logs a page view once and
 * wraps onNextClick so a confirm event is logged before the chosen limit is forwarded. The inner
 * overload owns the unsaved-changes dialog state: back presses and the close button both open it,
 * and only the dialog's dismiss action calls onCloseClick. The content composable builds the
 * headline, the Lottie animation with the positioned label and tiles, and the buttons, which all
 * read the same currentSelection state.
 */
package co.selrania.base.checkup.outofbundle.setting

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.checkup.outofbundle.OutOfBundleCheckUpDataHolder
import co.selrania.base.checkup.outofbundle.common.CheckUpTopAppBar
import co.selrania.base.checkup.outofbundle.common.OutOfBundleCheckupSkeleton
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedItem
import co.selrania.base.checkup.outofbundle.common.animations.OutOfBundleAnimatedExplanation
import co.selrania.base.checkup.outofbundle.common.animations.OutOfBundleAnimatedHeadlines
import co.selrania.base.checkup.outofbundle.common.buttons.OutOfBundleCheckUpSettingButtons
import co.selrania.base.checkup.outofbundle.common.dialog.OutOfBundleCheckupUnsavedChangesDialog
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.models.usage.isLimitAlreadySet
import co.selrania.base.data.models.usage.isZeroLimitAlreadySet
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.roundToInt
import org.koin.androidx.compose.inject

/**
 * Entry point for callers that hold an OutOfBundleCheckUpDataHolder; it adds analytics around the
 * data-based overload below.
 */
@Composable
fun OutOfBundleCheckUpSetting(
    dataHolder: OutOfBundleCheckUpDataHolder,
    onUpClick: () -> Unit,
    onCloseClick: () -> Unit,
    onNextClick: (limit: Int?) -> Unit
) {
    // Throws IllegalStateException with this message if the holder has no data, so the holder must
    // be filled before this screen composes.
    val outOfBundleCheckupData = checkNotNull(dataHolder.outOfBundleCheckupData) {
        "oobCheckupData should not be null at this point"
    }

    val analytics: MyBaseAnalytics by inject()
    // Keyed on Unit, so the page-view event fires once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackGeneralCheckupSettingspage()
    }

    OutOfBundleCheckUpSetting(
        outOfBundleCheckupData,
        onUpClick,
        onCloseClick
    ) {
        // Only the confirm path is tracked; up and close clicks pass through unchanged. it is the
        // current selection and may be null, because the tile row ends with a null tile.
        analytics.trackEneralCheckupSettingspageConfirmLimitClicked(
            MyBaseAnalytics.EneralCheckupSettingspageConfirmLimitClickedDigitaldataEventEventinfoEventstatus.SUCCESS
        )
        onNextClick(it)
    }
}

/**
 * Overload that takes the data directly and owns the confirmation flow for leaving the screen.
 */
@Composable
fun OutOfBundleCheckUpSetting(
    oobCheckupData: OutOfBundleCheckupData,
    onUpClick: () -> Unit,
    onCloseClick: () -> Unit,
    onNextClick: (limit: Int?) -> Unit
) {
    var showUnsavedChangesDialog by remember { mutableStateOf(false) }

    // Disabled while the dialog is up, so this handler stops intercepting back presses until the
    // dialog is closed.
    BackHandler(enabled = !showUnsavedChangesDialog) {
        showUnsavedChangesDialog = true
    }

    // The up click leaves at once, while the close click asks for confirmation first.
    Scaffold(
        topBar = {
            CheckUpTopAppBar(
                onUpClick = onUpClick,
                onCloseClick = { showUnsavedChangesDialog = true }
            )
        }
    ) { contentPadding ->
        Surface(color = DefaultsOutOfBundleCheckUp.Colors.surface) {
            OutOfBundleCheckUpSettingContent(
                oobCheckupData,
                onNextClick,
                modifier = Modifier.padding(contentPadding)
            )
        }
    }

    // onContinueClick only hides the dialog and keeps the user here; onDismissClick leaves through
    // onCloseClick.
    if (showUnsavedChangesDialog) {
        OutOfBundleCheckupUnsavedChangesDialog(
            onContinueClick = { showUnsavedChangesDialog = false },
            onDismissClick = onCloseClick
        )
    }
}

@Composable
internal fun OutOfBundleCheckUpSettingContent(
    data: OutOfBundleCheckupData,
    onNextClick: (limit: Int?) -> Unit,
    modifier: Modifier = Modifier
) {
    // When out-of-bundle is disabled the stored limit is ignored. currentSelection then starts as
    // null, and since null == null, the trailing null tile starts selected.
    val currentLimit = if (data.outOfBundleState.isEnabled) {
        data.outOfBundleState.currentLimit
    } else {
        null
    }

    // remember seeds the selection only once, so later changes to data do not reset the user's
    // pick.
    var currentSelection: Int? by remember { mutableStateOf(currentLimit) }

    // The composition loads asynchronously; composition.value stays null until it is ready and is
    // passed on as is.
    val composition =
        rememberLottieComposition(
            DefaultsOutOfBundleCheckUp.Story.getStoryAnimation(data, 3)
        )

    OutOfBundleCheckupSkeleton(
        headline = {
            OutOfBundleAnimatedHeadlines(getSettingsHeadline(data))
        },
        animation = {
            OutOfBundleAnimatedExplanation(
                oobCheckupData = data,
                composition = composition.value,
                duration = DefaultsOutOfBundleCheckUp.Motion.settingAnimation
            ) { boxSize, scaleFactor ->
                val scaledBase = scaleFactor * 384f
                // Design offsets are given on a base of 384 units and scaled to the box. For
                // example, with boxSize 300dp and scaleFactor 1, xOffset = 56/384*300 = 43.75dp,
                // yOffset ≈ 58.2dp and the label's y ≈ 14.1dp.
                val xOffset = 56f / scaledBase * boxSize
                val yOffset = 74.5f / scaledBase * boxSize

                // The label is anchored CenterStart and shifted by the same xOffset as the tile
                // row, so the two line up.
                Text(
                    stringResource(R.string.checkup_outofbundle_settings_label),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = xOffset, y = boxSize * (18f / scaledBase)),
                    style = MaterialTheme.typography.body1
                )

                LazyRow(
                    modifier = Modifier
                        .absoluteOffset(x = xOffset, y = yOffset)
                        .align(Alignment.CenterStart)
                ) {
                    // Counts up each time a tile is composed and drives its animation timing
                    var index = 0
                    // limits must not be empty, because removeLast and last() throw on an empty
                    // list; with fewer than four entries, all of them are used.
                    val limits = data.outOfBundleState.limits.sorted().take(4)
                    // Replaces the fourth tile with the current limit when it is not already
                    // shown. For example, limits [10,20,50,100,200] with a currentLimit of 75 give
                    // [10,20,50,75,null], and with 20 they give [10,20,50,100,null]. The list is
                    // not re-sorted, so a currentLimit of 5 lands fourth.
                    val last = limits.toMutableList().also {
                        it.removeLast()
                    }.also {
                        if (currentLimit != null && !it.contains(currentLimit)) {
                            it.add(currentLimit)
                        } else {
                            it.add(limits.last())
                        }
                    } + null

                    // Crossfade turns true only after the tile's enter transition has stopped and
                    // the tile matches the selection, so the highlight fades in after the slide.
                    // isChecked also requires the amount to differ from the stored currentLimit.
                    items(last) { amount ->
                        AnimatedListItem(index) { transition ->
                            Crossfade(targetState = !transition.isRunning && amount == currentSelection) { currentState ->
                                OutOfBundleCheckUpTiles(
                                    modifier = Modifier
                                        .padding(end = 4.dp),
                                    amount = amount,
                                    onClick = {
                                        currentSelection = amount
                                    },
                                    isSelected = currentState && amount == currentSelection,
                                    isChecked = currentState && amount == currentSelection &&
                                            amount != data.outOfBundleState.currentLimit
                                )
                            }
                        }
                        // Incremented after each tile composes, so the tiles get positions 0, 1, 2
                        // and so on for their staggered motion timing.
                        index++
                    }
                }
            }
        },
        buttons = {
            OutOfBundleCheckUpSettingButtons(currentSelection, data, onNextClick)
        },
        modifier = modifier
    )
}

/**
 * The conditions are checked in this order, so the first one that matches chooses the title
 * string.
 */
@Composable
private fun getSettingsHeadline(data: OutOfBundleCheckupData) = stringResource(
    when {
        data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_settings_title
        data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_settings_title
        else -> R.string.checkup_outofbundle_nolimit_settings_title
    }
).let { headline ->
    val currentLimit = data.outOfBundleState.currentLimit
    // {{currentLimit}} is filled with the formatted amount only when the feature is enabled and a
    // limit exists; otherwise the string is returned unchanged.
    if (data.outOfBundleState.isEnabled && currentLimit != null) {
        headline.replace("{{currentLimit}}", MyBaseNumberFormat.formatAmount(currentLimit))
    } else headline
}

/**
 * The default transitions derive their tweens from position. A tile slides in from 85% of its
 * width to the right while fading in, and leaves by fading and sliding 85% to the left; for a
 * width of 100px it starts at an offset of 85px. The generic receiver keeps the caller's scope
 * available inside content.
 */
@Composable
internal fun <T> T.AnimatedListItem(
    position: Int,
    enter: EnterTransition
    = slideInHorizontally(
        animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(position).getEnterTween(),
        initialOffsetX = { (it * 0.85).roundToInt() }
    ) + fadeIn(animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(position).getEnterTween()),
    exit: ExitTransition = fadeOut(animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(position).getExitTween()) +
            slideOutHorizontally(
                animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(position).getExitTween(),
                targetOffsetX = { (-it * 0.85).roundToInt() }
            ),
    content: @Composable T.(Transition<EnterExitState>) -> Unit
) {
    // Passes the chosen transitions and the content to AnimatedItem unchanged.
    AnimatedItem(enter = enter, exit = exit, content = content)
}

/**
 * The preview composes only an empty MyBaseTheme, so it shows none of this screen's content.
 */
@Preview
@Composable
private fun PreviewOutOfBundleCheckUpSetting() {
    MyBaseTheme {
    }
}
