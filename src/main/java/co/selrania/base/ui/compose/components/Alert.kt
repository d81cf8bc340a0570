/*
 * Draws a full-width coloured alert banner in Compose, made of an icon, an optional title and a
 * body, all styled by an AlertType. Three overloads turn their input into composable slots and
 * hand them to the slot-based Alert: a model of string resources, plain strings, or a string
 * resource whose spans become clickable links. The slot-based Alert supplies a default icon from
 * the type and picks a layout by whether a title exists. With a title, an icon-and-title row sits
 * above the body; without one, the icon sits beside the body.
 */
package co.selrania.base.ui.compose.components

import android.content.Context
import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Both model.body and model.title are resolved through stringResource, so they must be resource
 * ids; a null model.title leads to the untitled layout.
 */
@Composable
fun Alert(
    type: AlertType,
    model: AlertModel,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
) = Alert(
    type = type,
    body = stringResource(model.body),
    title = model.title?.let { stringResource(it) },
    modifier = modifier,
    icon = icon
)

/**
 * Each string is wrapped in a Text slot, and a null title stays null rather than becoming an empty
 * Text, so no title row is drawn.
 */
@Composable
fun Alert(
    type: AlertType,
    body: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: (@Composable () -> Unit)? = null,
) = Alert(
    type = type,
    title = title?.let { { Text(it) } },
    body = { Text(body) },
    modifier = modifier,
    icon = icon,
)

/**
 * @param onUrlClicked Optional. Appropriately handle URLs included in the body of the alert.
 */
@Composable
fun Alert(
    type: AlertType,
    @StringRes body: Int,
    modifier: Modifier = Modifier,
    title: String? = null,
    icon: (@Composable () -> Unit)? = null,
    onUrlClicked: ((Uri) -> Unit)? = null,
) = Alert(
    type = type,
    title = title?.let { { Text(it) } },
    body = {
        // Context.getText keeps the spans of the string resource, such as links
        val context: Context = LocalContext.current
        val text: CharSequence = context.getText(body)
        val spannedText: Spanned =
            (SpannedString.valueOf(text)) as Spanned
        HtmlText(
            text = spannedText,
            linkStyle = SpanStyle(
                textDecoration = TextDecoration.Underline,
                color = MaterialTheme.colors.primary
            ),
            onUrlClicked = onUrlClicked
        )
    },
    modifier = modifier,
    icon = icon,
)

/**
 * All other overloads end here, and only this one builds the Surface and chooses the layout.
 */
@Composable
fun Alert(
    type: AlertType,
    body: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null
) {
    // The run block returns the lambda without calling it, so the default icon is drawn only where
    // the layout places it. Its null contentDescription leaves the icon out of accessibility
    // announcements.
    val finalIcon = icon ?: run {
        {
            Icon(
                painter = painterResource(type.icon),
                contentDescription = null,
                tint = type.iconTint
            )
        }
    }
    // fillMaxWidth is added to the caller's modifier, so the banner spans its container whatever
    // the caller passes.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = type.backgroundColor
    ) {
        // Smart casting lets a non-null title go on as a non-null slot.
        when (title != null) {
            true -> AlertWithTitle(
                type = type,
                title = title,
                body = body,
                icon = finalIcon,
            )

            else -> AlertWithoutTitle(
                type = type,
                body = body,
                icon = finalIcon,
            )
        }
    }
}

/**
 * The outer padding is 16dp horizontally and 20dp vertically, matching the untitled layout so both
 * variants line up.
 */
@Composable
private fun AlertWithTitle(
    type: AlertType,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    body: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 12dp bottom padding separates the header row from the body below it.
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            icon()
            Spacer(modifier = Modifier.width(10.dp))
            // ProvideTextStyle sets the default for Text inside the slot, and a slot that passes
            // its own style overrides it.
            ProvideTextStyle(value = type.titleStyle) { title() }
        }

        ProvideTextStyle(value = type.bodyStyle) { body() }
    }
}

@Composable
private fun AlertWithoutTitle(
    type: AlertType,
    icon: @Composable () -> Unit,
    body: @Composable () -> Unit
) {
    // The body shares the row with the icon and is top-aligned, so a body with several lines grows
    // downward beside the icon.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        icon()
        Spacer(modifier = Modifier.width(10.dp))
        ProvideTextStyle(value = type.bodyStyle) { body() }
    }
}

/**
 * This preview passes only a body slot, so it shows the default Information icon and the untitled
 * layout.
 */
@Preview
@Composable
private fun PreviewAlertInformationPlain() {
    MyBaseTheme(true) {
        Alert(AlertType.Information, {
            Text("Hey this is an informative body!")
        })
    }
}
