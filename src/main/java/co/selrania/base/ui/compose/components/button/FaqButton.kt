/*
 * Draws a 32dp icon button that shows a filled question-mark icon and sends each tap through a
 * debouncer before the caller's onClick runs.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.util.OnClickDebouncer

@Composable
fun FaqButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Remember keeps the same debouncer across recompositions, so every tap on this button goes to
    // one instance.
    val debouncer = remember { OnClickDebouncer() }
    IconButton(
        onClick = { debouncer.processEvent(onClick) },
        modifier = modifier.size(32.dp),
    ) {
        // The icon has no content description, and none is given to the button, so nothing is read
        // out for it.
        Icon(
            painter = painterResource(id = R.drawable.ico_24_question_mark_filled),
            contentDescription = null,
        )
    }
}
