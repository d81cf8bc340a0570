/*
 * Shows an empty-state block. Construction inflates its layout into this ConstraintLayout and sets
 * its size and padding. bind then loads the model's title into the text view and its image into
 * the image view.
 */
package co.selrania.base.ui.component.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentEmptyEmptystatebockBinding

class EmptyStateBlockView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<EmptyStateBlockModel> {

    /**
     * Inflating with this as the parent attaches the layout's views to this view during
     * construction, so binding is ready before bind is first called.
     */
    private val binding = ComponentEmptyEmptystatebockBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: EmptyStateBlockModel) {
        binding.txtTitle.load(model.title)
        binding.image.load(model.image)
    }

    init {
        // The height is fixed: 162 is passed through ScreenUtils.dp2px and truncated to whole
        // pixels, so the block does not grow with its content.
        val height = ScreenUtils.dp2px(context, 162F).toInt()
        // Full parent width is requested here, but a parent that adds the view with its own layout
        // params replaces these.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        // equal padding on all sides
        val padding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(padding, padding, padding, padding)
    }
}
