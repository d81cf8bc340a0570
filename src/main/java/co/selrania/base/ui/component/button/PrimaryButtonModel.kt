/*
 * Immutable description of a primary button: its label, an enabled or loading state, an optional
 * trailing image, an optional counter and a click listener, all applied by PrimaryButtonView.bind.
 */
package co.selrania.base.ui.component.button

import android.view.View
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel

data class PrimaryButtonModel(
    val label: Text,
    val state: IComponentModel.State = IComponentModel.State.ENABLED,
    val imageTrailing: Image? = null,
    val counter: Int? = null,

    override val onClick: View.OnClickListener? = null
) : IComponentModel, IClickable
