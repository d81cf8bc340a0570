/*
 * Picks theme colors for the parts of a numbered step list item, chosen by
 * NumberedStepOverviewStyle and, for the background, by row index. Each function reads
 * MaterialTheme or MyBaseTheme at composition, so it must be called from composable code under
 * those themes.
 */
package co.selrania.base.ui.compose.components.list

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import co.selrania.base.ui.compose.theme.MyBaseTheme

internal object NumberedStepListItemColors {

    @Composable
    fun numberColor(style: NumberedStepOverviewStyle): Color {
        // This when has no else, so the compiler checks it is exhaustive; adding a style makes
        // these functions fail to compile until the new style is handled.
        return when (style) {
            NumberedStepOverviewStyle.Light -> MaterialTheme.colors.primary
            NumberedStepOverviewStyle.Dark -> MaterialTheme.colors.primaryVariant
        }
    }

    @Composable
    fun iconColor(style: NumberedStepOverviewStyle): Color {
        return when (style) {
            NumberedStepOverviewStyle.Light -> MaterialTheme.colors.primary
            NumberedStepOverviewStyle.Dark -> MaterialTheme.colors.secondary
        }
    }

    @Composable
    fun titleColor(style: NumberedStepOverviewStyle): Color {
        return when (style) {
            NumberedStepOverviewStyle.Light -> MaterialTheme.colors.onSurface
            NumberedStepOverviewStyle.Dark -> MaterialTheme.colors.onSecondary
        }
    }

    @Composable
    fun descriptionColor(style: NumberedStepOverviewStyle): Color {
        return when (style) {
            NumberedStepOverviewStyle.Light -> MyBaseTheme.colors.textColorSecondary
            // Dark description text shares primaryVariant with the Dark number color.
            NumberedStepOverviewStyle.Dark -> MaterialTheme.colors.primaryVariant
        }
    }

    @Composable
    fun backgroundColor(index: Int, style: NumberedStepOverviewStyle): Color {
        // Even indices (0, 2, ...) return Color.Unspecified and odd ones a style color, so rows
        // alternate. For example, index 3 with Dark gives secondary at alpha 0.3.
        return if (index % 2 == 0) {
            Color.Unspecified
        } else {
            when {
                style == NumberedStepOverviewStyle.Light -> MaterialTheme.colors.primaryVariant
                style == NumberedStepOverviewStyle.Dark -> MaterialTheme.colors.secondary.copy(alpha = 0.3f)
                else -> Color.Unspecified
            }
        }
    }
}
