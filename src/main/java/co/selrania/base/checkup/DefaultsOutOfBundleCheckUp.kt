/*
 * Holds the visual and timing defaults for the out-of-bundle check-up screen: colours taken from
 * the Material theme, story paging timings, the Lottie animation for each story step, and the
 * motion spec for the limit tiles. The animation for a step depends on the user's out-of-bundle
 * limit state. The link colour and the tertiary button colours both derive from Colors, so
 * changing surface or onSurface re-themes them as well.
 */
package co.selrania.base.checkup

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.selrania.base.R
import co.selrania.base.core.animation.common.AnimationSpecs
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import com.airbnb.lottie.compose.LottieCompositionSpec
import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit

object DefaultsOutOfBundleCheckUp {

    object Colors {
        /**
         * These are composable getters, read from MaterialTheme on each access, so they can only
         * be called during composition.
         */
        val surface: Color @Composable get() = MaterialTheme.colors.primary
        val onSurface: Color @Composable get() = MaterialTheme.colors.onPrimary

        /**
         * Links on the check-up surface take its content colour.
         */
        object Link {
            val current: Color @Composable get() = onSurface
        }
    }

    object Story {
        const val numberOfSteps = 3
        val pageDuration: Duration = Duration.of(11, ChronoUnit.SECONDS)
        val tapThreshold: Duration = Duration.of(200, ChronoUnit.MILLIS)
        const val tapPreviousWidthFraction = 0.33f

        private val noLimitAnimations: List<Int> = listOf(
            R.raw.oob_checkup_nolimit_01,
            R.raw.oob_checkup_nolimit_02,
            R.raw.oob_checkup_nolimit_03,
            R.raw.oob_checkup_nolimit_04
        )
        private val zeroLimitAnimations: List<Int> = listOf(
            R.raw.oob_checkup_limitzero_01,
            R.raw.oob_checkup_limitzero_02,
            R.raw.oob_checkup_limitzero_03,
            R.raw.oob_checkup_limitzero_04
        )
        private val withLimitAnimations: List<Int> = listOf(
            R.raw.oob_checkup_limit_01,
            R.raw.oob_checkup_limit_02,
            R.raw.oob_checkup_limit_03,
            R.raw.oob_checkup_limit_04
        )

        /**
         * The step index goes straight into the chosen list, so it must lie within that list's
         * bounds or an IndexOutOfBoundsException is thrown.
         */
        fun getStoryAnimation(oobCheckupData: OutOfBundleCheckupData, step: Int): LottieCompositionSpec.RawRes =
            LottieCompositionSpec.RawRes(
                when (oobCheckupData.outOfBundleState.currentLimit?.takeIf { oobCheckupData.outOfBundleState.isEnabled }) {
                    0 -> zeroLimitAnimations[step]
                    null -> noLimitAnimations[step]
                    else -> withLimitAnimations[step]
                }
            )
    }

    object Motion {
        val settingAnimation: Duration = Duration.of(300, ChronoUnit.MILLIS)
        const val checkupLimitTilesDisplacement = 0.85

        /**
         * Enter and exit share the caller's delay, 400 ms and the same decelerating cubic easing,
         * so tiles leave exactly as they arrive.
         */
        internal fun getCheckupLimitTiles(delay: Int): AnimationSpecs =
            AnimationSpecs(
                label = "DefaultsOutOfBundleCheckUp.checkupLimitTiles",
                enterDelay = delay,
                enterDuration = 400,
                enterEasing = CubicBezierEasing(0f, 0f, 0.4f, 1f),
                exitDelay = delay,
                exitDuration = 400,
                exitEasing = CubicBezierEasing(0f, 0f, 0.4f, 1f)
            )
    }

    object TertiaryButton {
        /**
         * This is a text button drawn on the check-up surface colour rather than the default
         * transparent background.
         */
        val buttonColors: ButtonColors @Composable get() = ButtonDefaults.textButtonColors(
            backgroundColor = Colors.surface,
            contentColor = Colors.onSurface
        )
    }
}
