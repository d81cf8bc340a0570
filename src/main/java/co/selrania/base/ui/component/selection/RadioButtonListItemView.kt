/*
 * Shows a list row with a radio button, a title, an optional body and an optional tag, filled in
 * through bind. The checked state lives only in the inner radio button, and the Checkable methods
 * delegate to it. Tapping the row selects the option but never clears it.
 */
package co.selrania.base.ui.component.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentListitemRadiobuttonBinding

/**
 * Radio option with text
 */
class RadioButtonListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    IComponentView<RadioButtonListItemModel>, Checkable {

    private val binding: ComponentListitemRadiobuttonBinding = ComponentListitemRadiobuttonBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val verticalPadding = resources.getDimension(R.dimen.grid_20).toInt()
        // The bottom padding is zero, unlike the other three sides.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
    }

    override fun bind(model: RadioButtonListItemModel) {
        binding.txtTitle.load(model.title)
        binding.txtBody.load(model.body)
        // The tag view is shown only when the model has a tag, and is bound only then.
        binding.tagView.run {
            isVisible = model.tag != null
            model.tag?.let { bind(it) }
        }
        // The listener is detached while the model's checked value is applied, so binding does not
        // report a change.
        binding.btnRadio.run {
            setOnCheckedChangeListener(null)
            isChecked = model.radioButton.isChecked
            setOnCheckedChangeListener(model.radioButton.listener)
        }

        isEnabled = model.state.isEnabled

        // The click listener is replaced on each bind and reads the state of that model. It only
        // sets checked to true, so a second tap leaves the option selected.
        setOnClickListener {
            if (model.state.isEnabled) {
                setChecked(true)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.btnRadio.isEnabled = enabled
    }

    override fun isChecked(): Boolean {
        return binding.btnRadio.isChecked
    }

    override fun setChecked(checked: Boolean) {
        binding.btnRadio.isChecked = checked
    }

    /**
     * Unlike a row tap, toggle can also uncheck the button.
     */
    override fun toggle() {
        binding.btnRadio.toggle()
    }
}
