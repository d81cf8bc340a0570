/*
 * Holds shared text field defaults: 10 dp vertical content padding, with no horizontal padding.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object MyBaseTextFieldDefaults {
    val contentPadding = PaddingValues(vertical = 10.dp)
}
