/*
 * Holds what PaymentMethodListItemView binds: a title, an optional icon, a state defaulting to
 * ENABLED and an optional listener that decides clickability.
 */
package co.selrania.base.ui.component.listitem

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class PaymentMethodListItemModel(
    val title: Text,
    val icon: Image? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    override val onClick: View.OnClickListener? = null,
) : IComponentModel, IClickable
