/*
 * Looks up drawable and string resource IDs by name in the app's own package, either throwing on a
 * miss or turning any failure into null.
 */
package co.selrania.base.ui.core

import android.content.Context
import android.content.res.Resources

// TODO: Rethink resource management.

@Throws(Resources.NotFoundException::class)
fun Context.getDrawableId(drawableName: String?): Int {
    val drawableId = resources.getIdentifier(drawableName, "drawable", packageName)
    // getIdentifier returns 0 (ID_NULL) when no resource of that name exists, so a miss becomes an
    // exception.
    if (drawableId == Resources.ID_NULL) {
        throw Resources.NotFoundException(drawableName)
    }

    return drawableId
}

fun Context.getDrawableIdOrNull(drawableName: String?): Int? {
    return try {
        getDrawableId(drawableName)
    } catch (e: Exception) {
        null
    }
}

fun Context.getStringIdOrNull(stringName: String?): Int? {
    return try {
        val stringId = resources.getIdentifier(stringName, "string", packageName)
        if (stringId != Resources.ID_NULL) stringId else null
    } catch (e: Exception) {
        null
    }
}
