/*
 * Defines the app's Material text styles on one custom font family. The Akagi family maps three
 * bundled font resources to weights, and each style in MyBaseTypography selects a face from it by
 * fontWeight. Styles not passed here, such as subtitle2 and overline, keep Material defaults and
 * do not use Akagi.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import co.selrania.base.ui.R

/**
 * Registers faces only at Black, Bold and Medium, so a style that asks for Normal gets no exact
 * match. Compose then picks the nearest of these three weights.
 */
val Akagi = FontFamily(
    Font(R.font.akagi_pro_fat, FontWeight.Black),
    Font(R.font.akagi_pro_bold, FontWeight.Bold),
    Font(R.font.akagi_pro_book, FontWeight.Medium)
)

/**
 * h1 and h2 are identical at 36sp. subtitle1 at 20sp is larger than h5 and h6. Caption pairs 12sp
 * text with a 22sp line height.
 */
val MyBaseTypography = Typography(
    h1 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Black,
        fontSize = 36.sp,
        lineHeight = 40.sp
    ),
    h2 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Black,
        fontSize = 36.sp,
        lineHeight = 40.sp
    ),
    h3 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Black,
        fontSize = 28.sp,
        lineHeight = 32.sp
    ),
    h4 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Black,
        fontSize = 22.sp,
        lineHeight = 26.sp
    ),
    h5 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 24.sp
    ),
    h6 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 24.sp
    ),
    body1 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 26.sp
    ),
    body2 = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),
    button = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 22.sp
    ),
    caption = TextStyle(
        fontFamily = Akagi,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 22.sp
    ),
)
