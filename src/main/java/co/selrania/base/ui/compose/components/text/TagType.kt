/*
 * Pairs each tag kind with a background and text color from MyBaseColors, and Tag reads both
 * fields directly when drawing.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.ui.graphics.Color

import co.selrania.base.ui.compose.theme.MyBaseColors

enum class TagType(
    val bgColor: Color,
    val textColor: Color,
) {
    INFORMATION(bgColor = MyBaseColors.blue, textColor = MyBaseColors.black),
    SUCCESS(bgColor = MyBaseColors.green, textColor = MyBaseColors.black),
    WARNING(bgColor = MyBaseColors.orange, textColor = MyBaseColors.black),
    /**
     * ERROR, BASE and BLACK use white text; every other entry uses black.
     */
    ERROR(bgColor = MyBaseColors.red, textColor = MyBaseColors.white),
    PROMO(bgColor = MyBaseColors.bluePromo, textColor = MyBaseColors.black),
    BASE(bgColor = MyBaseColors.ocean, textColor = MyBaseColors.white),
    INACTIVE(bgColor = MyBaseColors.greyMid, textColor = MyBaseColors.black),
    BLACK(bgColor = MyBaseColors.black, textColor = MyBaseColors.white)
}
