package co.selrania.base.ui.compose.theme

import androidx.compose.ui.unit.dp

object MyBaseContentPadding {
    val Horizontal = 24.dp
    /**
     * Button height plus vertical padding above and below: 54 + 8 + 8 = 70dp.
     */
    val BottomWithButton = MyBaseButtonDefaults.Height + MyBaseButtonDefaults.PaddingVertical + MyBaseButtonDefaults.PaddingVertical
}
