package co.selrania.base.core.animation.overlay

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.animation.common.AnimationSpecs
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseTheme
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * A composable that displays an animated overlay on the screen.
 *
 * The overlay consists of a title and body, along with optional primary and secondary buttons.
 * It can be dismissed with the back button if it is dismissible.
 * The overlay can also be closed by tapping on a close button if it is closable.
 *
 * @param navigateUp callback to dismiss the overlay.
 * @param titleRes resource id of the title string.
 * @param bodyRes resource id of the body string.
 * @param modifier optional [Modifier] to be applied to the layout.
 * @param overlayStyle styles to be applied to the overlay. Defaults to [AnimatedOverlayDefaults.Styles.Primary].
 * @param isDismissible true if the overlay can be dismissed with the back button.
 * Defaults to `false`.
 * @param isClosable true if the overlay can be closed by tapping on the close button. Defaults to `false`.
 * @param primaryButtonRes resource id of the primary button string, or null to hide the primary button.
 * @param onPrimaryButtonClicked callback to be invoked when the primary button is tapped.
 * @param secondaryButtonRes resource id of the secondary button string, or null to hide the secondary button.
 * @param onSecondaryButtonClicked callback to be invoked when the secondary button is tapped.
 *
 * @see AnimatedOverlayDefaults
 */
@Composable
fun AnimatedOverlay(
    navigateUp: () -> Unit,
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    modifier: Modifier = Modifier,
    overlayStyle: AnimatedOverlayDefaults.Styles = AnimatedOverlayDefaults.Styles.Primary,
    isDismissible: Boolean = false,
    isClosable: Boolean = false,
    @StringRes primaryButtonRes: Int? = null,
    onPrimaryButtonClicked: (() -> Unit)? = null,
    @StringRes secondaryButtonRes: Int? = null,
    onSecondaryButtonClicked: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val title = stringResource(titleRes)
    // context.getText keeps the styled spans from the string resource, where stringResource would
    // give a plain String. The builder is then frozen into an immutable SpannedString for
    // HtmlText.
    val body = SpannableStringBuilder().apply {
        append(context.getText(bodyRes))
    }.let { SpannedString(it) }
    // A null resource id gives null text, which hides that button in the overload below.
    val primaryButton = primaryButtonRes?.let { stringResource(it) }
    val secondaryButton = secondaryButtonRes?.let { stringResource(it) }
    AnimatedOverlay(
        navigateUp = navigateUp,
        title = title,
        body = body,
        modifier = modifier,
        overlayStyle = overlayStyle,
        isDismissible = isDismissible,
        isClosable = isClosable,
        primaryButton = primaryButton,
        onPrimaryButtonClicked = onPrimaryButtonClicked,
        secondaryButton = secondaryButton,
        onSecondaryButtonClicked = onSecondaryButtonClicked,
    )
}

/**
 * A custom composable that displays an animated overlay on the screen.
 *
 * The overlay displays a title and body and can be dismissible, closable and/or
 * have up to two buttons.
 *
 * @param navigateUp Function that navigates up when the overlay is dismissed.
 * @param title The title of the overlay.
 * @param body The body of the overlay, shown as html text.
 * @param modifier Modifier for the overlay.
 * @param overlayStyle The styles to apply to the overlay.
 * @param isDismissible Whether the overlay is dismissible with the back button.
 * @param isClosable Whether the overlay is closable by tapping on the close icon.
 * @param primaryButton The text to show on the primary button.
 * @param onPrimaryButtonClicked The callback to invoke when the primary button is clicked.
 * @param secondaryButton The text to show on the secondary button.
 * @param onSecondaryButtonClicked The callback to invoke when the secondary button is clicked.
 *
 * @see AnimatedOverlayDefaults
 */
