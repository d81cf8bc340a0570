/*
 * A blank view that fills the parent's width and whose height is set from a SpaceModel on each
 * bind.
 */
package co.selrania.base.ui.component.space

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import co.selrania.base.ui.IComponentView

class SpaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    View(context, attrs, defStyleAttr, defStyleRes), IComponentView<SpaceModel> {

    override fun bind(model: SpaceModel) {
        // Truncates toward zero, so 12.7 px becomes a 12 px height.
        val pxSpace = model.getPxValue(context).toInt()

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, pxSpace
        )
    }
}
