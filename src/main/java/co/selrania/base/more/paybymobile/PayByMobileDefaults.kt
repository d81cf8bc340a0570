/*
 * Holds shared spacing and text styles for the pay-by-mobile screens. List items use the theme's
 * horizontal content inset on both sides and a fixed 20 dp above and below. The two text styles
 * are composable getters.
 */
package co.selrania.base.more.paybymobile

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

object PayByMobileDefaults {
    object ListItem {
        val paddingStart = MyBaseContentPadding.horizontal
        val paddingTop = 20.dp
        val paddingBottom = 20.dp
        val paddingEnd = MyBaseContentPadding.horizontal
    }

    /**
     * This can only be read inside composition because it reads LocalContentAlpha.current. As a
     * result, the theme colour takes the alpha of the surrounding content.
     */
    val typographyH5: TextStyle
        @Composable
        get() = MaterialTheme.typography.h5.copy(color = MyBaseTheme.colors.textColorPrimary.copy(alpha = LocalContentAlpha.current))

    val typographyBody2: TextStyle
        @Composable
        get() = MaterialTheme.typography.body2.copy(color = MyBaseTheme.colors.textColorSecondary.copy(alpha = LocalContentAlpha.current))
}
