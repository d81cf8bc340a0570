/*
 * Composable footer that draws a section header and then a checked list of postpaid selling points
 * inside a Surface in the theme's surface color. The two flags decide which items appear. The
 * out-of-plan-limit item always shows. The free-data-day item is hidden when isBase0 is true. The
 * data-jump item needs both flags to be false. Each item goes through the private helper below,
 * which wraps the shared ListItem and adds a check icon.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import co.selrania.base.R
import co.selrania.base.ui.compose.components.list.ListItem
import co.selrania.base.ui.compose.components.text.SectionHeader

@Composable
fun PostpaidUspFooter(
    title: String,
    isBusiness: Boolean,
    isBase0: Boolean,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier,
        color = MaterialTheme.colors.surface
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(title, Modifier.padding(top = 12.dp))
            // For example, isBusiness true and isBase0 false gives two items: out-of-plan limit
            // and free data day.
            if (!isBusiness && !isBase0) {
                PostpaidUspListItem(
                    stringResource(R.string.mobileonboarding_planselection_usp_datajump_title),
                    stringResource(R.string.mobileonboarding_planselection_usp_datajump_body)
                )
            }
            PostpaidUspListItem(
                stringResource(R.string.mobileonboarding_planselection_usp_outofplanlimit_title),
                stringResource(R.string.mobileonboarding_planselection_usp_outofplanlimit_body)
            )
            if (!isBase0) {
                PostpaidUspListItem(
                    stringResource(R.string.mobileonboarding_planselection_usp_freedataday_title),
                    stringResource(R.string.mobileonboarding_planselection_usp_freedataday_body)
                )
            }

            // Gap after the last item, inside the Surface.
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun PostpaidUspListItem(
    title: String,
    body: String
) {
    ListItem(
        text = title,
        textSecondary = body,
        leading = { Icon(Icons.Default.Check, contentDescription = null) }
    )
}
