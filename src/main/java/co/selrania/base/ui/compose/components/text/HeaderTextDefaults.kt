/*
 * Holds the default padding for header text: horizontal insets from MyBaseContentPadding, 8.dp
 * above and 20.dp below.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseContentPadding

object HeaderTextDefaults {
    val contentPadding = PaddingValues(
        start = MyBaseContentPadding.horizontal,
        top = 8.dp,
        end = MyBaseContentPadding.horizontal,
        bottom = 20.dp
    )
}
