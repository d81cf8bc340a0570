/*
 * List row that stacks a label, a description and a tertiary button vertically. The binding layout
 * is inflated into the view itself as soon as it is built, and init sets the layout params and
 * padding. bind only copies the model's texts and button model into those child views, so the same
 * instance can be bound again with new data.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentListitemTertiaryBinding

class TertiaryListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<TertiaryListItemModel> {

    private val binding = ComponentListitemTertiaryBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Full width, with the height wrapping the label, description and button.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val horizontal = resources.getDimension(R.dimen.grid_24).toInt()
        val vertical = resources.getDimension(R.dimen.grid_20).toInt()
        // The bottom padding is zero, so the next row or container decides the gap below the
        // button.
        setPadding(horizontal, vertical, horizontal, 0)
    }

    override fun bind(model: TertiaryListItemModel) {
        binding.txtLabel.load(model.label)
        binding.txtDescription.load(model.description)
        binding.button.bind(model.button)
    }
}
