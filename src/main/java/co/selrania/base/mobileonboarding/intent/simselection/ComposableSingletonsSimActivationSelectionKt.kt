/*
 * Defines three separate composable lambdas, each drawing the same right-chevron icon from
 * MyBaseIcons for use as slot content.
 */
package co.selrania.base.mobileonboarding.intent.simselection

import androidx.compose.runtime.Composable
import co.selrania.base.ui.compose.theme.MyBaseIcons

internal val firstChevronIcon: @Composable () -> Unit = {
    MyBaseIcons.ChevronRight()
}

internal val secondChevronIcon: @Composable () -> Unit = {
    MyBaseIcons.ChevronRight()
}

internal val thirdChevronIcon: @Composable () -> Unit = {
    MyBaseIcons.ChevronRight()
}
