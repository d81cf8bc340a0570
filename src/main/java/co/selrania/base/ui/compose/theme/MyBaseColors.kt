package co.selrania.base.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Values are 0xAARRGGBB; the leading FF keeps every color fully opaque.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "SpellCheckingInspection")
object MyBaseColors {
    // ── BASE ───────────────────────────────────────────────────────
    val Ocean = Color(0xFF00807b)
    val Ocean100 = Color(0xFFebf7f6)
    val Aero = Color(0xFF62d7c6)
    val DeepAqua = Color(0xFF004a47)
    val Brunswick = Color(0xFF0b463d)
    val DarkGreen = Color(0xFF002d2b)
    val Blue = Color(0xFF00a5ff)
    val Blue100 = Color(0xFFccedff)
    val BluePromo = Color(0xFF22b9d8)
    val FountainBlue = Color(0xFF58c5c9)
    val Cadet = Color(0xFF537b90)
    val Green = Color(0xFF00c864)
    val Green100 = Color(0xFFcafee4)
    val Green200 = Color(0xFF006432)
    val Orange = Color(0xFFffaa00)
    val Orange100 = Color(0xFFffeecc)
    val Coyote = Color(0xFF64563b)
    val Red = Color(0xFFe11919)
    val Red100 = Color(0xFFf9d1d1)
    val Salmon = Color(0xFFf18989)
    val Coral = Color(0xFFc26c7a)
    val Red200 = Color(0xFF840000)

    val White = Color.White
    val GreyLight = Color(0xFFefefef)
    val GreyLight100 = Color(0xFFfafafa)
    val GreyMid = Color(0xFFa2a2a2)
    val GreyDark = Color(0xFF565656)
    val Iron = Color(0xFF2e2e2e)
    val Ash = Color(0xFF1f1f1f)
    val Crow = Color(0xFF121212)
    val Black = Color(0xFF111111)

    // ── THEMES ─────────────────────────────────────────────────────
    val LightColors: Colors = androidx.compose.material.lightColors(
        primary = Ocean,
        primaryVariant = Ocean100,
        secondary = DeepAqua,
        secondaryVariant = Color.Unspecified,
        error = Red,
        onPrimary = White,
        onSecondary = White,
        onBackground = Black,
        onSurface = Black,
    )

    /**
     * Light text and divider colors, the counterpart of LightColors.
     */
    val LightColorsExtended = ExtendedColors(
        divider = GreyLight,
        textColorPrimary = Black,
        textColorSecondary = GreyDark,
        textColorAccent = DeepAqua,
    )

    /**
     * White primary on an Ocean background and surface; slots left out keep the Material light
     * defaults.
     */
    val LightInvertedColors: Colors = androidx.compose.material.lightColors(
        primary = White,
        background = Ocean,
        surface = Ocean,
        error = Red,
        onPrimary = Ocean,
        onBackground = White,
        onSurface = White,
    )

    /**
     * Same instance as LightColorsExtended, so inverted screens keep Black primary text and
     * GreyLight dividers.
     */
    val LightInvertedColorsExtended = LightColorsExtended

    /**
     * darkColors marks the palette as not light; onError, left out, keeps the Material dark
     * default.
     */
    val DarkColors: Colors = androidx.compose.material.darkColors(
        primary = Aero,
        primaryVariant = Brunswick,
        secondary = FountainBlue,
        secondaryVariant = Color.Unspecified,
        background = Crow,
        surface = Iron,
        error = Salmon,
        onPrimary = Black,
        onSecondary = Ash,
        onBackground = White,
        onSurface = White,
    )

    /**
     * Dark counterpart of LightColorsExtended: White primary text on GreyDark dividers.
     */
    val DarkColorsExtended = ExtendedColors(
        divider = GreyDark,
        textColorPrimary = White,
        textColorSecondary = GreyLight,
        textColorAccent = Black,
    )
}