@Composable
fun AnimatedOverlay(
    navigateUp: () -> Unit,
    title: String,
    body: SpannedString,
    modifier: Modifier = Modifier,
    overlayStyle: AnimatedOverlayDefaults.Styles = AnimatedOverlayDefaults.Styles.Primary,
    isDismissible: Boolean = false,
    isClosable: Boolean = false,
    primaryButton: String? = null,
    onPrimaryButtonClicked: (() -> Unit)? = null,
    secondaryButton: String? = null,
    onSecondaryButtonClicked: (() -> Unit)? = null,
) {
    val specs = AnimatedOverlayDefaults.AnimationSpecs

    // System UI
    rememberSystemUiController()

    // Remembered outside AnimatedVisibility so the scroll position is kept across recompositions
    // of the content.
    val scrollState = rememberScrollState()
    // The state starts hidden and targets visible, so the enter transition plays on first
    // composition. If the initial target were left false, the check below would navigate up
    // straight away.
    val visibleState = remember {
        MutableTransitionState(false).apply {
            // Start the animation immediately.
            targetState = true
        }
    }
    // Both states are false only once an exit has been requested and the exit animation has
    // settled. On first composition the target is already true, so this never fires before the
    // overlay has shown. Returning here stops the rest of the overlay from being composed again.
    if (!visibleState.targetState && !visibleState.currentState) {
        // When the animation is over, navigate up
        navigateUp()
        return
    }
    // Every dismissal path (back, close button, tap on the gradient) goes through this. It only
    // flips the target, so navigateUp runs after the exit animation ends.
    val animateExit = { visibleState.targetState = false }
    // When not dismissible, this handler is disabled and the back press falls through to other
    // handlers.
    BackHandler(enabled = isDismissible) {
        animateExit()
    }

    // One transition drives both the outer AnimatedVisibility and each child's animateEnterExit,
    // so all of them enter and exit together.
    val transition = updateTransition(visibleState, label = "AnimatedOverlay")
    CompositionLocalProvider(
        LocalContentColor provides overlayStyle.foregroundColor,
    ) {
        // The Boolean transition state is used directly as visibility.
        transition.AnimatedVisibility(
            visible = { it },
            modifier = modifier,
            enter = (
                if (overlayStyle is AnimatedOverlayDefaults.Styles.Image) {
                    // Image backgrounds only fade in. Every other style also slides up from one
                    // full height below, because initialOffsetY returns the full height.
                    EnterTransition.None
                } else {
                    slideInVertically(
                        animationSpec = specs.background.getEnterTween(),
                        initialOffsetY = { it },
                    )
                }
            ) +
                fadeIn(
                    // Fade in with the initial alpha of 0f.
                    animationSpec = specs.background.getEnterTween(),
                    initialAlpha = 0f,
                ),
            exit = fadeOut(
                // Fade out to the minimum visible alpha.
                animationSpec = specs.background.getExitTween(),
                targetAlpha = MIN_VISIBILITY_ALPHA,
            ),
        ) {
            // Overlay content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .setBackground(overlayStyle)
                    .onDismiss(overlayStyle, isDismissible, animateExit)
                    .verticalScroll(scrollState),
            ) {
                // This is called inside the AnimatedVisibility content so its scope receiver ties
                // the per-element fades to the same transition.
                AnimatedContentFrame(
                    title = title,
                    titleStyle = MaterialTheme.typography.h4,
                    body = body,
                    bodyStyle = MaterialTheme.typography.body1,
                    onCloseClicked = animateExit.takeIf { isClosable },
                )
                // The button is shown whenever its text is non-null, even with a null callback. In
                // that case tapping it does nothing.
                if (primaryButton != null) {
                    Button(
                        onClick = { onPrimaryButtonClicked?.invoke() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                    ) {
                        Text(text = primaryButton)
                    }
                }
                if (secondaryButton != null) {
                    TextButton(
                        onClick = { onSecondaryButtonClicked?.invoke() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                    ) {
                        Text(text = secondaryButton)
                    }
                }
            }
        }
    }
}

/**
 * Internal composable to lay out the close button, title and body content.
 */
@Composable
internal fun AnimatedVisibilityScope.AnimatedContentFrame(
    title: String,
    titleStyle: TextStyle,
    body: SpannedString,
    bodyStyle: TextStyle,
    modifier: Modifier = Modifier,
    onCloseClicked: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Close button
        if (onCloseClicked != null) {
            // The close button is shown only when a close callback is given. Otherwise a 32dp
            // spacer keeps the title's vertical position comparable.
            CloseNavButton(
                onClick = onCloseClicked,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(20.dp)
                    .animateOverlaySpecs(
                        animatedVisibilityScope = this@AnimatedContentFrame,
                        animationSpecs = AnimatedOverlayDefaults.AnimationSpecs.closeIcon,
                    ),
            )
        } else {
            // Add extra space when not closable
            Spacer(Modifier.height(32.dp))
        }

        // Title
        Text(
            text = title,
            style = titleStyle,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .animateOverlaySpecs(
                    animatedVisibilityScope = this@AnimatedContentFrame,
                    animationSpecs = AnimatedOverlayDefaults.AnimationSpecs.title,
                ),
        )
        // 24dp separates the title from the body. The 32dp spacer after the body leaves room
        // before any buttons.
        Spacer(Modifier.height(24.dp))

        // Body
        HtmlText(
            body,
            style = bodyStyle,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .animateOverlaySpecs(
                    animatedVisibilityScope = this@AnimatedContentFrame,
                    animationSpecs = AnimatedOverlayDefaults.AnimationSpecs.body,
                ),
        )
        Spacer(Modifier.height(32.dp))
    }
}

