/*
 * Renders each AnnotatedString as its own row: a small filled circle, then the text, with rows
 * stacked top to bottom in a column. The dot's colour and its vertical offset come from the
 * ambient content colour and text style, so they follow whatever the caller provides.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun BulletListText(
    listItems: List<AnnotatedString>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Items appear in list order, one row each; an empty list yields an empty column.
        for (string in listItems) {
            // Absolute spacing keeps the dot on the left and the text on the right even in
            // right-to-left layouts, with a 6.dp gap between them.
            Row(
                horizontalArrangement = Arrangement.Absolute.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                val textStyle = LocalTextStyle.current
                // Aligns the bullet with the first text line for the known body styles
                val paddingTop = when (textStyle) {
                    // This matches only a style equal to the theme's body1 or body2; any modified
                    // or merged style falls to 0. For example, body1 gives 12.dp of padding above
                    // the 3.dp dot.
                    MaterialTheme.typography.body1 -> 12
                    MaterialTheme.typography.body2 -> 11
                    else -> 0
                }
                // Padding comes before size, so it pushes the dot down rather than enlarging the
                // circle.
                Box(
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .size(3.dp)
                        .background(LocalContentColor.current, shape = CircleShape)
                )
                Text(text = string)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewUnorderedListText() {
    MyBaseTheme {
        BulletListText(
            listItems = listOf(
                AnnotatedString("This is a list item"),
                AnnotatedString("This is another list item"),
                AnnotatedString("This is a list item"),
            )
        )
    }
}
