/*
 * Renders the details of an inbox message as one padded column: a date and expiration row, an
 * optional intro, the body, an optional call-to-action button, then a closing divider. The intro
 * and body go to HtmlText as SpannedString values and are styled h6 and body2. The button sends
 * links that begin with "base-app" to ExternalNavigationUtil.open and every other link to a custom
 * tab.
 */
package co.selrania.base.inboxmessages.details.components

import android.text.SpannedString
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.inboxmessages.common.InboxMessageDateAndExpiration
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.divider.MyBaseDivider
import co.selrania.base.ui.compose.components.text.HtmlText
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

@Composable
fun InboxMessageDetailsPlainBody(inboxMessage: InboxMessage) {

    // The context is read here during composition because the click lambda runs outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    Column(
        Modifier.padding(
            horizontal = MyBaseContentPadding.horizontal,
            vertical = 16.dp
        )
    ) {
        InboxMessageDateAndExpiration(
            startDate = inboxMessage.startDate,
            endDate = inboxMessage.endDate,
            type = inboxMessage.payload.type
        )

        Spacer(Modifier.height(16.dp))

        // When intro is null, both the intro text and its trailing spacer are skipped, so the body
        // sits right under the first 16dp spacer.
        inboxMessage.payload.intro?.let {
            HtmlText(
                text = SpannedString.valueOf(it),
                style = MaterialTheme.typography.h6
            )

            Spacer(Modifier.height(16.dp))
        }

        HtmlText(
            text = SpannedString.valueOf(inboxMessage.payload.body),
            style = MaterialTheme.typography.body2
        )

        // With no cta, the button and the 20dp spacer above it are left out, but the spacing and
        // divider below still appear.
        inboxMessage.payload.cta?.let { (label, url) ->
            Spacer(Modifier.height(20.dp))

            PrimaryButton(
                onClick = {
                    // App deep links are handled internally, everything else opens in a custom tab
                    if (url.startsWith("base-app", ignoreCase = true)) {
                        ExternalNavigationUtil.open(context, url)
                    } else {
                        ExternalNavigationUtil.openCustomTab(context, url)
                    }
                }
            ) {
                Text(label)
            }
        }
        Spacer(Modifier.height(20.dp))

        MyBaseDivider()

        Spacer(Modifier.height(20.dp))
    }
}
