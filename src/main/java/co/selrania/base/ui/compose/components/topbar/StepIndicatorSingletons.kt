/*
 * Holds fixed composable lambdas that draw a step indicator on step 2 of 5. The current step is
 * white and the other steps are white at 0.2 alpha. lambda1 and lambda2 draw the same thing, and
 * lambda3 builds on lambda2.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

internal object StepIndicatorSingletons {

    /**
     * The scope parameter is never read; it only lets this lambda fit a content slot that passes
     * an AnimatedVisibilityScope.
     */
    val lambda1: @Composable ((scope: AnimatedVisibilityScope) -> Unit) = {
        StepIndicator(
            currentStep = 2,
            steps = 5,
            currentStepColor = Color.White,
            stepColor = Color.White.copy(alpha = 0.2f),
        )
    }

    val lambda2: @Composable (() -> Unit) = {
        StepIndicator(
            currentStep = 2,
            steps = 5,
            currentStepColor = Color.White,
            stepColor = Color.White.copy(alpha = 0.2f),
        )
    }

    // Shows lambda2 with white as the local content color
    val lambda3: @Composable (() -> Unit) = {
        CompositionLocalProvider(
            LocalContentColor provides Color.White,
            content = lambda2,
        )
    }
}
