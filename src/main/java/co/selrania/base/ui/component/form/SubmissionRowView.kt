/*
 * Shows a horizontal row with an alert text and a primary button, filled from a
 * SubMissionRowModel. The init block sets layout, padding and background once. bind then copies
 * the button's label, enabled state and click handler, and loads the alert. setAlert lets the
 * alert change on its own without rebinding the button.
 */
package co.selrania.base.ui.component.form

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentFormSubmissionrowBinding

class SubmissionRowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<SubMissionRowModel> {

    /**
     * Passing this row as the parent attaches the inflated views as its children.
     */
    private val binding = ComponentFormSubmissionrowBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val verticalPadding = resources.getDimension(R.dimen.grid_8).toInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // The background is set only when the theme attribute resolves; otherwise the default
        // background stays.
        context.getThemeAttr(R.attr.colorSurface)?.let { setBackgroundColor(it) }
    }

    override fun bind(model: SubMissionRowModel) {
        with(binding.button) {
            setLabel(model.button.label)
            isEnabled = model.button.state.isEnabled
            setOnClickListener(model.button.onClick)
        }
        setAlert(model.alert)
    }

    fun setAlert(alert: Text?) = binding.txtAlert.load(alert)

}
