/*
 * Builds a vertical, full-width list row that inflates its binding into itself. On bind it shows
 * the active line's number, formatted nationally, as the title and the line's name as the body. It
 * also labels a tertiary button to switch lines and hands that button the model's click listener.
 */
package co.selrania.base.more.mobilelines

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import co.selrania.base.R
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.databinding.MobilelineViewActivelinelistitemBinding
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load
import org.koin.core.component.KoinComponent

class ActiveMobileLineListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<ActiveMobileLineListItemModel>,
    KoinComponent {

    private val binding =
        MobilelineViewActivelinelistitemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy, so the formatter is only created on the first bind, from the view's context.
     */
    private val msisdnUtil: MsisdnUtil by lazy { MsisdnUtil(getContext()) }

    init {
        orientation = VERTICAL
        layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // getDimension returns pixels as a float; toInt truncates them for setPadding.
        val paddingHorizontal = resources.getDimension(R.dimen.grid_24).toInt()
        val paddingVertical = resources.getDimension(R.dimen.grid_20).toInt()

        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * Every shown field is set on each bind, so a reused view keeps nothing from the model it
     * showed before.
     */
    override fun bind(model: ActiveMobileLineListItemModel) {
        with(binding) {
            txtTitle.load(msisdnUtil.formatNational(model.activeLine.msisdn).toText())
            txtBody.load(model.activeLine.name.toText())
            btnTertiary.setLabel(Text.fromStringRes(R.string.core_button_switchline))
            btnTertiary.setOnClickListener(model.onSwitchClick)
        }
    }
}
