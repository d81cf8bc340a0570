package co.selrania.base.ui.compose.components.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlin.math.abs

/**
 * Displays a visual indication of the current step
 * **Attention** When there are less steps at the beginning of the process than [steps]
 * provides, you must call [StepIndicatorState.reset]!
 *
 * @param steps sum of steps in the process
 * @param currentStep current step of the process, must be lower than [steps]
 */
@Composable
internal fun AnimatedVisibilityScope.StepIndicator(
  steps: Int,
  currentStep: Int,
) = run {
  // Throws IllegalArgumentException unless currentStep is below steps, so steps must be at least
  // one.
  require(currentStep < steps)

  // Read once on first composition, before the LaunchedEffect below overwrites the shared state,
  // so the animation starts from the step the previous indicator showed.
  val previousStep = remember { StepIndicatorState.currentStep }
  val wasVisible = remember { StepIndicatorState.isVisible }

  // Runs after composition, so the remembered reads above still get the previous values.
  LaunchedEffect(Unit) {
    StepIndicatorState.set(currentStep)
  }

  Row(
    modifier = Modifier.height(8.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top
  ) {
    repeat(steps) { index ->
      val (initialState, targetState) = when {
        // Segments newly reached when moving forward start dim and fill in.
        currentStep > previousStep && index <= currentStep && index > previousStep -> {
          Pair(
            false,
            true
          ) // case : currentStep is greater than previousStep && the index is between previousStep and currentStep
        }
        // Segments left behind when moving back start filled and dim out.
        currentStep < previousStep && index <= previousStep && index > currentStep -> {
          Pair(
            true,
            false
          ) // case : currentStep is less than previousStep && the index is between currentStep and previousStep
        }
        else -> {
          val defaultState = index <= currentStep
          Pair(
            defaultState,
            defaultState
          ) // case : filled when the index is below or equal to currentStep
        }
      }

      // Stagger for the alpha delay, 100*(distance-1)+300 ms. Forward 1 to 3: index 2 waits 300
      // ms, index 3 waits 400 ms. Back 3 to 1: index 3 waits 300 ms, index 2 waits 400 ms.
      val distance = when {
        currentStep > previousStep -> {
          abs(previousStep - index)
        }
        currentStep < previousStep -> {
          abs(previousStep - index) + 1
        }
        else -> {
          0
        }
      }

      // Starts at initialState and switches to targetState once composed, so animateFloatAsState
      // animates between the two.
      val visibilityState = remember { mutableStateOf(initialState) }
      val alpha by animateFloatAsState(
        targetValue = if (visibilityState.value) 1f else .2f,
        tween(
          durationMillis = 200,
          delayMillis = (100 * (distance - 1)) + 300,
          easing = LinearEasing
        )
      )

      LaunchedEffect(Unit) {
        visibilityState.value = targetState
      }

      Box(
        Modifier
          .animateEnterExit(
            // a fade in animation for the first composition
            enter = when (!wasVisible) {
              // Staggered first appearance, 100 ms later per index, used only when no indicator
              // was visible before.
              true -> fadeIn(animationSpec = tween(durationMillis = 200, delayMillis = 100 + (index * 100)))
              false -> EnterTransition.None
            },
            exit = ExitTransition.None
          )
          .fillMaxHeight()
          .width(20.dp)
          .background(
            LocalContentColor.current.copy(alpha = alpha),
            RoundedCornerShape(50)
          )
      )
    }
  }

}

@Composable
@Preview
private fun PreviewStepIndicator() {
  MyBaseTheme {
    AnimatedVisibility(visible = true) {
      StepIndicator(steps = 4, currentStep = 1)
    }
  }
}

/**
 * The indicator of [stepIndicatorData]'s step; past the last step there is none to show.
 */
@Composable
internal fun AnimatedVisibilityScope.StepIndicatorContent(stepIndicatorData: StepIndicatorData) {
  if (stepIndicatorData.currentStep < stepIndicatorData.steps) {
    StepIndicator(steps = stepIndicatorData.steps, currentStep = stepIndicatorData.currentStep)
  }
}

/**
 * Shows the indicator while there is a step to show; without one, or past the last step, the shared
 * state is reset and the indicator hides.
 */
internal fun updateStepIndicator(stepIndicator: StepIndicatorData?, isVisible: (Boolean) -> Unit) {
  if (stepIndicator == null || stepIndicator.currentStep >= stepIndicator.steps) {
    StepIndicatorState.reset()
    isVisible(false)
  } else {
    isVisible(true)
  }
}