/**
 * Applies animation specs from the provided [animatedVisibilityScope] to the [Modifier].
 *
 * @param animatedVisibilityScope The parent of an alpha based animation (enter + fadeIn, exit + fadeOut).
 * @param animationSpecs The animation specs to apply to the modifier.
 * @param enter The enter transition to apply to the modifier.
 * @param exit The exit transition to apply to the modifier.
 */
fun Modifier.animateOverlaySpecs(
    animatedVisibilityScope: AnimatedVisibilityScope,
    animationSpecs: AnimationSpecs,
    enter: EnterTransition = EnterTransition.None,
    exit: ExitTransition = ExitTransition.None,
): Modifier = with(animatedVisibilityScope) {
    // The caller's enter and exit are combined with a fade. With the default None values, only the
    // fade applies.
    animateEnterExit(
        enter = enter +
            fadeIn(
                // Fade in with the initial alpha of 0f.
                animationSpec = animationSpecs.getEnterTween(),
                initialAlpha = 0f,
            ),
        exit = exit +
            fadeOut(
                // Fade out to the minimum visible alpha.
                animationSpec = animationSpecs.getExitTween(),
                targetAlpha = MIN_VISIBILITY_ALPHA,
            ),
        label = animationSpecs.label,
    )
}

/**
 * Internal modifier to set the background of the overlay based on the given [overlayStyle].
 *
 * It supports color, image, and gradient backgrounds, including remote images loaded with
 * Coil with cross fade animation.
 *
 * @see AnimatedOverlayDefaults.Styles
 */
internal fun Modifier.setBackground(overlayStyle: AnimatedOverlayDefaults.Styles): Modifier = composed {
    when (overlayStyle) {
        is AnimatedOverlayDefaults.Styles.RemoteImage -> {
            val context = LocalContext.current
            // The drawable resource serves as both fallback and error image, so a null URL or a
            // failed load still paints a local background.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data(overlayStyle.remoteUrl)
                    .fallback(overlayStyle.drawableRes)
                    .error(overlayStyle.drawableRes)
                    .crossfade(
                        if (RuntimeFeatureFlagsRepository.isEnabled(LocalFeatureFlag.SlowDownAnimations)) {
                            // With the slow-down flag on, the crossfade takes three times the
                            // default large motion duration. For example, 300 ms becomes 900 ms.
                            integerResource(id = R.integer.motion_duration_default_large) * 3
                        } else {
                            integerResource(id = R.integer.motion_duration_default_large)
                        },
                    )
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentScale = ContentScale.Crop,
            )
            // The style's background colour is drawn beneath the remote image. It shows until the
            // image loads and wherever the image leaves areas transparent.
            background(color = overlayStyle.backgroundColor).paint(
                painter = painter,
                contentScale = ContentScale.FillBounds,
            )
        }
        is AnimatedOverlayDefaults.Styles.Image -> {
            paint(
                painter = painterResource(overlayStyle.drawableRes),
                contentScale = ContentScale.FillBounds,
            )
        }
        is AnimatedOverlayDefaults.Styles.BluePromoGradient -> {
            // The colour stays solid down to halfway, then blends to transparent at the bottom
            // edge.
            background(
                brush = Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.5f to overlayStyle.backgroundColor,
                        1f to Color.Transparent,
                    ),
                ),
            )
        }
        is AnimatedOverlayDefaults.Styles.Primary -> background(overlayStyle.backgroundColor)
    }
}

/**
 * Internal modifier to make the overlay dismissible when [overlayStyle] is [AnimatedOverlayDefaults.Styles.BluePromoGradient].
 *
 * @param overlayStyle The overlay style to apply the dismiss behavior for.
 * @param canDismiss Whether the overlay should be dismissible.
 * @param onDismissed The callback to invoke when the overlay is dismissed.
 *
 * @see AnimatedOverlayDefaults.Styles
 */
internal fun Modifier.onDismiss(
    overlayStyle: AnimatedOverlayDefaults.Styles,
    canDismiss: Boolean,
    onDismissed: () -> Unit,
): Modifier = when (overlayStyle) {
    is AnimatedOverlayDefaults.Styles.BluePromoGradient -> {
        // Tapping anywhere on the overlay dismisses it, but only for this style and only when
        // canDismiss is true. It uses the same exit callback, so the exit animation still plays.
        clickable(
            enabled = canDismiss,
            role = Role.Image,
            onClick = onDismissed,
        )
    }
    else -> this
}

/**
 * The alpha value assumed to be perceived as invisible.
 */
const val MIN_VISIBILITY_ALPHA: Float = 0.0000001f

@Composable
fun DefaultPreview() {
    MyBaseTheme {
        // Uses platform string resources so the preview needs no app strings. No buttons are
        // passed, so none are shown.
        AnimatedOverlay(
            modifier = Modifier.fillMaxSize(),
            navigateUp = {},
            titleRes = android.R.string.untitled,
            bodyRes = android.R.string.untitled,
        )
    }
}
