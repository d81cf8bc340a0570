/*
 * Holds what MultiLineListItemView binds: title/body pairs in display order, an optional leading
 * image, a state defaulting to ENABLED and an optional listener.
 */
package co.selrania.base.ui.component.listitem

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class MultiLineListItemModel(
    val text: List<TitleBodyPair>,
    val imageLeading: Image? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    override val onClick: View.OnClickListener? = null,
) : IComponentModel, IClickable
