/*
 * Two icon buttons, a back arrow and a close cross, are tinted with the theme's onSurface color
 * and pass taps to the caller's onClick through a per-button debouncer, so rapid repeat taps are
 * dropped.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import co.selrania.base.ui.R
import co.selrania.base.ui.core.OnClickDebouncer

@Composable
fun UpNavButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one debouncer per button across recompositions; a fresh one each
    // recomposition would reset its last-tap time and let double taps through.
    val debouncer = remember { OnClickDebouncer() }

    IconButton(
        onClick = { debouncer.processEvent(onClick) },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            tint = MaterialTheme.colors.onSurface,
            contentDescription = null
        )
    }
}

@Composable
fun CloseNavButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val debouncer = remember { OnClickDebouncer() }

    IconButton(
        onClick = { debouncer.processEvent(onClick) },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            tint = MaterialTheme.colors.onSurface,
            contentDescription = null
        )
    }
}
