/*
 * Shows how a remaining credit could be split between data and calling, using a slider. bind fills
 * the credit title, resets the slider to the midpoint and writes both labels from that split. It
 * then attaches a listener that rewrites the labels on every progress change. Both label helpers
 * treat progress as a percentage of 100: data gets that share of its maximum and calling gets the
 * rest.
 */
package co.selrania.base.usage.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.databinding.UsageViewBoyUsagesimulatorBinding
import co.selrania.base.formatting.format
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load

class BoyUsageSimulatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<BoyUsageSimulatorModel> {

    /**
     * Inflating with this view as parent puts the layout's views directly into the
     * ConstraintLayout.
     */
    private val binding =
        UsageViewBoyUsagesimulatorBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The grid_20 dimension is applied to the top and bottom only, with no side padding.
        val padding = resources.getDimension(R.dimen.grid_20).toInt()
        setPadding(0, padding, 0, padding)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The title's {{amount}} placeholder is filled with the remaining credit as currency.
     */
    override fun bind(model: BoyUsageSimulatorModel) {
        binding.txtAmount.load(
            getContext().getString(R.string.usage_detail_remainingusageblock_title)
                .replace(
                    "{{amount}}",
                    model.data.remainingCredit.formatAsCurrency()
                ).toText()
        )

        // Each bind resets the slider to an even split, whatever position it had from an earlier
        // model.
        binding.slider.progress = 50

        // Labels are set directly because the listener is attached only after the progress reset.
        setDataLabel(50, model.data.maxData)
        setCallingLabel(50, model.data.maxCalling)

        // The slider splits the remaining credit between data and calling
        binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Setting a new listener replaces the previous one, so the labels always read from the
            // latest bound model.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setDataLabel(progress, model.data.maxData)
                setCallingLabel(progress, model.data.maxCalling)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun setDataLabel(progress: Int, max: UsageAmount) {
        // Data takes progress percent of its maximum; progress 50 with max 10 gives 5.0, formatted
        // with argument 2.
        val dataLabel = ((progress.toFloat()/100) * max.amount).format(2)
        binding.txtData.text = dataLabel + " " + max.unit.toString(context)
    }

    private fun setCallingLabel(progress: Int, max: UsageAmount) {
        // Calling takes the remaining share; progress 99 with max 50 gives 0.01 × 50 = 0.5.
        val callingValue = (1-progress.toFloat()/100) * max.amount
        // A value strictly between 0 and 1, like 0.5, passes 1 as the second format argument
        // instead of 0, so it is not shown the same way as zero.
        val callingLabel = callingValue.format(0, if (0.0 < callingValue && callingValue < 1.0) 1 else 0)
        binding.txtCalling.text = callingLabel + " " + max.unit.toString(context)
    }
}
