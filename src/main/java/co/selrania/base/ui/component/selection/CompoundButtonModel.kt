package co.selrania.base.ui.component.selection

import android.widget.CompoundButton

/**
 * Model for a CompoundButton onCheckedListener
 *
 */
data class CompoundButtonModel(
    val isChecked: Boolean,
    val listener: CompoundButton.OnCheckedChangeListener
)
