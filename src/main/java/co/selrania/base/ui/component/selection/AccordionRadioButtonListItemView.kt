/*
 * Binds that model to an inflated row holding a title, body, radio button and optional accordion.
 * The whole row acts as a Checkable by delegating its checked state to the radio button. bind
 * loads the texts and sets the listener before the checked value. It shows the accordion only when
 * the model has one, and makes a row click select the button while the state is enabled.
 */
package co.selrania.base.ui.component.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentListitemAccordionradiobuttonBinding

class AccordionRadioButtonListItemView : LinearLayout, IComponentView<AccordionRadioButtonListItemModel>, Checkable {

    /**
     * This initializer runs before the constructor body, so the children exist before padding and
     * layout params are set.
     */
    private val binding = ComponentListitemAccordionradiobuttonBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val verticalPadding = resources.getDimension(R.dimen.grid_20).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
    }

    override fun bind(model: AccordionRadioButtonListItemModel) {
        with(binding) {
            txtTitle.load(model.title)
            txtBody.load(model.body)

            // The listener is replaced before isChecked is set, so the model's own listener, not
            // an earlier one, sees any change caused by this bind.
            btnRadio.setOnCheckedChangeListener(model.radioButton.listener)
            btnRadio.isChecked = model.radioButton.isChecked

            // Hiding the view when there is no accordion model keeps an accordion from a previous
            // bind from showing.
            accordion.isVisible = model.accordion != null
            model.accordion?.let { model -> accordion.bind(model = model) }
        }

        isEnabled = model.state.isEnabled
        setOnClickListener {
            // A click only ever checks and never unchecks, like a radio button. It tests the model
            // captured at this bind.
            if (model.state.isEnabled) isChecked = true
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeping the button's enabled state in step means a disabled row also blocks direct taps
        // on the radio button.
        binding.btnRadio.isEnabled = enabled
    }

    override fun isChecked() = binding.btnRadio.isChecked

    override fun setChecked(checked: Boolean) {
        binding.btnRadio.isChecked = checked
    }

    override fun toggle() {
        binding.btnRadio.toggle()
    }
}
