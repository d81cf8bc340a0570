/*
 * Wraps the blank contact-info form in AnimatedVisibility so it can be composed; it is private, so
 * it can be reached only from this file.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.contactinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

@Composable
private fun VisibleEmptyContactInfoInputContent() {
    // visible is fixed at true; this only supplies the AnimatedVisibilityScope receiver that
    // EmptyContactInfoInputContent requires.
    AnimatedVisibility(
        visible = true,
    ) {
        EmptyContactInfoInputContent()
    }
}
