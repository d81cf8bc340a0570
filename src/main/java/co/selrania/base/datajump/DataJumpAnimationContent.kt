/*
 * Plays a one-time celebration screen for carried-over data: a typewriter title, then a circle
 * that grows while the carried-over amount counts up from zero, then confetti, a short vibration
 * and a slight circle pulse, with action buttons below. The public DataJumpContent owns a
 * DataJumpAnimationState and advances it from events that the child composables report when their
 * animations end. The stateless overload renders every part from that single state value. The
 * title's end moves the state to CircleExpand, and the finished count-up moves it to Confetti, so
 * the steps always run in that order.
 */
package co.selrania.base.datajump

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.selrania.base.R
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedTypewriterText
import co.selrania.base.checkup.outofbundle.common.buttons.RoundedPrimaryButton
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.DataJumpExperienceAmount
import co.selrania.base.formatting.format
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseShapes
import co.selrania.base.ui.compose.theme.MyBaseTypography
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

private val DataJumpExperienceLightColors = MyBaseColors.lightInvertedColors

/**
 * Copies the standard dark palette with surface set to black, so both the screen background and
 * the circle text, which takes its colour from surface, become black in dark mode.
 */
private val DataJumpExperienceDarkColors = MyBaseColors.darkColors.copy(surface = MyBaseColors.black)

/**
 * Stateful entry point that holds the animation state and passes it, with the event handler, to
 * the stateless overload below. The preview drives that overload with a fixed state instead.
 */
@Composable
fun DataJumpContent(
    dataJumpAmount: DataJumpExperienceAmount,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipNextMonthClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DataJumpExperienceTheme {
        // Plain remember, not saveable, so a recreated composition starts the whole sequence again
        // at Typewriter.
        var state by remember { mutableStateOf(DataJumpAnimationState.Typewriter) }
        // Remembered once, yet it always sees the current state, because it reads and writes
        // through the delegate. Only TypewriterDone and CircleExpanded move the sequence forward
        // (Typewriter, then CircleExpand, then Confetti). Every other event, ButtonsShown
        // included, leaves the state as it is.
        val onEvent: (DataJumpAnimationEvent) -> Unit = remember {
            { event ->
                state = when (event) {
                    DataJumpAnimationEvent.TypewriterDone -> DataJumpAnimationState.CircleExpand
                    DataJumpAnimationEvent.CircleExpanded -> DataJumpAnimationState.Confetti
                    else -> state
                }
            }
        }

        DataJumpContent(
            dataJumpAmount = dataJumpAmount,
            state = state,
            onEvent = onEvent,
            onCloseClick = onCloseClick,
            onContinueClick = onContinueClick,
            onSkipNextMonthClick = onSkipNextMonthClick,
            modifier = modifier,
        )
    }
}

/**
 * Stateless layout: a top bar, a weighted scrollable middle holding the title and circle, and the
 * button column pinned below it. Events reach the caller only through onEvent.
 */
@Composable
internal fun DataJumpContent(
    dataJumpAmount: DataJumpExperienceAmount,
    state: DataJumpAnimationState,
    onEvent: (DataJumpAnimationEvent) -> Unit,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipNextMonthClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier,
        ) {
            // Created here rather than inside the scrolling column because ButtonColumn also
            // receives it.
            val scrollState = rememberScrollState()

            // Top bar with title and close icon
            DataJumpTopBar(
                onCloseClick = onCloseClick,
                modifier = Modifier.statusBarsPadding(),
            )

            // Column for the content before the buttons
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Data jump experience overview title
                DataJumpTitle(
                    onTitleVisible = { onEvent.invoke(DataJumpAnimationEvent.TypewriterDone) },
                    modifier = Modifier
                        .padding(horizontal = 30.dp)
                        .padding(top = 32.dp),
                )

                Spacer(modifier = Modifier.weight(0.1f))

                // Data jump animation
                DataJumpCircle(
                    dataJumpAmount = dataJumpAmount,
                    state = state,
                    onCircleExpanded = { onEvent.invoke(DataJumpAnimationEvent.CircleExpanded) },
                )

                Spacer(modifier = Modifier.weight(0.3f))
            }

            // Action buttons
            DataJumpButtonColumn(
                state = state,
                onButtonsVisible = { onEvent.invoke(DataJumpAnimationEvent.ButtonsShown) },
                scrollState = scrollState,
                onCloseClick = onCloseClick,
                onContinueClick = onContinueClick,
                onSkipNextMonthClick = onSkipNextMonthClick,
                modifier = Modifier.navigationBarsPadding(),
            )
        }

        // Confetti + vibrator
        if (state == DataJumpAnimationState.Confetti) {
            // Only composed in the Confetti state, so the vibrator is looked up only once the
            // celebration starts.
            val vibrator = rememberVibrator()

            // Keyed on Unit, so it vibrates once for 70 ms each time this if-block enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                vibrator.vibrate(70)
            }

            // Emitted after the Column inside Surface's content, so the confetti is drawn on top
            // of the whole screen.
            DataJumpConfetti()
        }
    }
}

