/*
 * Lists alert dialog kinds, each tied to an icon drawable; only Warning exists.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.annotation.DrawableRes
import co.selrania.base.ui.R

enum class AlertDialogType(
    @DrawableRes val icon: Int,
) {
    Warning(icon = R.drawable.ico_24_attention)
}
