/*
 * Plays a Lottie explanation animation whose price texts, typeface and icon opacity are filled in
 * at runtime from an OutOfBundleCheckupData. There are two entry points: one is driven frame by
 * frame through an external progress value, and the other plays by itself at a speed chosen so
 * that one run lasts a requested duration. Both size a full-width Box from the screen width, pass
 * the same dynamic properties built by getDynamicProperties, and then draw the optional content
 * lambda over the animation.
 */
package co.selrania.base.checkup.outofbundle.common.animations

import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.model.KeyPath
import org.threeten.bp.Duration

/**
 * Screen height in dp at or below which the secondary icons are dimmed.
 */
const val MIN_SCREEN_HEIGHT = 720
/**
 * Font scale above which the secondary icons are dimmed, even on tall screens.
 */
const val MAX_FONT_SCALE = 1.125f

@Composable
fun OutOfBundleAnimatedExplanation(
    oobCheckupData: OutOfBundleCheckupData,
    composition: LottieComposition?,
    progress: Float,
    modifier: Modifier = Modifier,
    content: (@Composable BoxScope.(height: Dp, multiplier: Float) -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    // Dividing Dp by Dp yields a plain Float ratio of about 1.0827, so the Box keeps the
    // animation's height-to-width proportion.
    val multiplier = 1218.dp / 1125.dp
    // For example, a 360dp-wide screen gives a Box about 389.8dp tall.
    val maxHeight = configuration.screenWidthDp.dp * multiplier

    Box(
        modifier = Modifier
            .height(maxHeight)
            .fillMaxWidth()
    ) {
        // The caller's modifier goes to the animation, not to the Box. The dim flag simplifies to
        // height ≤ 720dp or fontScale > 1.125, which is the same condition the other overload
        // writes directly.
        LottieAnimation(
            modifier = modifier,
            composition = composition,
            progress = progress,
            dynamicProperties = getDynamicProperties(
                oobCheckupData,
                !(configuration.screenHeightDp.dp > MIN_SCREEN_HEIGHT.dp && !(configuration.fontScale > MAX_FONT_SCALE)),
            ),
            contentScale = ContentScale.FillHeight,
        )

        // Content is drawn after the animation, so it sits on top. It receives the Box height and
        // ratio so it can place itself against the animation's layout.
        content?.invoke(this, maxHeight, multiplier)
    }
}

@Composable
fun OutOfBundleAnimatedExplanation(
    oobCheckupData: OutOfBundleCheckupData,
    composition: LottieComposition?,
    modifier: Modifier = Modifier,
    duration: Duration? = null,
    speed: Float = 1f,     // 1x
    content: (@Composable BoxScope.(height: Dp, multiplier: Float) -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    // Lottie speed is the natural length divided by the wanted length. A 4000ms composition with a
    // two-second duration gives 2.0 × speed. Without a duration the ratio is about 1, so only
    // speed applies.
    val speedMultiplier = (composition?.duration ?: 0f) /
            (duration?.toMillis() ?: (composition?.duration ?: 0f).toLong()) * speed
    val multiplier = 1218.dp / 1125.dp
    val maxHeight = configuration.screenWidthDp.dp * multiplier

    Box(
        modifier = Modifier
            .height(maxHeight)
            .fillMaxWidth()
    ) {
        // With no clip spec and restartOnPlay set, playback starts from the beginning whenever
        // playing resumes.
        LottieAnimation(
            modifier = modifier,
            composition = composition,
            clipSpec = null,
            speed = speedMultiplier,
            isPlaying = true,
            restartOnPlay = true,
            dynamicProperties = getDynamicProperties(
                oobCheckupData,
                configuration.screenHeightDp.dp <= MIN_SCREEN_HEIGHT.dp || configuration.fontScale > MAX_FONT_SCALE,
            ),
            contentScale = ContentScale.FillHeight,
        )

        content?.invoke(this, maxHeight, multiplier)
    }
}

/**
 * Builds the runtime overrides for layers addressed by key path. Option set means the ICON 02 to
 * ICON 04 layers are dimmed.
 */
@Composable
private fun getDynamicProperties(
    data: OutOfBundleCheckupData,
    option: Boolean = false,
): LottieDynamicProperties {
    val context = LocalContext.current
    // The weight-taking Typeface.create overload exists only from API 28, so older devices use the
    // font resource at its own weight.
    val maybeBoldAkagi = if (Build.VERSION.SDK_INT >= 28) {
        Typeface.create(
            ResourcesCompat.getFont(
                context,
                co.selrania.base.R.font.akagi_pro_fat
            ), 900, false
        )
    } else {
        ResourcesCompat.getFont(context, co.selrania.base.R.font.akagi_pro_fat)
    }
    // Lottie transform opacity is on a 0 to 100 scale, so dimmed icons show at 33 percent.
    val maybeLowOpacity = if (option) 33 else 100

    // Both price layers receive the same typeface. The limit text gets a leading "+ " and is empty
    // when there is no current limit.
    return LottieDynamicProperties(
        listOf(
            LottieDynamicProperty(
                LottieProperty.TRANSFORM_OPACITY,
                KeyPath("ICON 02"),
                maybeLowOpacity
            ),
            LottieDynamicProperty(
                LottieProperty.TRANSFORM_OPACITY,
                KeyPath("ICON 03"),
                maybeLowOpacity
            ),
            LottieDynamicProperty(
                LottieProperty.TRANSFORM_OPACITY,
                KeyPath("ICON 04"),
                maybeLowOpacity
            ),
            LottieDynamicProperty(
                LottieProperty.TYPEFACE,
                KeyPath(".bundlePrice"),
                maybeBoldAkagi
            ),
            LottieDynamicProperty(
                LottieProperty.TEXT,
                KeyPath(".bundlePrice"),
                MyBaseNumberFormat.formatAmount(data.bundlePrice.amount)
            ),
            LottieDynamicProperty(
                LottieProperty.TYPEFACE,
                KeyPath(".limitPrice"),
                maybeBoldAkagi
            ),
            LottieDynamicProperty(
                LottieProperty.TEXT,
                KeyPath(".limitPrice"),
                data.outOfBundleState.currentLimit?.let { "+ ${MyBaseNumberFormat.formatAmount(it.toDouble())}" }.orEmpty()
            ),
        )
    )
}

@Preview
@Composable
private fun PreviewOutOfBundleAnimatedExplanation() {
    // The composition loads asynchronously and stays null until the raw resource is parsed. The
    // animation shows nothing until then.
    val composition: LottieComposition? by rememberLottieComposition(
        LottieCompositionSpec.RawRes(co.selrania.base.R.raw.oob_checkup_limitzero_01)
    )

    MyBaseTheme {
        Surface(
            Modifier.padding(24.dp),
            color = DefaultsOutOfBundleCheckUp.Colors.surface
        ) {
            // Uses the progress-driven overload at half progress, so the preview renders a single
            // fixed frame with sample data and a limit of 5.
            OutOfBundleAnimatedExplanation(
                oobCheckupData = OutOfBundleCheckupData(
                    bundlePrice = Price(50.0, "eur", PriceType.OneTime),
                    outOfBundleState = OutOfBundleState(
                        limits = listOf(0, 5, 10, 20),
                        isEnabled = true,
                        isEligible = true,
                        currentLimit = 5,
                    ),
                    firstName = "John Doe"
                ),
                composition = composition,
                progress = 0.5f,
            )
        }
    }
}
