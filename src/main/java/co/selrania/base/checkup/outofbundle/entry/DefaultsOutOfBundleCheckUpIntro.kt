/*
 * Holds the fixed spacing, shimmer size and color for the intro's loading state, plus the enter
 * and exit timings used to animate its buttons.
 */
package co.selrania.base.checkup.outofbundle.entry

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.selrania.base.core.animation.common.AnimationSpecs
import co.selrania.base.ui.compose.theme.MyBaseColors

internal object DefaultsOutOfBundleCheckUpIntro {
  object DefaultsLoadingState {
    val spacing: Dp = 10.dp
    val shimmerHeight: Dp = 28.dp
    val shimmerColor: Color = MyBaseColors.white.copy(alpha = 0.1f)
  }

  /**
   * Exit runs from 380 to 600 ms and enter from 340 to 740 ms, so the two overlap between 340 and
   * 600 ms, both on the same easing curve.
   */
  val buttonAnimationSpecs =
    AnimationSpecs(
      label = "DefaultButtons.Buttons",
      exitDuration = 220,
      exitDelay = 380,
      exitEasing = CubicBezierEasing(0f, 0f, 0.4f, 1f),
      enterDuration = 400,
      enterDelay = 340,
      enterEasing = CubicBezierEasing(0f, 0f, 0.4f, 1f)
    )
}
