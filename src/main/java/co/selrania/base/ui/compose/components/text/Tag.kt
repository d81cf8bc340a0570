/*
 * Draws a small pill-shaped label whose background and text colors come from a TagType entry, plus
 * a preview that shows one label per entry. The pill fades with the current LocalContentAlpha, is
 * fixed at 20dp tall and centers a single line of uppercased bold text.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.theme.Akagi

@Composable
internal fun Tag(text: String, type: TagType, modifier: Modifier = Modifier) {
    // The 50 is a percent of the smaller side, so with the 20dp height the ends become full
    // half-circles; background and clip share this shape.
    val shape = RoundedCornerShape(50)
    Box(
        modifier = modifier
            .alpha(LocalContentAlpha.current)
            .height(20.dp)
            .background(type.bgColor, shape)
            .clip(shape), contentAlignment = Alignment.Center
    ) {
        // Text is uppercased before display, and maxLines = 1 keeps long text to a single line.
        Text(
            text.uppercase(), Modifier.padding(horizontal = 8.dp),
            color = type.textColor,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Akagi,
                lineHeight = 14.sp
            ),
            maxLines = 1,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTag() {
    MyBaseTheme {
        Column {
            // Loops over every TagType in declaration order, so the preview shows each color pair
            // once.
            TagType.values().forEach {
                Tag(text = "Text: ${it.name}", type = it)
            }
        }
    }
}