@Composable
private fun DataJumpTopBar(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(
            start = 24.dp,
            end = 12.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 48 dp start padding balances the close IconButton's width on the other side, so the
        // centred title sits near the middle of the row.
        Text(
            text = stringResource(id = R.string.datajumpexperience_overview_header),
            modifier = Modifier
                .padding(start = 48.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4.copy(fontSize = 18.sp),
        )

        IconButton(onClick = onCloseClick) {
            Icon(
                painter = painterResource(id = R.drawable.ico_24_close),
                contentDescription = "close",
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}

/**
 * In a real run it types the title out and reports the end through onTitleVisible, which the
 * caller turns into TypewriterDone. Without that callback the sequence would never leave
 * Typewriter.
 */
@Composable
private fun DataJumpTitle(
    onTitleVisible: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Previews show the full title at once with no animation, so no event is sent there.
    if (LocalInspectionMode.current) {
        Text(
            text = stringResource(id = R.string.datajumpexperience_overview_title),
            modifier = modifier,
            style = MaterialTheme.typography.h3,
        )
    } else {
        AnimatedTypewriterText(
            text = stringResource(id = R.string.datajumpexperience_overview_title),
            style = MaterialTheme.typography.h3,
            modifier = modifier,
            onAnimationEnd = onTitleVisible,
        )
    }
}

@Composable
private fun DataJumpCircle(
    dataJumpAmount: DataJumpExperienceAmount,
    state: DataJumpAnimationState,
    onCircleExpanded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The box is square, one screen width on each side, and the circle's full size is 100 dp less
    // than that. For example, a 360 dp wide screen gives a 360 dp tall box, a 260 dp circle and a
    // pulse target of 278.2 dp.
    val width = LocalConfiguration.current.screenWidthDp.toFloat()
    val height = width
    val expandedCircleSize = (width - 100f).dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Starts at 0, so the circle is invisible until the state reaches CircleExpand.
        val circleSize = remember { Animatable(0f) }

        // Animate circle size based on state
        LaunchedEffect(state) {
            when (state) {
                DataJumpAnimationState.CircleExpand -> {
                    circleSize.animateTo(
                        expandedCircleSize.value,
                        DataJumpAnimationConfig.circleExpandAnimationSpec,
                    )
                }
                DataJumpAnimationState.Confetti -> {
                    // Waits 1.5 s into the Confetti state before growing the circle by 7 percent.
                    delay(1500L)
                    circleSize.animateTo(
                        expandedCircleSize.value * 1.07f, // Slight increase in size
                        DataJumpAnimationConfig.circlePulseAnimationSpec,
                    )
                }
                else -> {}
            }
        }

        // Background circle
        Box(
            modifier = Modifier
                .size(
                    if (!LocalInspectionMode.current) {
                        circleSize.value.dp
                    } else {
                        // Previews skip the animation and draw the circle at full size.
                        expandedCircleSize
                    },
                )
                .background(
                    color = DataJumpColors.circleBackground,
                    shape = CircleShape,
                ),
        )

        // Placed after the background circle in the same centred Box, so the label and amount sit
        // on top of it.
        DataJumpCircleContent(
            dataJumpAmount = dataJumpAmount,
            state = state,
            onCircleExpanded = onCircleExpanded,
        )
    }
}

@Composable
private fun DataJumpCircleContent(
    dataJumpAmount: DataJumpExperienceAmount,
    state: DataJumpAnimationState,
    onCircleExpanded: () -> Unit,
) {
    // Surface colour becomes the content colour here, so the amount and unit read as cut-out text
    // against the circle background.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.surface) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Label "Carried over"
            AnimatedVisibility(
                visible = state.expandCircle,
                enter = DataJumpAnimationConfig.carriedOverLabelEnterTransition,
                label = "carried over label",
            ) {
                DataJumpCarriedOverLabel(amount = dataJumpAmount)
            }

            // Amount and unit
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Counts from 0 to the amount once state.expandCircle turns true: 200 ms of delay,
                // then 1200 ms of easing. finishedListener runs each time a change of target
                // finishes animating. That completion sends CircleExpanded, which starts the
                // confetti.
                val animatedAmount = animateFloatAsState(
                    targetValue = if (state.expandCircle) dataJumpAmount.amount.toFloat() else 0f,
                    animationSpec = tween(
                        durationMillis = 1200,
                        delayMillis = 200,
                        easing = FastOutSlowInEasing,
                    ),
                    label = "amount",
                    finishedListener = { onCircleExpanded.invoke() },
                ).value

                // Animate the amount in the circle
                val fractionDigits = dataJumpAmount.getAmountOfFractionDigits()
                // The same digit count is passed twice, so every frame of the count-up shows the
                // same number of decimals and the width of the number does not jump.
                val roundedAmount = animatedAmount.format(fractionDigits, fractionDigits)

                Text(
                    text = roundedAmount,
                    style = MaterialTheme.typography.h1.copy(fontSize = 100.sp), // TODO style
                )

                // The unit text is built from the whole-number part of the amount. The 25 dp
                // offset lowers it beside the large number.
                Text(
                    text = dataJumpAmount.unit.toString(LocalContext.current, dataJumpAmount.amount.toInt()),
                    modifier = Modifier.offset(y = 25.dp),
                    style = MaterialTheme.typography.h1.copy(fontSize = 40.sp), // TODO style
                )
            }
        }
    }
}

