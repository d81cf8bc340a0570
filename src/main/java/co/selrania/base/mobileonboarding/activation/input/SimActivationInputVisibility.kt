/*
 * Composable that always shows SimActivationInputContent inside AnimatedVisibility; visible is
 * fixed true, so it never hides.
 */
package co.selrania.base.mobileonboarding.activation.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

val SimActivationInputVisibility: @Composable () -> Unit = {
    AnimatedVisibility(
        visible = true,
        content = SimActivationInputContent
    )
}
