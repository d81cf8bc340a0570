/*
 * Inflates a legend layout into this ConstraintLayout at construction, then fills its text fields
 * from a BoyDonutLegendaModel on each bind call. Both amounts are formatted by the visualisations
 * toString extension. The plan label is a string resource with the plan name put in.
 */
package co.selrania.base.usage.overview.usecases.boy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import co.selrania.base.R
import co.selrania.base.ui.IComponentView
import co.selrania.base.usage.overview.visualisations.toString

import com.google.android.material.textview.MaterialTextView

class BoyDonutLegendaView @JvmOverloads constructor(
                        context: Context,
                        attrs: AttributeSet? = null,
                        defStyleAttr: Int = 0,
                        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    IComponentView<BoyDonutLegendaModel> {

    init {
        // Inflating with this view as root adds the layout's children directly to it, so bind can
        // find them by id.
        LayoutInflater.from(context).inflate(R.layout.usage_view_boy_donutlegenda, this)
    }

    override fun bind(model: BoyDonutLegendaModel) {

        // The !! makes bind throw if the inflated layout has no view with this id.
        this.findViewById<MaterialTextView>(R.id.txtAmountDataJump)!!.text = model.dataJumpAmount.toString(context, true)
        this.findViewById<MaterialTextView>(R.id.txtAmountPlan)!!.text = model.planAmount.toString(context, true)
        // The plan label contains a "{{plan}}" placeholder for the plan name
        this.findViewById<MaterialTextView>(R.id.txtPlan)!!.text =
            context.getString(R.string.usage_overview_boylegenda_plan).replace("{{plan}}", model.planName)
    }
}
