/*
 * Shows a BubbleModel in a layout that is inflated once into this ConstraintLayout. Each bind call
 * refills the usage, subtitle and body views, so the same view can be rebound to new models.
 */
package co.selrania.base.usage.overview.visualisations.bubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import co.selrania.base.databinding.UsageViewBubbleBinding
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load

class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<BubbleModel> {
    private val binding: UsageViewBubbleBinding =
        UsageViewBubbleBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: BubbleModel) {
        // The usage view gets the amount and its optional prefix together through its own bind,
        // while subtitle and body each load one text.
        binding.txtUsage.bind(model.usage, model.usagePrefix)
        binding.txtSubtitle.load(model.subTitle)
        binding.txtBody.load(model.body)
    }
}
