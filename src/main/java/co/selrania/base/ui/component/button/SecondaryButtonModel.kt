/*
 * Immutable description of a secondary button: its label, a state that defaults to enabled, an
 * optional trailing image and an optional click listener.
 */
package co.selrania.base.ui.component.button

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class SecondaryButtonModel(
    val label: Text,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    val imageTrailing: Image? = null,

    override val onClick: View.OnClickListener? = null
) : IComponentModel, IClickable
