/*
 * Shows the localized removed string as a Tag of type INACTIVE, leaving all styling to the shared
 * Tag component.
 */
package co.selrania.base.plan.options.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType

@Composable
internal fun ReviewOptionsRemovedTag() {
    Tag(stringResource(id = R.string.core_tag_removed), TagType.INACTIVE)
}
