/*
 * Renders a list row with a title, body, optional tag, divider and switch, all driven from a
 * SwitchListItemModel in bind. The row implements Checkable by forwarding to the switch, so
 * clicking an enabled row toggles the switch and fires the model's listener. On the first bind,
 * the switch state is posted 200 ms later on the main looper; later binds apply it at once.
 * pendingSwitchBind holds the posted runnable so that each new bind can cancel it.
 */
package co.selrania.base.ui.component.selection

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentListitemSwitchBinding

class SwitchListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<SwitchListItemModel>, Checkable {

    private val binding = ComponentListitemSwitchBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True until the first bind, and only that bind defers the switch update.
     */
    private var isInitialBinding = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingSwitchBind: Runnable? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val horizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val height = resources.getDimension(R.dimen.grid_20).toInt()

        setPadding(horizontalPadding, height, horizontalPadding, 0)
    }

    override fun bind(model: SwitchListItemModel) = with(binding) {
        // Handle divider visibility
        divider.visibility = if (model.showDivider) View.VISIBLE else View.INVISIBLE

        // Set content
        txtTitle.load(model.title)
        txtBody.load(model.body)

        tagView.visibility = if (model.tag != null) View.VISIBLE else View.GONE

        model.tag?.let {
            tagView.bind(it)
        }

        // Cancelling first stops a delayed runnable that holds an older model from overwriting the
        // state this bind sets.
        pendingSwitchBind?.let { mainHandler.removeCallbacks(it) }
        pendingSwitchBind = null
        if (isInitialBinding) {
            // The first binding of the switch state is delayed
            isInitialBinding = false
            val switchBind = Runnable {
                pendingSwitchBind = null
                bindToSwitchControl(model)
            }
            pendingSwitchBind = switchBind
            mainHandler.postDelayed(switchBind, 200L)
        } else {
            bindToSwitchControl(model)
        }

        // This goes through the setEnabled override, so the switch is enabled or disabled along
        // with the row.
        isEnabled = model.state.isEnabled

        // The listener is replaced on every bind and reads the model captured here.
        setOnClickListener {
            if (model.state.isEnabled) {
                toggle()
            }
        }
    }

    private fun bindToSwitchControl(switchListItemModel: SwitchListItemModel) = with(binding) {
        // Remove the listener while setting the checked state so it isn't fired,
        // then add the listener again

        switchListItemModel.let {
            btnSwitch.setOnCheckedChangeListener(null)

            btnSwitch.isChecked = it.switch.isChecked
            // The model's listener stays attached afterwards, so toggle() and setChecked() on the
            // row fire it.
            btnSwitch.setOnCheckedChangeListener(it.switch.listener)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.btnSwitch.isEnabled = enabled
    }

    override fun isChecked() = binding.btnSwitch.isChecked

    override fun setChecked(checked: Boolean) {
        binding.btnSwitch.isChecked = checked
    }

    override fun toggle() {
        binding.btnSwitch.toggle()
    }
}
