/*
 * Holds the sizes for a tile drawn as a box with an arrow and a check mark, scaled from a
 * reference design to the current screen height. Text sizes stay fixed in sp, and the canvas sizes
 * are sums of the scaled parts.
 */
package co.selrania.base.checkup.outofbundle.setting

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal data class DefaultsTiles(
    val screenWidth: Dp,
    val screenHeight: Dp,
) {
    val originalScreenWidth = 384.dp
    val originalHeight = 1218f
    val originalWidth = 1125f
    /**
     * With 1218f / 1125f ≈ 1.083, the reference screen height is about 384 × 1.083 ≈ 415.8 dp.
     */
    val aspectRatio = originalHeight / originalWidth

    // Scales a design size to the current screen height
    fun Dp.adjust(): Dp {
        // Example: at screenHeight 800 dp, 60 dp gives 60 / 415.8 ≈ 0.144, so about 115.4 dp. The
        // fields it reads must stay declared above the scaled properties, since Kotlin initializes
        // them in order.
        val heightRatio = this / (originalScreenWidth * aspectRatio)
        return screenHeight * heightRatio
    }

    //Box
    val boxWidth = 60.dp.adjust()
    val boxHeight = 64.dp.adjust()
    val arrowWidth = 10.dp.adjust()
    val arrowHeight = 6.dp.adjust()
    val arrowStartOffset = 8.dp.adjust()

    //Check mark
    val checkMarkSize = 20.dp.adjust()
    val checkMarkWidthOverflow = 4.dp.adjust()
    val checkMarkHeightOverflow = 6.dp.adjust()

    //Canvas
    val canvasWidth = boxWidth + checkMarkWidthOverflow
    /**
     * Stacks the check mark overflow above the box and the arrow below it.
     */
    val canvasHeight = checkMarkHeightOverflow + boxHeight + arrowHeight

    //Text
    val textSizeMedium = 12.sp
    val textSizeLarge = 20.sp
    val lineHeightMedium = 12.sp
    val lineHeightLarge = 20.sp
}
