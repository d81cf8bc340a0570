package co.selrania.base.ui.core

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * Returns the resolved value of a theme attr.
 *
 * @param attrId Specific attr.
 * @return It returns data property of TypedValue.
 */
fun Context.getThemeAttr(@AttrRes attrId: Int): Int? {
    val value = TypedValue()
    // Resolving references makes data the final value; null when the theme lacks the attribute.
    return if (theme.resolveAttribute(attrId, value, true)) {
        value.data
    } else {
        null
    }
}

fun Context.getThemeAttrResId(@AttrRes attrId: Int): Int? {
    val value = TypedValue()
    return if (theme.resolveAttribute(attrId, value, true)) {
        value.resourceId
    } else {
        null
    }
}

fun Context.isDarkTheme(): Boolean{
    return resources.configuration.uiMode and
            // The mask drops the other uiMode bits so only the night flag is compared.
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
