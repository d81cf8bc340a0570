/*
 * Shows a modal alert dialog through three AlertDialog overloads that feed into one another. The
 * model overload turns resource ids into strings and calls the string overload. The string
 * overload builds a column of two buttons and calls the slot overload. The slot overload picks a
 * default icon, sets up dismissal on a Dialog and places everything through AlertDialogContent.
 * Back press and taps outside close the dialog only when a dismiss callback is given.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * The model's title and body are passed to stringResource, so they must be valid string resource
 * ids, and the text follows the current locale.
 */
@Composable
fun AlertDialog(
    model: AlertDialogModel,
    primaryCta: AlertDialogCta,
    secondaryCta: AlertDialogCta,
    modifier: Modifier = Modifier,
    type: AlertDialogType = AlertDialogType.Warning,
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null
) = AlertDialog(
    title = stringResource(model.title),
    body = stringResource(model.body),
    primaryCta = primaryCta,
    secondaryCta = secondaryCta,
    modifier = modifier,
    type = type,
    icon = icon,
    onDismissRequest = onDismissRequest
)

/**
 * Each CTA's title is also a string resource id; the primary button sits above the tertiary one,
 * centered, with 16dp between them.
 */
@Composable
fun AlertDialog(
    title: String,
    body: String,
    primaryCta: AlertDialogCta,
    secondaryCta: AlertDialogCta,
    modifier: Modifier = Modifier,
    type: AlertDialogType = AlertDialogType.Warning,
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null
) = AlertDialog(
    title = title,
    body = body,
    ctas = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PrimaryButton(
                onClick = primaryCta.action,
            ) { Text(text = stringResource(primaryCta.title)) }
            Spacer(modifier = Modifier.height(16.dp))
            TertiaryButton(
                text = stringResource(secondaryCta.title),
                onClick = secondaryCta.action,
            )
        }
    },
    modifier = modifier,
    type = type,
    icon = icon,
    onDismissRequest = onDismissRequest
)

@Composable
fun AlertDialog(
    title: String,
    body: String,
    ctas: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    type: AlertDialogType = AlertDialogType.Warning,
    icon: (@Composable () -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null
) {
    // With no icon given, the type's icon resource is drawn in the theme's secondary color with no
    // content description, so screen readers skip it.
    val finalIcon = icon ?: @Composable {
            Icon(
                painter = painterResource(type.icon),
                contentDescription = null,
                tint = MaterialTheme.colors.secondary
            )
        }
    // Dialog needs a non-null callback, so an empty lambda is used when none is given; together
    // with the properties below, a null callback means back press and outside taps do nothing.
    val finalOnDismiss = onDismissRequest ?: {}
    Dialog(
        onDismissRequest = finalOnDismiss,
        properties = DialogProperties(dismissOnBackPress = onDismissRequest != null, dismissOnClickOutside = onDismissRequest != null)
    ) {
        // The caller's modifier is applied to the Surface inside the dialog window, not to the
        // Dialog itself.
        AlertDialogContent(
            title = { Text(
                text = title,
                style = MaterialTheme.typography.h4,
                color = MaterialTheme.colors.secondary,
                textAlign = TextAlign.Start
            ) },
            body = { Text(
                text = body,
                style = MaterialTheme.typography.body2,
                color = MyBaseColors.greyDark,
                textAlign = TextAlign.Start
            ) },
            modifier = modifier,
            ctas = ctas,
            icon = finalIcon,
        )
    }
}

@Composable
fun AlertDialogContent(
    title: @Composable () -> Unit,
    body: @Composable () -> Unit,
    ctas: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
) {
    // fillMaxWidth comes before the margin padding, so the margin is taken out of the full width
    // rather than added to it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(AlertDialogDefaults.Margin.values)
    ) {
        Column(
            modifier = Modifier.padding(AlertDialogDefaults.Padding.values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 8dp gap appears only when an icon exists; from AlertDialog an icon is always
            // passed, because finalIcon is never null.
            icon?.let { showIcon ->
                showIcon()
                Spacer(modifier = Modifier.height(8.dp))
            }
            title()
            body()
            // The title and body have no gap between them; the only fixed gap in the body is this
            // one before the CTAs.
            Spacer(modifier = Modifier.height(16.dp))
            ctas()
        }
    }
}
