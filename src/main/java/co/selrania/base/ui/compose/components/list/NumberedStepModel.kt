/*
 * Holds the data for one numbered step: a title, a styled description and optional composable
 * slots for an icon and a tag.
 */
package co.selrania.base.ui.compose.components.list

import android.text.Spanned
import android.text.SpannedString
import androidx.compose.runtime.Composable

data class NumberedStepModel(
    val title: String,
    val description: Spanned,
    val icon: (@Composable () -> Unit)? = null,
    val tag: (@Composable () -> Unit)? = null
) {
    /**
     * Lets callers pass plain text; SpannedString.valueOf wraps it so the description field is
     * still Spanned, just without spans.
     */
    constructor(
        title: String,
        description: String,
        icon: (@Composable () -> Unit)? = null,
        tag: (@Composable () -> Unit)? = null
    ) : this(title, SpannedString.valueOf(description), icon, tag)

    companion object
}