/**
 * Picks how many decimals the amount shows. MB always gets 0, GB gets 0 only when strictly above
 * 100, and everything else gets 1. So 18.0 GB shows "18.0", 150 GB shows "150", and exactly 100 GB
 * still shows one decimal.
 */
private fun DataJumpExperienceAmount.getAmountOfFractionDigits(): Int {
    return if (unit == AmountUnit.MB || (unit == AmountUnit.GB && amount > 100)) {
        0
    } else {
        1
    }
}

@Composable
private fun rememberVibrator(): Vibrator {
    val context = LocalContext.current
    // Keyed on context, so the service lookup reruns only if the context changes.
    return remember(context) {
        // From API 31 the vibrator comes from VibratorManager's default. Older versions use the
        // single VIBRATOR_SERVICE.
        if (Build.VERSION.SDK_INT >= 31) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }!!
}

@Composable
private fun DataJumpConfetti(modifier: Modifier = Modifier) {
    KonfettiView(
        modifier = modifier.fillMaxSize(),
        parties = getConfettiConfig(),
    )
}

/**
 * Builds two confetti bursts that mirror each other, one from each side edge of the screen.
 */
@Composable
private fun getConfettiConfig(): List<Party> {
    val party: List<Party> = run {
        // Each burst emits for 100 ms at 500 per second, about 50 pieces, and each piece lives for
        // 5 s. The pieces start anywhere from 10 to 60 percent down the left edge. An angle of -45
        // aims them up and to the right, with 30 degrees of spread.
        val emitter = Party(
            speed = 0f,
            maxSpeed = 50f,
            angle = -45,
            spread = 30,
            size = listOf(
                Size(15, 8f),
                Size(20, 10f),
                Size(25, 12f),
            ),
            colors = DataJumpColors.confetti,
            emitter = Emitter(100, TimeUnit.MILLISECONDS).perSecond(500),
            position = Position.Relative(0.0, 0.10).between(Position.Relative(0.0, 0.60)),
            shapes = listOf(Shape.Circle, Shape.Square, Shape.Rectangle(0.2f)),
            timeToLive = 5000,
        )
        // The copy keeps every setting but moves the start to the right edge and uses 225 degrees,
        // aiming up and to the left.
        listOf(
            emitter,
            emitter.copy(
                angle = 225,
                position = Position.Relative(1.0, 0.10).between(Position.Relative(1.0, 0.60)),
            ),
        )
    }
    return party
}

