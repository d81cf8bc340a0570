/*
 * Screen content padding. bottomWithButton is a getter, so initializing this object does not read
 * MyBaseButtonDefaults, which itself reads horizontal.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.ui.unit.dp

object MyBaseContentPadding {
    val horizontal = 24.dp
    val vertical = 24.dp
    /**
     * Bottom space that clears a button with its vertical padding on both sides: 54 + 8 + 8 = 70
     * dp.
     */
    val bottomWithButton get() = MyBaseButtonDefaults.height + MyBaseButtonDefaults.paddingVertical + MyBaseButtonDefaults.paddingVertical
}
