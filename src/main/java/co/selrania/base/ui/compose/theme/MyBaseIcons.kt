/*
 * Composable shortcuts that draw drawable resources as Material Icons with fixed content
 * descriptions, so they take the surrounding content color and alpha.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.ui.R

object MyBaseIcons {
    @Composable
    fun ChevronRight() = Icon(
        painter = painterResource(id = R.drawable.ico_24_chevron_right),
        contentDescription = "chevron right",
    )

    @Composable
    fun Retry() = Icon(
        painter = painterResource(id = R.drawable.ico_24_refresh),
        contentDescription = "retry",
    )
}
