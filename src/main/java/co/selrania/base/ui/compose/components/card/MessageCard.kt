/*
 * Renders a full-width flat card that stacks an optional promo tag, a required title, an optional
 * body and an optional call-to-action button in one padded column. Each optional part is left out
 * when its argument is null, and the body is also left out when it is blank.
 */
package co.selrania.base.ui.compose.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Every optional parameter defaults to null, so a caller passing only title gets a card holding
 * just the heading text.
 */
@Composable
fun MessageCard(
    title: String,
    modifier: Modifier = Modifier,
    tagPromo: String? = null,
    body: String? = null,
    ctaText: String? = null,
    ctaOnClick: (() -> Unit)? = null
) {
    // With zero elevation no shadow is drawn, so only the background color sets the card apart.
    Card(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = MyBaseTheme.colors.divider,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tag's bottom gap exists only with the tag, so without one the title starts at
            // the column's top padding.
            tagPromo?.let { Tag(text = it, type = TagType.PROMO, modifier = Modifier.padding(bottom = 8.dp)) }
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 2.dp),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.h4
            )
            // A body of "" or "   " passes the null check but fails isNotBlank, so neither an
            // empty text nor its 8dp gap is emitted.
            body?.let {
                if (it.isNotBlank()) Text(
                    text = body,
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = MyBaseTheme.colors.textColorSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
            // The call-to-action button is only shown when it has both a label and a click handler
            if (!ctaText.isNullOrBlank() && ctaOnClick != null) {
                PrimaryButton(
                    onClick = ctaOnClick,
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    // ctaText is known to be non-null here because isNullOrBlank returning false
                    // implies it is not null.
                    Text(text = ctaText)
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewMessageCard() {
    MyBaseTheme(true) {
        // Every optional argument is filled in so the tag, body, button and their spacing all
        // appear together.
        MessageCard(
            title = "Lorem ipsum dolor sit",
            tagPromo = "lorem ipsum",
            body = "Lorem ipsum dolor sit amet consectetur. Nunc eros pulvinar est nisi lorem.",
            ctaText = "Lorem ipsum",
            ctaOnClick = { }
        )
    }
}
