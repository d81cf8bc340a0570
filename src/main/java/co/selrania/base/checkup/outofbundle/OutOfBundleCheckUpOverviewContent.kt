/*
 * Lays out the out-of-bundle check-up overview screen in Compose: a scrolling column with the
 * headline, the check mark animation and four summary items, and a button footer kept below that
 * column. The top-level composable first builds a helper object that holds the footer's inputs. It
 * then hands each item and the footer to AnimatedListItem with positions 0 to 4, so the footer
 * always takes the last position. The helper's ColumnScope invoke operator is a member extension,
 * so it can only be reached inside a with block on that object. The footer's primary label, and
 * whether a secondary button appears at all, both depend on data.isZeroLimitAlreadySet().
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.checkup.outofbundle.common.buttons.RoundedPrimaryButton
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation

import kotlin.Lazy

/**
 * The overview's body: the headline, the check mark, the four summary items fading in one after
 * the other, and the footer buttons, whose primary action saves the new limit or closes.
 */
@Composable
internal fun OutOfBundleCheckUpOverviewContent(
    scrollState: ScrollState,
    data: OutOfBundleCheckUpOverviewData,
    animCheckmark: LottieComposition?,
    onChangeLimitClick: () -> Unit,
    onFinishClick: () -> Unit,
    model: OutOfBundleCheckUpViewModel,
    analytics: MyBaseAnalytics,
) {
    // lazyOf wraps the analytics instance that already exists, so it fits the footer class's Lazy
    // parameter; nothing is created later.
    val analyticsDelegate = lazyOf(analytics)
    // This call shares the composable's name, but its arguments match the class constructor, so it
    // builds the footer object. The value from GotItOrHappyClickAction becomes that class's
    // onCloseClick.
    val buttons = OutOfBundleCheckUpOverviewContent(
        scrollState,
        data,
        onChangeLimitClick,
        GotItOrHappyClickAction(data, onFinishClick, model, analyticsDelegate),
        model,
        analyticsDelegate,
    )
    // The inner column takes weight 1 of the remaining height and does the scrolling, so the
    // footer below it stays at the bottom of the screen instead of scrolling away.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = MyBaseContentPadding.horizontal),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // HeadlineTypewriterText(data) returns something callable, which is invoked straight
            // away to emit the headline.
            HeadlineTypewriterText(data)()
            LottieAnimation(composition = animCheckmark, modifier = Modifier.size(64.dp))
            // Each entry is called with the ColumnScope and transition that AnimatedListItem
            // supplies, and its index, 0 to 3, is passed as the position.
            listOf(
                LimitListItemContent(data),
                PerksListItemContent(data),
                BillOrSetLimitListItemContent(data),
                NotificationListItemContent(data),
            ).forEachIndexed { position, item ->
                AnimatedListItem(position) { scope, transition -> scope.item(transition) }
            }
        }
        // Position 4 comes after the four list items. with(buttons) brings the member extension
        // invoke into scope, so scope.invoke(transition) can resolve.
        AnimatedListItem(4) { scope, transition -> with(buttons) { scope.invoke(transition) } }
    }
}

internal class OutOfBundleCheckUpOverviewContent(
    private val scrollState: ScrollState,
    private val data: OutOfBundleCheckUpOverviewData,
    private val onChangeLimitClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val viewModel: OutOfBundleCheckUpViewModel,
    private val analyticsDelegate: Lazy<MyBaseAnalytics>,
) {

    /**
     * Needs a ColumnScope receiver and must be called where this object is the dispatch receiver,
     * as the composable does through with(buttons).
     */
    @Composable
    operator fun ColumnScope.invoke(it: Transition<EnterExitState>) {
        ButtonColumn(
            scrollState = scrollState,
            modifier = Modifier.navigationBarsPadding(),
            color = MaterialTheme.colors.primary,
            contentPadding = PaddingValues(
                horizontal = MyBaseContentPadding.horizontal,
                vertical = 16.dp,
            ),
            content = {
                RoundedPrimaryButton(
                    onClick = { onCloseClick() },
                ) {
                    // The same zero-limit check picks this label and also decides, below, whether
                    // the tertiary button appears, so the label and the button always agree.
                    Text(
                        text = stringResource(
                            if (data.isZeroLimitAlreadySet()) {
                                R.string.checkup_outofbundle_overview_initial_0_limit_confirm
                            } else {
                                R.string.checkup_outofbundle_overview_cta
                            }
                        )
                    )
                }

                // Offer changing the limit only when a zero limit is already set
                if (data.isZeroLimitAlreadySet()) {
                    TertiaryButton(
                        text = {
                            val linkColor = DefaultsOutOfBundleCheckUp.Colors.Link.current
                            Text(
                                text = buildAnnotatedString {
                                    // The pushed style covers only the text appended before pop,
                                    // which gives just the label the link color and underline.
                                    pushStyle(
                                        SpanStyle(
                                            color = linkColor,
                                            textDecoration = TextDecoration.Underline,
                                        )
                                    )
                                    // buildAnnotatedString is inline, so the composable
                                    // stringResource call is allowed inside its lambda.
                                    append(stringResource(R.string.checkup_outofbundle_overview_initial_0_limit_cta))
                                    pop()
                                },
                            )
                        },
                        onClick = onChangeLimitClick,
                        modifier = Modifier.fillMaxWidth(),
                        colors = DefaultsOutOfBundleCheckUp.TertiaryButton.buttonColors,
                        horizontalArrangement = Arrangement.Center,
                    )
                }
            }
        )
    }
}
