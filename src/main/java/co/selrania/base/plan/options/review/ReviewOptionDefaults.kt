/*
 * Holds the spacing and text-style defaults for the review-options screen. Fixed paddings are
 * grouped by the element they apply to. The two text styles are getters that must be read inside
 * composition, because they pull from the current theme and the content alpha.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

object ReviewOptionDefaults {
    object Alert {
        val paddingHorizontal: Dp = MyBaseContentPadding.horizontal
        val paddingVertical: Dp = 16.dp

        /**
         * Built once from the two fields above, so callers can pass a single PaddingValues that
         * matches them.
         */
        val padding: PaddingValues = PaddingValues(
            horizontal = paddingHorizontal,
            vertical = paddingVertical,
        )
    }

    object ListItem {
        val paddingStart: Dp = MyBaseContentPadding.horizontal
        val paddingTop: Dp = 20.dp
        val paddingBottom: Dp = 20.dp
        val paddingEnd: Dp = MyBaseContentPadding.horizontal
    }

    /**
     * Each read rebuilds the style, and the theme colour takes its alpha from LocalContentAlpha,
     * so text dims wherever a lower content alpha is provided.
     */
    val typographyH5: TextStyle
        @Composable
        get() = MaterialTheme.typography.h5.copy(
            color = MyBaseTheme.colors.textColorPrimary.copy(
                alpha = LocalContentAlpha.current,
            ),
        )

    val typographyBody2: TextStyle
        @Composable
        get() = MaterialTheme.typography.body2.copy(
            color = MyBaseTheme.colors.textColorSecondary.copy(
                alpha = LocalContentAlpha.current,
            ),
        )
}
