/*
 * Provides two top-bar icon buttons: a back arrow, which the AutoMirrored icon flips for
 * right-to-left layouts, and a close cross. Each button keeps its own remembered OnClickDebouncer
 * and routes taps through it to onClick.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.util.OnClickDebouncer

@Composable
public fun UpNavButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val onClickDebouncer = remember { OnClickDebouncer() }
    IconButton(
        onClick = { onClickDebouncer.processEvent(onClick) },
        modifier = modifier.size(48.dp),
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "go back"
            )
        },
    )
}

@Composable
public fun CloseNavButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val onClickDebouncer = remember { OnClickDebouncer() }
    IconButton(
        onClick = { onClickDebouncer.processEvent(onClick) },
        modifier = modifier,
        content = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "close"
            )
        },
    )
}
