/*
 * Describes one list row as immutable data: a required title, optional texts, images and
 * header/footer tags, plus state, an optional click handler and a divider flag.
 */
package co.selrania.base.ui.component.listitem

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

/**
 * Every optional part defaults to null, so a model with only a title gives an enabled,
 * non-clickable row with a divider.
 */
data class ListItemModel(
    val title: Text,
    val body: Text? = null,
    val textTrailingPrimary: Text? = null,
    val textTrailingSecondary: Text? = null,
    val imageLeading: Image? = null,
    val imageTrailing: Image? = null,
    val headerTextTrailing: Text? = null,
    val headerTags: List<TagModel>? = null,
    val footerTags: List<TagModel>? = null,

    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    override val onClick: View.OnClickListener? = null,
    val showDivider: Boolean = true,
) : IComponentModel, IClickable
