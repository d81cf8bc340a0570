/*
 * A vertical LinearLayout that inflates the web-deal layout into itself and, on bind, loads the
 * model's title and body into the two text views.
 */
package co.selrania.base.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.selrania.base.databinding.PlanExclusiveWebDealBinding
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load
import org.koin.core.component.KoinComponent

class ExclusiveWebDealView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IComponentView<ExclusiveWebDealModel>, KoinComponent {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this view
     * during construction, before init runs.
     */
    private val binding: PlanExclusiveWebDealBinding = PlanExclusiveWebDealBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        // Default params fill the parent's width and wrap the content's height; a parent that sets
        // its own params replaces these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bind(model: ExclusiveWebDealModel) =
            binding.run {
                webdealTitle.load(model.title)
                webdealBody.load(model.body)
            }

}
