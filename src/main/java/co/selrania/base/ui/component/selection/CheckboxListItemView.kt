/*
 * Shows a list row with a checkbox, a title and a label, inflating its layout straight into this
 * ConstraintLayout. Title and label can come from XML attributes at construction or from a model
 * through bind, which also sets padding, checked state, listener, enabled state, divider and error
 * colouring. The Checkable methods and row taps all pass through to the inner checkbox, so it
 * holds the only checked state. Text colours and the checkbox tint are captured at construction,
 * so bind can switch between the error colour and the original look on each call.
 */
package co.selrania.base.ui.component.selection

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentListitemCheckboxBinding

/**
 * ListItem with a checkbox and an optional label
 *
 */
class CheckboxListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    IComponentView<CheckboxListItemModel>, Checkable {

    /**
     * The two-argument inflate attaches the layout's views as direct children of this layout, so
     * constraint ids in updateCheckBoxConstraints resolve against this view.
     */
    private val binding: ComponentListitemCheckboxBinding = ComponentListitemCheckboxBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * These are read before any bind can recolour the views, so the non-error branch of bind can
     * restore the layout's own colours. Reading them later could pick up the error colour.
     */
    private val defaultTitleColors: ColorStateList = binding.txtTitle.textColors
    private val defaultLabelColors: ColorStateList = binding.txtLabel.textColors
    /**
     * This is nullable because the layout may give the checkbox no tint of its own, a case bind
     * handles separately.
     */
    private val defaultCheckboxTint: ColorStateList? = binding.checkbox.buttonTintList

    init {
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.layoutParams = layoutParams

        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val verticalPadding = resources.getDimension(R.dimen.grid_16).toInt()

        setPadding(verticalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // Attributes are read only here, once. A blank string is skipped, so the layout's own text
        // stays. The finally block recycles the TypedArray even if a setter throws.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CheckboxListItemView, defStyleAttr, defStyleRes
        ).apply {

            try {
                getString(R.styleable.CheckboxListItemView_title)?.let {
                    if (it.isNotBlank()) setTitle(it.toText())
                }
                getString(R.styleable.CheckboxListItemView_label)?.let {
                    if (it.isNotBlank()) setLabel(it.toText())
                }
            } finally {
                recycle()
            }
        }

        // The whole row is a tap target. Toggling goes through the inner checkbox, so its change
        // listener fires just as it would for a direct tap.
        setOnClickListener {
            if (isEnabled) {
                toggle()
            }
        }
    }

    /**
     * The padding set here replaces the padding from init. Each model field is a dimension
     * resource id, and a null field gives 0 px on that side.
     */
    override fun bind(model: CheckboxListItemModel) {

        val paddingStart: Int = model.paddingStart?.toDp() ?: 0
        val paddingTop: Int = model.paddingTop?.toDp() ?: 0
        val paddingEnd: Int = model.paddingEnd?.toDp() ?: 0
        val paddingBottom: Int = model.paddingBottom?.toDp() ?: 0

        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        setTitle(model.title)
        setLabel(model.label)
        // The old listener is detached before the state is set, so restoring the model's value
        // does not report a change to either listener. The model's listener is attached
        // afterwards.
        setOnCheckedChangeListener(null)
        setChecked(model.checkbox.isChecked)
        setOnCheckedChangeListener(model.checkbox.listener)
        // This goes through the setEnabled override, so the checkbox is disabled along with the
        // row.
        isEnabled = model.state.isEnabled
        binding.divider.isVisible = model.showDivider
        if (model.hasError) {
            binding.run {
                txtLabel.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error)))
                txtTitle.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error)))
                checkbox.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.error))
            }
        } else {
            binding.run {
                txtLabel.setTextColor(defaultLabelColors)
                txtTitle.setTextColor(defaultTitleColors)
                // Without a tint of its own, the checkbox takes the theme's colours again, as it
                // does when first attached.
                if (defaultCheckboxTint == null && checkbox.isUseMaterialThemeColors) {
                    checkbox.isUseMaterialThemeColors = true
                } else {
                    checkbox.buttonTintList = defaultCheckboxTint
                }
            }
        }
    }

    /**
     * The checkbox's baseline is tied to the title while the title is visible, and to the label
     * otherwise. Cloning first keeps every other constraint as it is, so only this connection
     * changes.
     */
    private fun updateCheckBoxConstraints() {
        val set = ConstraintSet()
        set.clone(this)

        val anchor = if (binding.txtTitle.isVisible) binding.txtTitle else binding.txtLabel

        set.connect(
            binding.checkbox.id,
            ConstraintSet.BASELINE,
            anchor.id,
            ConstraintSet.BASELINE
        )
        set.applyTo(this)
    }

    fun setTitle(title: Text?) {
        binding.txtTitle.load(title)
        updateCheckBoxConstraints()
    }

    /**
     * Unlike setTitle, this takes no null.
     */
    fun setLabel(label: Text) {
        binding.txtLabel.load(label)
        updateCheckBoxConstraints()
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkbox.setOnCheckedChangeListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.checkbox.isEnabled = enabled
    }

    override fun isChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    /**
     * Setting the value on the inner checkbox calls its change listener whenever the value
     * actually changes.
     */
    override fun setChecked(checked: Boolean) {
        binding.checkbox.isChecked = checked
    }

    override fun toggle() {
        binding.checkbox.toggle()
    }

    /**
     * The receiver is treated as a dimension resource id, and its pixel size is cut to an Int, so
     * 16.7 px gives 16.
     */
    private fun Int.toDp(): Int {
        return resources.getDimension(this).toInt()
    }
}
