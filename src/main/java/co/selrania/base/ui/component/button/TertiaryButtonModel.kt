/*
 * Describes a tertiary button: its label, optional leading and trailing images, enabled or loading
 * state and an optional click listener, all of which TertiaryButtonView.bind applies.
 */
package co.selrania.base.ui.component.button

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class TertiaryButtonModel(
    val label: Text,
    val imageLeading: Image? = null,
    val imageTrailing: Image? = null,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    override val onClick: View.OnClickListener? = null,
) : IComponentModel, IClickable
