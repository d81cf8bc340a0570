/*
 * Runs a story-style pager: a row of segmented progress bars sits above tappable content, and the
 * current segment fills over one page duration before the page is advanced. The scaffold owns a
 * paused flag. A press sets it and a release clears it, and the indicator's effect stops or
 * resumes the fill based on that flag. Short taps move forward or back depending on where they
 * land horizontally, while long presses only pause. The page index and count are read from, and
 * changed through, a saveable state object.
 */
package co.selrania.base.checkup.outofbundle.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.threeten.bp.Duration

@Composable
fun rememberOutOfBundleCheckUpStoryScaffoldState(
    initialPage: Int,
    pageCount: Int,
): OutOfBundleCheckUpStoryScaffoldState {
    // The inputs act as keys, so changing initialPage or pageCount discards any restored state and
    // builds a fresh one.
    return rememberSaveable(
        saver = OutOfBundleCheckUpStoryScaffoldState.Saver,
        inputs = arrayOf(initialPage, pageCount),
    ) {
        OutOfBundleCheckUpStoryScaffoldState(
            initialPage = initialPage,
            pageCount = pageCount,
        )
    }
}

@Composable
fun OutOfBundleCheckUpStoryScaffold(
    state: OutOfBundleCheckUpStoryScaffoldState,
    modifier: Modifier = Modifier,
    pageDuration: Duration = DefaultsOutOfBundleCheckUp.Story.pageDuration,
    tapPreviousWidthFraction: Float = 0.33f,
    tapThreshold: Duration = DefaultsOutOfBundleCheckUp.Story.tapThreshold,
    content: @Composable (currentPage: Int) -> Unit,
) {
    // Shared between the gesture handler and the indicator, this flag stays true for as long as a
    // finger is down.
    var paused by remember {
        mutableStateOf(false)
    }

    Column(modifier = modifier) {
        OutOfBundleCheckUpStoryProgressIndicator(
            modifier = Modifier.padding(horizontal = 30.dp),
            pageCount = state.pageCount,
            currentPage = state.currentPage,
            pageDuration = pageDuration,
            paused = paused,
            onPageFinished = {
                state.nextPage()
            },
            onPageProgressChanged = { pageProgress ->
                state.onPageProgressChanged(pageProgress)
            },
        )
        Box(
            modifier = Modifier.pointerInput(Unit) {
                // The width is captured once, when the gesture block starts, because pointerInput
                // is keyed on Unit and is not restarted.
                val maxWidth = size.width

                // Press length is measured by wall clock, and only releases shorter than
                // tapThreshold count as taps. A longer press just pauses and then resumes without
                // changing the page.
                detectTapGestures(
                    onPress = { offset ->
                        paused = true
                        val pressTime = System.currentTimeMillis()
                        tryAwaitRelease()

                        if ((System.currentTimeMillis() - pressTime) < tapThreshold.toMillis()) {
                            // For example, with a fraction of 0.33 and a width of 300px, x above
                            // 99 goes to the next page and x at or below 99 goes to the previous
                            // one.
                            if (offset.x > (tapPreviousWidthFraction * maxWidth)) {
                                state.nextPage()
                            } else {
                                state.previousPage()
                            }
                        }
                        paused = false
                    },
                )
            },
        ) {
            content(state.currentPage)
        }
    }
}

@Composable
private fun OutOfBundleCheckUpStoryProgressIndicator(
    pageCount: Int,
    currentPage: Int,
    pageDuration: Duration,
    paused: Boolean,
    onPageFinished: () -> Unit,
    modifier: Modifier = Modifier,
    onPageProgressChanged: ((pageProgress: Float) -> Unit)? = null,
) {
    // The value is clamped so that a pageCount of 0 gives 0..0, which still draws one segment.
    val lastPageIndex = (pageCount - 1).coerceAtLeast(0)
    val pageProgress =
        remember(currentPage) { Animatable(initialValue = 0f) }
    // Reading the value during composition makes this recompose on every animation frame, so the
    // callback fires once per frame.
    onPageProgressChanged?.invoke(pageProgress.value)
    // Restarts whenever the paused state or the page changes. The duration covers only the
    // unfilled fraction. For example, a 5s page paused at 0.4 resumes with 3000ms.
    LaunchedEffect(paused, currentPage) {
        if (paused) {
            // stop animation when paused
            pageProgress.stop()
        } else {
            // animate to 1 (full) with remaining time or full time (when new page)
            pageProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = (pageDuration.toMillis() * (1 - pageProgress.value)).toInt(),
                    easing = LinearEasing,
                ),
            )
            // Reached only when animateTo completes. If a pause or a page change cancels the
            // effect, this call is skipped.
            onPageFinished()
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (page in 0..lastPageIndex) {
            Box(
                modifier = Modifier
                    .height(5.dp)
                    .weight(1f)
                    .background(MaterialTheme.colors.onPrimary.copy(alpha = 0.5f)),
            ) {
                Box(
                    modifier = when {
                        // The current segment fills in proportion to progress, earlier segments
                        // are full, and later ones show only the translucent track.
                        page == currentPage -> Modifier.fillMaxWidth(
                            pageProgress.value,
                        )

                        page < currentPage -> Modifier.fillMaxWidth(1f)
                        else -> Modifier
                    }
                        .background(MaterialTheme.colors.onPrimary)
                        .fillMaxHeight(),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewOutOfBundleCheckUpStoryProgressIndicator() {
    MyBaseTheme {
    }
}
