/*
 * Shared preview helpers for a text field: a calendar icon tinted greyMid and two change callbacks
 * that do nothing.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.theme.MyBaseColors

internal val calendarIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ico_24_calendar_v2), null, tint = MyBaseColors.greyMid)
}
/**
 * Each callback ignores its input, so previews stay static.
 */
internal val previewOnValueChange: (String) -> Unit = { }
internal val previewOnSecondValueChange: (String) -> Unit = { }
