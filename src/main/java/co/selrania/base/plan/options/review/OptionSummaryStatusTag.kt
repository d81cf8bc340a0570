/*
 * Picks a status indicator for a review category from its status. Added and Updated each show a
 * BASE tag with their own string resource, Removed shows a cancel icon, and any other status shows
 * nothing.
 */
package co.selrania.base.plan.options.review

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.data.models.sales.ReviewOptionCategory
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType

@Composable
private fun OptionSummaryStatusTag(category: ReviewOptionCategory) {
    // Statuses other than the three listed reach the else branch and draw nothing.
    when (category.status) {
        ReviewOptionCategory.Status.Added -> Tag(
            stringResource(id = R.string.core_tag_added),
            TagType.BASE
        )
        ReviewOptionCategory.Status.Updated -> Tag(
            stringResource(id = R.string.core_tag_updated),
            TagType.BASE
        )
        // Provides high content alpha to the icon, overriding any lower alpha set by an enclosing
        // provider.
        ReviewOptionCategory.Status.Removed -> CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high
        ) {
            SmallImage(R.drawable.ic_cancel)
        }
        else -> {
            /* no tag indicator */
        }
    }
}
