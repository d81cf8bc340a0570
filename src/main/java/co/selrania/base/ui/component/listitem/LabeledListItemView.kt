/*
 * Renders a LabeledListItemModel as a vertical, full-width stack. bind loads the label and title,
 * wires the trailing image's own click listener, and shows the tertiary button only when the model
 * has one.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentListitemLabeledBinding

class LabeledListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<LabeledListItemModel> {

    private val binding: ComponentListitemLabeledBinding =
        ComponentListitemLabeledBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Update layout
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bind(model: LabeledListItemModel) {
        // Text
        binding.txtTitle.load(model.title)
        binding.txtLabel.load(model.label)

        // Image
        binding.imgTrailing.apply {
            load(model.imageTrailing)
            setOnClickListener(model.onClickImage)
            // Reset explicitly, since a null listener leaves the image clickable from an earlier
            // bind.
            isClickable = model.onClickImage != null
        }

        // Button
        binding.button.apply {
            // When there is no button, the button view is hidden and left unbound, so a reused
            // view keeps its last button content until a model supplies one.
            visibility = model.button?.let { View.VISIBLE } ?: View.GONE
            model.button?.let { binding.button.bind(it) }
        }
    }
}
