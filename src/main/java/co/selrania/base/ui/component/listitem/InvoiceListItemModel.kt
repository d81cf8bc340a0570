/*
 * Immutable description of an invoice row: a required title, optional amount, paid amount, leading
 * image and tag, an enabled state defaulting to ENABLED, and an optional click listener.
 */
package co.selrania.base.ui.component.listitem

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

data class InvoiceListItemModel(
    val title: Text,
    val amount: Text? = null,
    val amountPaid: Text? = null,
    val imageLeading: Image? = null,
    val tag: TagModel? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    override val onClick: View.OnClickListener? = null
) : IComponentModel, IClickable
