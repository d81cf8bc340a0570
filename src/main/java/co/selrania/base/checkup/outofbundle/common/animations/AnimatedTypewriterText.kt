/*
 * Reveals a possibly multi-line message word by word. The public entry strips a trailing "..." and
 * adjusts the line-height style, then hands off to the private overload. That overload lays out
 * each text line as a wrapping row of words, and each word gets an enter animation delayed by its
 * position within its line. The last word of the last line reports completion through
 * onAnimationEnd. When dots were stripped, three pulsing dots follow the final line, delayed by
 * the total word count. AnimatedItem runs the actual visibility animation, with timing taken from
 * DefaultsOutOfBundleCheckUp.Motion.
 */
package co.selrania.base.checkup.outofbundle.common.animations

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import kotlinx.coroutines.delay

/**
 * Shows the text word by word. A trailing "..." is removed from the text
 * and shown as animated dots instead.
 */
@Composable
internal fun AnimatedTypewriterText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    separator: String = " ",
    delayFactor: Int = 80,
    onAnimationEnd: (() -> Unit)? = null,
) {
    // Only the end of the string is checked; the flag travels to the private overload, which draws
    // animated dots where the characters were.
    val isTextOverflowing = text.endsWith("...")

    val textWithoutDots = if (isTextOverflowing) text.replace("...", "") else text
    // Removes platform font padding and centers glyphs within the full line height, with no
    // trimming on the first or last line.
    val styleWithLineHeightAdjusted = style.copy(
        platformStyle = PlatformTextStyle(
            includeFontPadding = false,
        ),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )
    AnimatedTypewriterText(
        text = textWithoutDots,
        style = styleWithLineHeightAdjusted,
        separator = separator,
        modifier = modifier,
        isTextOverflowing = isTextOverflowing,
        delayFactor = delayFactor,
        onAnimationEnd = onAnimationEnd,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AnimatedTypewriterText(
    text: String,
    style: TextStyle,
    separator: String,
    modifier: Modifier = Modifier,
    isTextOverflowing: Boolean = false,
    delayFactor: Int,
    onAnimationEnd: (() -> Unit)? = null,
) {
    // Each line becomes its own FlowRow, so words wrap inside a line while an explicit newline
    // always starts a new row.
    val lines = text.lines()
    // Counts all words shown so far, used to delay the trailing dots
    var lineNumber = 0

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        lines.forEachIndexed { lineIndex, line ->
            FlowRow(
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Bottom,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                val words = line.split(separator)
                // The word delay restarts at zero on every line, so lines animate in parallel;
                // with delayFactor 80, the words of each line start at 0, 80 and 160.
                words.forEachIndexed { wordIndex, word ->
                    AnimatedListItem(
                        delay = delayFactor * wordIndex,
                        key = text,
                    ) {
                        // Only the final word of the final line watches its transition; the effect
                        // restarts whenever currentState changes and fires the callback once the
                        // enter animation has settled on Visible.
                        if (lineIndex == lines.lastIndex && wordIndex == words.lastIndex) {
                            LaunchedEffect(it.currentState) {
                                if (it.currentState == EnterExitState.Visible) {
                                    onAnimationEnd?.invoke()
                                }
                            }
                        }
                        Text(
                            text = word + separator,
                            style = style,
                            textAlign = TextAlign.Start,
                        )
                    }
                    // Keeps counting across lines instead of resetting; for two lines of three
                    // words with delayFactor 80, the dots get delay 480 while each line's last
                    // word starts at 160.
                    lineNumber++
                }
                // The dots sit inside the last line's FlowRow, so they wrap together with its
                // final words.
                if (isTextOverflowing && lineIndex == lines.lastIndex) {
                    AnimatedListItem(
                        key = text,
                        delay = delayFactor * lineNumber,
                    ) {
                        AnimatedDots(
                            textStyle = style,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds default transitions from the given delay and forwards them to AnimatedItem. It fades in
 * while sliding up from a quarter of the item's height below, and fades out on exit.
 */
@Composable
private fun <T> T.AnimatedListItem(
    delay: Int,
    key: Any? = null,
    enter: EnterTransition =
        fadeIn(
            animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(delay).getEnterTween(),
        ) +
            slideInVertically(
                animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(delay).getEnterTween(),
                initialOffsetY = { it / 4 },
            ),
    exit: ExitTransition = fadeOut(
        animationSpec = DefaultsOutOfBundleCheckUp.Motion.getCheckupLimitTiles(delay).getExitTween(),
    ),
    content: @Composable T.(Transition<EnterExitState>) -> Unit,
) {
    AnimatedItem(
        key = key,
        enter = enter,
        exit = exit,
        content = content,
    )
}

@Composable
private fun AnimatedDots(
    textStyle: TextStyle,
    animationDelay: Int = 600,
    initialAlpha: Float = 0.33f,
) {
    val baseAlpha = initialAlpha
    val targetAlpha = 1f
    // Each Animatable is remembered so its value survives recomposition; all three start at
    // initialAlpha.
    val alphaList = listOf(
        remember { Animatable(baseAlpha) },
        remember { Animatable(baseAlpha) },
        remember { Animatable(baseAlpha) },
    )
    // LaunchedEffect(Unit) starts once per dot. With the default 600, the integer step is 200, so
    // the dots start at 0, 200 and 400 ms. Each then swings between initialAlpha and 1 forever,
    // one leg per animationDelay.
    alphaList.forEachIndexed { index, alpha ->
        LaunchedEffect(Unit) {
            delay((animationDelay / alphaList.size).toLong() * index)
            alpha.animateTo(
                targetAlpha,
                infiniteRepeatable(
                    animation = tween(animationDelay),
                    repeatMode = RepeatMode.Reverse,
                ),
            )
        }
    }
    Row(verticalAlignment = Alignment.Bottom) {
        alphaList.forEach {
            // The same value drives both alpha and scale, so each dot grows and brightens
            // together; material Text uses LocalContentAlpha only when no color is set on it or
            // its style.
            CompositionLocalProvider(LocalContentAlpha provides it.value) {
                Text(
                    modifier = Modifier.scale(it.value),
                    text = ".",
                    style = textStyle,
                )
            }
        }
    }
}
