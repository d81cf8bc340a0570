/*
 * Maps each alert severity to an icon plus light and dark color resources, and resolves them
 * against the current theme. Every getter picks the dark or light resource with isDarkTheme and
 * resolves it through ContextCompat, so the result follows the context that is passed in.
 */
package co.selrania.base.ui.component.alert

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import co.selrania.base.ui.R
import co.selrania.base.ui.core.isDarkTheme

/**
 * Each color comes as a light and dark pair, in the order foreground, background, title, body. The
 * button color has one resource for both themes, which AlertView reads directly as a color state
 * list.
 */
enum class AlertType(
    @DrawableRes val icon: Int,
    @ColorRes val colorForegroundLight: Int,
    @ColorRes val colorForegroundDark: Int,
    @ColorRes val colorBackgroundLight: Int,
    @ColorRes val colorBackgroundDark: Int,
    @ColorRes val colorTitleLight: Int,
    @ColorRes val colorTitleDark: Int,
    @ColorRes val colorBodyLight: Int,
    @ColorRes val colorBodyDark: Int,
    @ColorRes val colorButton: Int
) {
    INFORMATION(
        R.drawable.ico_24_info,
        R.color.information,
        R.color.white,
        R.color.information_100,
        R.color.cadet,
        R.color.black,
        R.color.white,
        R.color.grey_dark,
        R.color.white,
        R.color.btn_information
    ),
    SUCCESS(
        R.drawable.ico_24_success,
        R.color.validation,
        R.color.validation_200,
        R.color.validation_100,
        R.color.validation_100,
        R.color.black,
        R.color.black,
        R.color.grey_dark,
        R.color.grey_dark,
        R.color.btn_validation
    ),
    WARNING(
        R.drawable.ico_24_attention,
        R.color.warning,
        R.color.warning,
        R.color.warning_100,
        R.color.coyote,
        R.color.black,
        R.color.white,
        R.color.grey_dark,
        R.color.white,
        R.color.btn_warning
    ),
    /**
     * WARNING and ERROR share the attention icon and differ only in their colors.
     */
    ERROR(
        R.drawable.ico_24_attention,
        R.color.error,
        R.color.error_200,
        R.color.error_100,
        R.color.coral,
        R.color.black,
        R.color.black,
        R.color.grey_dark,
        R.color.black,
        R.color.btn_error
    );

    /**
     * Example: WARNING on a dark-themed context resolves coyote, and on a light one warning_100.
     * The other getters follow the same pattern with their own pair.
     */
    @ColorInt
    fun getBackgroundColor(context: Context) = ContextCompat.getColor(
        context, if (context.isDarkTheme()) colorBackgroundDark else colorBackgroundLight
    )

    @ColorInt
    fun getForegroundColor(context: Context) = ContextCompat.getColor(
        context, if (context.isDarkTheme()) colorForegroundDark else colorForegroundLight
    )

    @ColorInt
    fun getTitleTextColor(context: Context) = ContextCompat.getColor(
        context, if (context.isDarkTheme()) colorTitleDark else colorTitleLight
    )

    @ColorInt
    fun getBodyTextColor(context: Context) = ContextCompat.getColor(
        context, if (context.isDarkTheme()) colorBodyDark else colorBodyLight
    )
}
