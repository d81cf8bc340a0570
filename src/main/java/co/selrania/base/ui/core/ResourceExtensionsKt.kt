/*
 * Looks up resource ids by name at runtime and reads string resources as styled text for Compose.
 */
package co.selrania.base.ui.core

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Any failure of getDrawableId, including its NotFoundException for an unknown name, becomes null.
 */
fun Context.getDrawableIdOrNull(drawableName: String?): Int? = try {
    getDrawableId(drawableName)
} catch (e: Exception) {
    null
}

fun Context.getDrawableId(drawableName: String?): Int {
    return resources.getIdentifier(
        drawableName,
        "drawable",
        packageName
    ).also { resourceId ->
        if (resourceId == 0) {
            // getIdentifier returns 0 when no drawable has that name, so the 0 becomes an
            // exception and callers never receive an invalid id.
            throw Resources.NotFoundException(drawableName)
        }
    }
}

/**
 * A missing string gives null through takeIf rather than through an exception.
 */
fun Context.getStringIdOrNull(stringName: String?): Int? = try {
    resources.getIdentifier(
        stringName,
        "string",
        packageName
    ).takeIf { resourceId ->
        return@takeIf resourceId != 0 // Valid string
    }
} catch (e: Exception) {
    null
}

@Composable
@ReadOnlyComposable
fun spannedResource(@StringRes id: Int) : Spanned {
    // Reading LocalConfiguration makes this re-run on configuration changes, such as a locale
    // switch, so the text is looked up again.
    LocalConfiguration.current
    val context = LocalContext.current
    // getText keeps the resource's styling spans, and SpannedString.valueOf wraps them as a
    // Spanned.
    return context.resources.getText(id).let {
        SpannedString.valueOf(it)
    }
}
