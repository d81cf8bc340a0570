/*
 * Wraps Compose's clickable with the current theme indication and a remembered interaction source,
 * passes enabled, label and role straight through, and routes each click through a remembered
 * OnClickDebouncer.
 */
package co.selrania.base.ui.core

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Custom clickable modifier extension like [clickable], but supports debounce to
 * prevent users from quickly clicking on the element multiple times.
 */
@Composable
fun Modifier.clickableDebounced(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // Taps are ignored until 300 ms (the default delay) have passed since the last tap, and even
    // an ignored tap restarts that wait.
    val debouncer = remember { OnClickDebouncer() }
    val indication = LocalIndication.current
    val interactionSource = remember { MutableInteractionSource() }
    return then(Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { debouncer.processEvent { onClick() } }
    ))
}
