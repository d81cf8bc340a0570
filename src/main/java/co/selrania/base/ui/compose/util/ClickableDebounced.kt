/*
 * Adds a click modifier that sends each tap through a remembered OnClickDebouncer, so a tap that
 * comes within the debouncer's delay of the previous tap is dropped. The standard clickable still
 * receives the label, role, interaction source and indication.
 */
package co.selrania.base.ui.compose.util

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

fun Modifier.clickableDebounced(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    indication: Indication? = null,
    onClick: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableDebounced"
    }
) {
    // Remembered so the last-tap time survives recomposition; a fresh debouncer on each
    // recomposition would start its timing over and let taps through.
    val onClickDebouncer = remember { OnClickDebouncer() }
    val interactionSource = remember { MutableInteractionSource() }

    // With no indication passed, the current LocalIndication draws the press feedback.
    val resolvedIndication = indication ?: LocalIndication.current

    then(
        clickable(
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = { onClickDebouncer.processEvent { onClick() } },
            interactionSource = interactionSource,
            indication = resolvedIndication
        )
    )
}
