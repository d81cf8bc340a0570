/*
 * Keeps a private composable lambda that draws the right-chevron drawable as a decorative icon
 * with no accessibility description.
 */
package co.selrania.base.support.faq.overview

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

private val ChevronIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ico_24_chevron_right),
        contentDescription = null
    )
}
