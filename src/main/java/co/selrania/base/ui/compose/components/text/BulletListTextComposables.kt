/*
 * Supplies preview content for BulletListText. The sample builds four AnnotatedString items, the
 * second built up from struck-through text plus plain text, and lays them out with horizontal
 * padding. The preview wraps that sample in the body2 text style.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.core.appendStrikeThrough

// Sample bullet list with a plain, a partly struck-through, a long and a short item
internal val bulletListTextSample: @Composable () -> Unit = {
    val modifier = Modifier.padding(horizontal = 8.dp)
    val builder = AnnotatedString.Builder()
    builder.appendStrikeThrough("Item 1")
    builder.append(" Item 2")
    val items = listOf(
        AnnotatedString("Item 1"),
        builder.toAnnotatedString(),
        AnnotatedString("A veeeeeeerrrrryyyyyy looooooooonnnng iteeeeem"),
        AnnotatedString("Item 4")
    )
    BulletListText(items, modifier)
}

/**
 * The sample is passed as the content lambda, so it runs inside ProvideTextStyle, and its text
 * takes body2 unless an item sets its own style.
 */
internal val bulletListTextPreview: @Composable () -> Unit = {
    ProvideTextStyle(MaterialTheme.typography.body2, bulletListTextSample)
}
