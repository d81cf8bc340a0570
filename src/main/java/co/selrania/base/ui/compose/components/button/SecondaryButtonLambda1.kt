/*
 * Supplies the fixed text label for the secondary button shown without an icon.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val secondaryButtonLambda1: @Composable RowScope.() -> Unit = {
   Text("Full Button")
}
