/*
 * Provides two shared icon lambdas for top bar navigation: a left chevron with the description
 * "back", and a close icon with the description "close".
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.theme.MyBaseTheme

internal object ComposableSingletonsTopBarNavButtonsKt {
  val backIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ico_24_chevron_left), "back")
  }

  /**
   * Only the close icon sets its tint, using the theme's primary text color; the back icon uses
   * the default Icon tint.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ico_24_close), "close", tint =
        MyBaseTheme.colors.textColorPrimary)
  }
}
