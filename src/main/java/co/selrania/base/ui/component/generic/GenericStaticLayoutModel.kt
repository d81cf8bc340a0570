package co.selrania.base.ui.component.generic

import android.view.View
import co.selrania.base.ui.IComponentModel

/**
 * Model for a static layout that has a specific Layout ID and can be customized by
 * the view that receives the model from the outside.
 */
data class GenericStaticLayoutModel(
    val layout: Int,
    val onBind: (View) -> Unit,
) : IComponentModel
