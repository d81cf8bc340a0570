/*
 * Passes the size that DimensionSubComposeLayout hands to its dependent content to the caller's
 * button content, after converting it to dp. The main content slot is left empty.
 */
package co.selrania.base.checkup.outofbundle.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import co.selrania.base.core.animation.common.DimensionSubComposeLayout

@Composable
fun OutOfBundleCheckUpButtons(
    modifier: Modifier = Modifier,
    content: @Composable (buttonLayoutSize: DpSize) -> Unit,
) = DimensionSubComposeLayout(
    modifier = Modifier.then(modifier),
    mainContent = {},
    dependentContent = { maxSize ->
        val density = LocalDensity.current
        val buttonLayoutSize = with(maxSize) {
            // maxSize is in pixels and is converted with the current density; for example, a width
            // of 300 at density 2.0 becomes 150.dp.
            val w = with(density) { width.toDp() }
            val h = with(density) { height.toDp() }
            DpSize(w, h)
        }
        content(buttonLayoutSize)
    },
)
