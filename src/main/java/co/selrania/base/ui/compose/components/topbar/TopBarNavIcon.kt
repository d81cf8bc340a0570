/*
 * Top bar navigation icons, each pairing a drawable resource with its content description text.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.annotation.DrawableRes
import co.selrania.base.ui.R

enum class TopBarNavIcon(@DrawableRes val drawable: Int, val contentDescription: String) {
  BACK(R.drawable.ico_24_chevron_left, "back"),
  CLOSE(R.drawable.ico_24_close, "close")
}
