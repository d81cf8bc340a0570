/*
 * Holds the app's named palette and builds three Material color sets from it, each paired with an
 * extended set. MyBaseTheme picks lightColors or darkColors together with the extended set of the
 * same mode, and MyBaseInvertedTheme uses the inverted pair. lightColors sets no background or
 * surface, so those keep the Material light defaults. Every value is built once, when the object
 * is first accessed, and theme changes reuse the same instances.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

@Suppress("unused", "MemberVisibilityCanBePrivate", "SpellCheckingInspection")
object MyBaseColors {
    // ── BASE ───────────────────────────────────────────────────────
    val ocean = Color(0xFF00807b)
    /**
     * Each literal is 0xAARRGGBB with alpha FF, so every palette color is fully opaque. A 100
     * suffix is a paler tint of its base hue, and a 200 suffix a darker one.
     */
    val ocean100 = Color(0xFFebf7f6)
    val aero = Color(0xFF62d7c6)
    val deepAqua = Color(0xFF004a47)
    val brunswick = Color(0xFF0b463d)
    val darkGreen = Color(0xFF002d2b)
    val blue = Color(0xFF00a5ff)
    val blue100 = Color(0xFFccedff)
    val bluePromo = Color(0xFF22b9d8)
    val fountainBlue = Color(0xFF58c5c9)
    val cadet = Color(0xFF537b90)
    val green = Color(0xFF00c864)
    val green100 = Color(0xFFcafee4)
    val green200 = Color(0xFF006432)
    val orange = Color(0xFFffaa00)
    val orange100 = Color(0xFFffeecc)
    val coyote = Color(0xFF64563b)
    val red = Color(0xFFe11919)
    val red100 = Color(0xFFf9d1d1)
    val salmon = Color(0xFFf18989)
    val coral = Color(0xFFc26c7a)
    val red200 = Color(0xFF840000)

    /**
     * Neutrals. white is the library constant, while black is an off-black literal rather than
     * Color.Black.
     */
    val white = Color.White
    val greyLight = Color(0xFFefefef)
    val greyLight100 = Color(0xFFfafafa)
    val greyMid = Color(0xFFa2a2a2)
    val greyDark = Color(0xFF565656)
    val iron = Color(0xFF2e2e2e)
    val ash = Color(0xFF1f1f1f)
    val crow = Color(0xFF121212)
    val black = Color(0xFF111111)

    // ── THEMES ─────────────────────────────────────────────────────
    val lightColors: Colors = androidx.compose.material.lightColors(
        primary = ocean,
        primaryVariant = ocean100,
        secondary = deepAqua,
        secondaryVariant = Color.Unspecified,
        error = red,
        onPrimary = white,
        onSecondary = white,
        onBackground = black,
        onSurface = black,
    )

    /**
     * Light text and divider colors, the counterpart of lightColors.
     */
    val lightColorsExtended = ExtendedColors(
        divider = greyLight,
        textColorPrimary = black,
        textColorSecondary = greyDark,
        textColorAccent = deepAqua,
    )

    /**
     * white primary on an ocean background and surface; slots left out keep the Material light
     * defaults.
     */
    val lightInvertedColors: Colors = androidx.compose.material.lightColors(
        primary = white,
        background = ocean,
        surface = ocean,
        error = red,
        onPrimary = ocean,
        onBackground = white,
        onSurface = white,
    )

    /**
     * Same instance as lightColorsExtended, so inverted screens keep black primary text and
     * greyLight dividers.
     */
    val lightInvertedColorsExtended = lightColorsExtended

    /**
     * Dark set: aero primary with black content on it, a crow background under iron surfaces, and
     * a salmon error. As in lightColors, secondaryVariant is Color.Unspecified.
     */
    val darkColors: Colors = androidx.compose.material.darkColors(
        primary = aero,
        primaryVariant = brunswick,
        secondary = fountainBlue,
        secondaryVariant = Color.Unspecified,
        background = crow,
        surface = iron,
        error = salmon,
        onPrimary = black,
        onSecondary = ash,
        onBackground = white,
        onSurface = white,
    )

    /**
     * Dark counterpart of lightColorsExtended: white primary text on greyDark dividers.
     */
    val darkColorsExtended = ExtendedColors(
        divider = greyDark,
        textColorPrimary = white,
        textColorSecondary = greyLight,
        textColorAccent = fountainBlue,
    )
}
