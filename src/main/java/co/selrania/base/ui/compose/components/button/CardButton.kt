/*
 * Three overloads of a card-shaped button, each delegating to the next: the image version wraps an
 * optional painter in a tinted Image slot. The title version stacks that slot, a centered title
 * and an optional body. The last overload draws the clickable full-width card and centers any
 * column content inside it.
 */
package co.selrania.base.ui.compose.components.button

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.clickableDebounced

@Composable
fun CardButton(
    title: String,
    modifier: Modifier = Modifier,
    body: String? = null,
    image: Painter? = null,
    onClick: () -> Unit
) {
    // With no image the slot stays null, so the next overload adds neither an image nor its
    // spacer.
    CardButton(
        title = title,
        onClick = onClick,
        modifier = modifier,
        body = body,
        content = image?.let {
            {
                // The image is tinted with the theme's primary color.
                Image(
                    painter = it,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                )
            }
        })
}

@Composable
fun CardButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    body: String? = null,
    content: (@Composable () -> Unit)? = null
) {
    CardButton(modifier = modifier, onClick = onClick) {
        // The 4dp spacer comes only after a present slot, so a title without one starts flush at
        // the top padding.
        content?.let {
            it.invoke()
            Spacer(modifier = Modifier.height(4.dp))
        }
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        // A null body adds nothing, and the title then ends the column.
        body?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun CardButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The card is at least 180dp tall but can grow with its content, and it takes the full width.
    // Clicks go through clickableDebounced.
    Card(
        modifier = modifier
            .heightIn(min = 180.dp)
            .fillMaxWidth()
            .clickableDebounced(onClick = { onClick() }),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content runs in the Column's scope, so callers can use ColumnScope modifiers such as
            // align or weight.
            content.invoke(this)
        }
    }
}