/**
 * Slides the buttons in once state.showButtons is true and reports the end of that entrance
 * through onButtonsVisible. The caller's handler leaves the state unchanged for that event.
 */
@Composable
private fun DataJumpButtonColumn(
    state: DataJumpAnimationState,
    onButtonsVisible: () -> Unit,
    scrollState: ScrollState,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipNextMonthClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = state.showButtons,
        modifier = modifier,
        enter = DataJumpAnimationConfig.buttonEnterTransition,
        label = "buttons",
    ) {
        // Button callback
        LaunchedEffect(transition.currentState) {
            // currentState only becomes Visible after the enter transition has finished, so the
            // callback fires after the buttons are fully shown, not when they start to appear.
            if (transition.currentState == EnterExitState.Visible) {
                onButtonsVisible.invoke()
            }
        }

        ButtonColumn(
            scrollState = scrollState,
            content = {
                DataJumpButtonColumnContent(
                    onContinueClick = onContinueClick,
                    onSkipNextMonthClick = onSkipNextMonthClick,
                )
            },
        )
    }
}

@Composable
private fun DataJumpExperienceTheme(
    content: @Composable () -> Unit,
) {
    // The dark-mode flag is provided first and read inside the same provider's content, so the
    // palette choice follows the system setting.
    CompositionLocalProvider(LocalDarkModeEnabled provides isSystemInDarkTheme()) {
        MaterialTheme(
            colors = if (LocalDarkModeEnabled.current) DataJumpExperienceDarkColors else DataJumpExperienceLightColors,
            typography = MyBaseTypography,
            shapes = MyBaseShapes,
            content = content,
        )
    }
}

/**
 * Shows the Typewriter state with no-op callbacks. In inspection mode the title is static and the
 * circle is drawn at full size.
 */
@Composable
@Preview(showBackground = true)
fun PreviewDataJumpContent() {
    DataJumpExperienceTheme {
        DataJumpContent(
            DataJumpExperienceAmount(18.0, AmountUnit.GB),
            DataJumpAnimationState.Typewriter,
            {},
            {},
            {},
            {},
        )
    }
}

/**
 * The plural label is upper-cased with Kotlin's locale-independent uppercase() and offset 30 dp
 * downward toward the amount below it.
 */
@Composable
private fun DataJumpCarriedOverLabel(amount: DataJumpExperienceAmount) {
    // toInt() drops any fraction, so the plural form is chosen from the whole-number part.
    val text = pluralStringResource(
        id = R.plurals.datajumpexperience_overview_circle_label,
        count = amount.amount.toInt(),
    ).uppercase()
    Text(
        modifier = Modifier.offset(y = 30.dp),
        text = text,
        color = DataJumpColors.carriedOverLabel,
        style = MaterialTheme.typography.h4.copy(fontSize = 18.sp),
    )
}

/**
 * The ColumnScope receiver lets these buttons be placed directly in ButtonColumn's column.
 */
@Composable
private fun ColumnScope.DataJumpButtonColumnContent(
    onContinueClick: () -> Unit,
    onSkipNextMonthClick: () -> Unit,
) {
    RoundedPrimaryButton(
        onClick = { onContinueClick() }
    ) {
        Text(text = stringResource(id = R.string.datajumpexperience_overview_continue_button))
    }
    // The tertiary button takes the current content colour rather than the default text-button
    // colour, so it matches the surrounding theme.
    TertiaryButton(
        text = { Text(text = stringResource(id = R.string.datajumpexperience_overview_skip_button)) },
        onClick = { onSkipNextMonthClick() },
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current)
    )
    // Leaves 12 dp below the last button, above the navigation bar padding.
    Spacer(Modifier.height(12.dp))
}
