/*
 * Reads the context's display metrics to get the screen's pixel width and height and to convert dp
 * to pixels.
 */
package co.selrania.android.application.util

import android.content.Context
import android.util.TypedValue

/** Screen sizes and dp to pixel conversion from the context's display metrics. */
object ScreenUtils {
    /**
     * applyDimension multiplies by the density: 16dp at density 2.0 gives 32.0px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun getWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getHeightPx(context: Context): Int = context.resources.displayMetrics.heightPixels
}
