/*
 * Shows an animated story screen that explains out-of-bundle usage and then offers buttons to set
 * a limit or read more. The holder-based entry point unwraps the checkup data and logs a page
 * view. It wraps the next and FAQ callbacks with tracking events, then hands off to the data-based
 * overload, which builds the scaffold and top bar. The loaded story reads page and progress from
 * one scaffold state. From them it picks a headline through getStoryHeadlines and picks a Lottie
 * composition per page. getStoryHeadlines chooses a string per half page and fills price and limit
 * placeholders.
 */
package co.selrania.base.checkup.outofbundle.stories

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.checkup.outofbundle.OutOfBundleCheckUpDataHolder
import co.selrania.base.checkup.outofbundle.common.CheckUpTopAppBar
import co.selrania.base.checkup.outofbundle.common.OutOfBundleCheckupSkeleton
import co.selrania.base.checkup.outofbundle.common.OutOfBundleCheckUpStoryScaffold
import co.selrania.base.checkup.outofbundle.common.rememberOutOfBundleCheckUpStoryScaffoldState
import co.selrania.base.checkup.outofbundle.common.animations.OutOfBundleAnimatedExplanation
import co.selrania.base.checkup.outofbundle.common.animations.OutOfBundleAnimatedHeadlines
import co.selrania.base.checkup.outofbundle.common.buttons.OutOfBundleCheckUpStoryButtons
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.isLimitAlreadySet
import co.selrania.base.data.models.usage.isZeroLimitAlreadySet
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.ui.compose.theme.MyBaseTheme

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * This entry point needs a holder that already contains checkup data. Next and FAQ clicks record a
 * SUCCESS event before calling the caller's callback, while close is passed through with no
 * tracking.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun OutOfBundleCheckUpStory(
    dataHolder: OutOfBundleCheckUpDataHolder,
    onCloseClick: () -> Unit,
    onFaqClick: () -> Unit,
    onNextClick: () -> Unit
) {
    // Analytics is resolved lazily from Koin's root scope
    val rootScope = GlobalContext.get().scopeRegistry.rootScope
    // remember keeps a single Lazy across recompositions, so the Koin lookup runs at most once, on
    // first use in the effect or a click. NONE mode skips locking, so the value must only be read
    // from one thread.
    val analytics = remember { lazy(LazyThreadSafetyMode.NONE) { rootScope.get<MyBaseAnalytics>() } }

    // This throws IllegalStateException with this message when the holder has no data, so data
    // must be loaded before this screen is composed.
    val oobCheckupData = checkNotNull(dataHolder.outOfBundleCheckupData) { "oobCheckupData should not be null at this point" }

    // Because the key is Unit, the effect starts once when the composable enters composition and
    // is not relaunched on recomposition, so the page view is tracked once per entry.
    LaunchedEffect(Unit) {
        analytics.value.trackGeneralCheckupStorypage()
    }

    // Each wrapped callback tracks first and navigates second, so the event is recorded even if
    // the caller's callback leaves this screen.
    OutOfBundleCheckUpStory(
        outOfBundleCheckupData = oobCheckupData,
        onNextClick = {
            analytics.value.trackGeneralCheckupStorypageSetLimitClicked(MyBaseAnalytics.GeneralCheckupStorypageSetLimitClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
            onNextClick()
        },
        onFaqClick = {
            analytics.value.trackGeneralCheckupStorypageMoreinfoClicked(
                MyBaseAnalytics.GeneralCheckupStorypageMoreinfoClickedDigitaldataEventEventinfoEventstatus.SUCCESS
            )
            onFaqClick()
        },
        onCloseClick = onCloseClick
    )
}

/**
 * This overload takes the data directly and does no analytics or Koin lookup, which lets the
 * preview render it on its own.
 */
@Composable
fun OutOfBundleCheckUpStory(
    outOfBundleCheckupData: OutOfBundleCheckupData,
    onCloseClick: () -> Unit,
    onFaqClick: () -> Unit,
    onNextClick: () -> Unit
) {
    // The content padding that Scaffold computes is passed down as a modifier, so the story is
    // laid out below the top bar instead of under it.
    Scaffold(
        topBar = { CheckUpTopAppBar(onCloseClick = onCloseClick) },
        content = { contentPadding ->
            Surface(
                color = DefaultsOutOfBundleCheckUp.Colors.surface,
                content = {
                    OutOfBundleCheckUpStoryLoaded(
                        outOfBundleCheckupData,
                        onFaqClick,
                        onNextClick,
                        Modifier.padding(contentPadding)
                    )
                }
            )
        }
    )
}

@Composable
private fun OutOfBundleCheckUpStoryLoaded(
    oobCheckupData: OutOfBundleCheckupData,
    onFaqClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier
) {
    // Each result starts out null and is filled in once the composition spec for that index has
    // loaded. The animation therefore gets null until loading finishes.
    val storyAnimPart01 by rememberLottieComposition(
        DefaultsOutOfBundleCheckUp.Story.getStoryAnimation(
            oobCheckupData,
            0
        )
    )
    val storyAnimPart02 by rememberLottieComposition(
        DefaultsOutOfBundleCheckUp.Story.getStoryAnimation(
            oobCheckupData,
            1
        )
    )
    val storyAnimPart03 by rememberLottieComposition(
        DefaultsOutOfBundleCheckUp.Story.getStoryAnimation(
            oobCheckupData,
            2
        )
    )
    val storyAnimPart04 by rememberLottieComposition(
        DefaultsOutOfBundleCheckUp.Story.getStoryAnimation(
            oobCheckupData,
            3
        )
    )

    // The headline and the animation both read currentPage and currentProgress from this one
    // state, so the text and the animation stay in step as the story advances.
    val storyScaffoldState = rememberOutOfBundleCheckUpStoryScaffoldState(0, 3)

    OutOfBundleCheckUpStoryScaffold(
        state = storyScaffoldState,
        modifier = modifier,
        content = {
            OutOfBundleCheckupSkeleton(
                headline = {
                    OutOfBundleAnimatedHeadlines(
                        text = getStoryHeadlines(
                            data = oobCheckupData,
                            page = storyScaffoldState.currentPage,
                            progress = storyScaffoldState.currentProgress
                        )
                    )
                },
                animation = {
                    OutOfBundleAnimatedExplanation(
                        oobCheckupData = oobCheckupData,
                        composition = when (storyScaffoldState.currentPage) {
                            // Page 0 uses the first composition and page 1 the second. Every other
                            // page value, including 2, falls to the third.
                            0 -> storyAnimPart01
                            1 -> storyAnimPart02
                            else -> storyAnimPart03
                        },
                        progress = storyScaffoldState.currentProgress
                    )
                },
                buttons = {
                    if (storyScaffoldState.isLastPage()) {
                        // The buttons appear only when the state reports the last page; on earlier
                        // pages the buttons slot stays empty.
                        OutOfBundleCheckUpStoryButtons(
                            onNextClick = onNextClick,
                            onFaqClick = onFaqClick,
                            hasLimitAlready = oobCheckupData.outOfBundleState.let {
                                // This is true only when out-of-bundle is enabled and a limit
                                // exists, which is the same test that fills the limit placeholders
                                // in getStoryHeadlines. For example, the preview data (enabled,
                                // limit 10) gives true.
                                it.isEnabled && it.currentLimit != null
                            },
                        )
                    }
                },
                isStoryProgressBarVisible = true
            )
        }
    )
}

/**
 * This is composable because stringResource must be called during composition. It maps overall
 * story progress to one of six half-page headlines per limit case.
 */
@Composable
private fun getStoryHeadlines(
    data: OutOfBundleCheckupData,
    page: Int,
    progress: Float,
): String {
    // This gives one continuous position across pages. For example, page 1 with progress 0.3 gives
    // 1.3, which selects the story2 part1 title.
    val progressInFull = page + progress
    // Both ends of each range are closed and when takes the first match, so a boundary value
    // belongs to the lower range. For example, exactly 0.5 gives story1 part1, not part2.
    val headlines = when (progressInFull) {
        in (0f..0.5f) -> stringResource(
            id = when {
                // The zero-limit check runs before the general limit check, so it wins whenever
                // both helpers return true for the same data.
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story1_part1_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story1_part1_title
                else -> R.string.checkup_outofbundle_nolimit_story1_part1_title
            }
        )
        in (0.5f..1f) -> stringResource(
            id = when {
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story1_part2_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story1_part2_title
                else -> R.string.checkup_outofbundle_nolimit_story1_part2_title
            }
        )
        in (1f..1.5f) -> stringResource(
            id = when {
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story2_part1_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story2_part1_title
                else -> R.string.checkup_outofbundle_nolimit_story2_part1_title
            }
        )
        in (1.5f..2f) -> stringResource(
            id = when {
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story2_part2_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story2_part2_title
                else -> R.string.checkup_outofbundle_nolimit_story2_part2_title
            }
        )
        in (2f..2.5f) -> stringResource(
            id = when {
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story3_part1_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story3_part1_title
                else -> R.string.checkup_outofbundle_nolimit_story3_part1_title
            }
        )
        in (2.5f..3f) -> stringResource(
            id = when {
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story3_part2_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story3_part2_title
                else -> R.string.checkup_outofbundle_nolimit_story3_part2_title
            }
        )
        else -> stringResource(
            id = when {
                // Any value outside 0 to 3, whether negative or above 3, falls back to the last
                // headline of story 3.
                data.isZeroLimitAlreadySet() -> R.string.checkup_outofbundle_withzerolimit_story3_part2_title
                data.isLimitAlreadySet() -> R.string.checkup_outofbundle_withlimit_story3_part2_title
                else -> R.string.checkup_outofbundle_nolimit_story3_part2_title
            }
        )
    }

    // The price placeholder is filled for every headline. Only the amount is formatted; the
    // currency of the Price is not used here.
    return headlines
        .replace("{{bundlePrice}}", MyBaseNumberFormat.formatAmount(data.bundlePrice.amount))
        .run {
            with(data.outOfBundleState) {
                // The limit placeholders are filled only when the feature is enabled and a limit
                // is set. Otherwise any {{currentLimit}} or {{maxValue}} text stays as written.
                // maxValue is the limit plus the bundle price; with the preview data that is 10 +
                // 15.0 = 25.0.
                if (isEnabled && currentLimit != null) {
                    replace(
                        oldValue = "{{currentLimit}}",
                        newValue = MyBaseNumberFormat.formatAmount(currentLimit.toInt())
                    ).replace(
                        oldValue = "{{maxValue}}",
                        newValue = MyBaseNumberFormat.formatAmount(
                            currentLimit.toInt() + data.bundlePrice.amount
                        )
                    )
                } else {
                    // This returns the string from the outer run, which already has its price
                    // placeholder replaced.
                    this@run
                }
            }
        }
}

/**
 * The preview calls the data-based overload, so no holder, analytics or Koin setup is needed. It
 * uses an enabled limit of 10 on a 15 EUR bundle, which exercises the placeholder filling.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun PreviewOutOfBundleCheckUpStory() {
    MyBaseTheme {
        OutOfBundleCheckUpStory(
            outOfBundleCheckupData = OutOfBundleCheckupData(
                bundlePrice = Price(15.0, "EUR", PriceType.Recurrent),
                outOfBundleState = OutOfBundleState(limits = listOf(0, 10, 20), isEnabled = true, isEligible = true, currentLimit = 10),
                firstName = "Sam"
            ),
            onNextClick = {},
            onFaqClick = {},
            onCloseClick = {}
        )
    }
}
