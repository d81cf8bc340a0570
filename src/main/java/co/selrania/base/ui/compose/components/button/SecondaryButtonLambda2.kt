/*
 * Supplies the fixed text label for the secondary button shown with the external icon.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val secondaryButtonLambda2: @Composable RowScope.() -> Unit = {
   Text("Full Button w/ icon")
}
