/*
 * Renders a list row with a tinted mobile icon, a label above a value, and a trailing copy icon
 * that puts the value on the system clipboard. The public composable wraps the padded row in a
 * column with optional top and bottom dividers. It passes label, value and callback to a private
 * copy button. The button gets a ClipboardManager remembered per Context, writes a plain-text
 * clip, shows a toast only on Android 12L and below, and then calls the optional callback.
 */
package co.selrania.base.ui.compose.components.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.divider.MyBaseDivider
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.clickableDebounced

/**
 * The end padding is 12dp smaller than the horizontal padding because the copy icon carries 12dp
 * of its own padding. With a horizontal padding of 16dp, 4dp plus 12dp still puts the icon glyph
 * 16dp from the edge.
 */
@Composable
fun CopyableMobileCodeListItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = MyBaseContentPadding.horizontal,
        end = MyBaseContentPadding.horizontal - 12.dp,
        top = 16.dp,
        bottom = 16.dp,
    ),
    dividerTop: Boolean = true,
    dividerBottom: Boolean = true,
    onCodeCopied: (() -> Unit)? = null,
) {
    Column(modifier = modifier) {
        // The two divider flags are independent, so two stacked items that both keep their
        // defaults draw two dividers between them.
        if (dividerTop) {
            MyBaseDivider()
        }
        Row(
            modifier = Modifier
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Tinted square behind the mobile icon
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(MyBaseColors.fountainBlue.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ico_24_mobile),
                    contentDescription = "mobile phone",
                    tint = MyBaseColors.fountainBlue,
                )
            }

            Spacer(Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    color = MyBaseTheme.colors.textColorSecondary,
                    style = MaterialTheme.typography.body2,
                )

                Text(
                    text = value,
                    style = MaterialTheme.typography.h6,
                )
            }

            // The weighted spacer takes all width left over in the row, which pushes the copy
            // button to the end edge however short the value is.
            Spacer(Modifier.weight(1f))

            CopyIconButton(
                label = label,
                value = value,
                onCodeCopied = onCodeCopied,
            )
        }
        if (dividerBottom) {
            MyBaseDivider()
        }
    }
}

//region Copy icon button

@Composable
private fun CopyIconButton(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    onCodeCopied: (() -> Unit)? = null,
) {
    // The context is read here for the toast text and the toast itself.
    val context = LocalContext.current

    val clipboardManager = rememberClipboardManager()

    // The padding comes after the click modifier, so it lies inside the clickable area and widens
    // the tap target by 12dp on every side. The unbounded ripple can spread past the icon's
    // bounds.
    Icon(
        painter = painterResource(R.drawable.ico_24_copy),
        contentDescription = "copy",
        modifier = modifier
            .clickableDebounced(
                indication = ripple(bounded = false),
                onClick = {
                    val clip = ClipData.newPlainText(label, value)
                    clipboardManager.setPrimaryClip(clip)

                    // Newer Android versions show their own confirmation when the clipboard changes
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        // The message comes from a string resource and is shown briefly. It
                        // appears only after the clip has already been set.
                        Toast.makeText(context, context.getString(R.string.core_text_copied), Toast.LENGTH_SHORT).show()
                    }

                    onCodeCopied?.invoke()
                },
            )
            .padding(12.dp),
    )

}

@Composable
private fun rememberClipboardManager(): ClipboardManager {
    val context = LocalContext.current
    // The manager is keyed on the context, so a new Context yields a fresh lookup. The non-null
    // assertion throws if the system returns no clipboard service.
    return remember(context) {
        context.getSystemService(ClipboardManager::class.java)!!
    }
}

//endregion

//region Preview

//endregion
