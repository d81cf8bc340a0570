/*
 * Fills the donut card from a DonutModel. The graph and usage views bind their own parts, and the
 * subtitle and body texts load nullable Text values.
 */
package co.selrania.base.usage.overview.visualisations.donut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.databinding.UsageViewDonutBinding
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load

class DonutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<DonutModel> {

    private val binding: UsageViewDonutBinding =
        UsageViewDonutBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(model: DonutModel) = with(binding) {
        graphDonut.bind(model.graph)
        txtUsage.bind(model.usage)
        txtSubtitle.load(model.subTitle)
        txtBody.load(model.body)
        // The tag is bound only when present. Its visibility is reset on every bind, so a reused
        // view hides a tag left over from an earlier model.
        with(tagView) {
            model.tag?.let { bind(it) }
            visibility = if (model.tag != null) VISIBLE else GONE
        }
    }

}
