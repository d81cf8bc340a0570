/*
 * A card view that shows one eligible top-up amount. The binding and the fixed size are set up
 * once when the card is constructed, and bind can run again for each new model. On each bind, the
 * numeric amount and the currency symbol go into separate views. A bonus tag appears only when
 * there is bonus text, and clicks go to the model's listener along with the bound amount.
 */
package co.selrania.base.topup.eligibletopup

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.R
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.databinding.TopupViewEligibletopupamountCardBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.format
import co.selrania.base.mobileonboarding.topup.amount.getBonusString
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setHeight

class EligibleTopUpAmountCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<EligibleTopUpAmountCardModel> {
    /**
     * Inflating with the card as parent puts the layout's views straight into this
     * ConstraintLayout.
     */
    private val binding = TopupViewEligibletopupamountCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The width fills the parent. The height set here is replaced right after by the fixed
        // card height from resources.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setHeight(context.resources.getDimension(R.dimen.eligibletopupamount_card_height).toInt())
        setBackgroundResource(R.drawable.bg_eligibletopupamount_card)
    }

    override fun bind(model: EligibleTopUpAmountCardModel) {
        val eligibleTopUpAmount = model.eligibleTopUpAmount

        // This view gets only the number, formatted with argument 0. The currency symbol goes into
        // a separate leading or trailing view.
        binding.txtAmount.load(eligibleTopUpAmount.amount.amount.format(0).toText())

        val shouldCurrencySymbolLead = MyBaseNumberFormat.shouldCurrencySymbolLead(eligibleTopUpAmount.amount.currencyCode)
        // One of the two currency views gets the symbol and the other is hidden, so the symbol
        // shows on just the side the format picks for this currency code.
        if (shouldCurrencySymbolLead) {
            binding.currencyLeading.load(MyBaseNumberFormat.getCurrencySymbol(eligibleTopUpAmount.amount.currencyCode).toText())
            binding.currencyTrailing.visibility = View.GONE
        } else {
            binding.currencyLeading.visibility = View.GONE
            binding.currencyTrailing.load(MyBaseNumberFormat.getCurrencySymbol(eligibleTopUpAmount.amount.currencyCode).toText())
        }

        val bonusString = eligibleTopUpAmount.getBonusString(context)
        with(binding.tagBonus) {
            setText(bonusString)
            // When getBonusString returns null, the tag is hidden rather than left showing empty
            // or stale text.
            visibility = if (bonusString != null) View.VISIBLE else View.GONE
        }

        // Each theme colour is applied only if getThemeAttr resolves it; otherwise the tag keeps
        // its current tint or text colour.
        context.getThemeAttr(R.attr.colorSecondary)?.let { color -> binding.tagBonus.backgroundTintList = ColorStateList.valueOf(color) }
        context.getThemeAttr(R.attr.colorOnSecondary)?.let { color -> binding.tagBonus.setTextColor(color) }

        // Each bind replaces the listener, so a click reports the most recently bound amount and
        // passes the card itself as the view.
        setOnClickListener { model.onTopUpAmountClickListener.invoke(this, eligibleTopUpAmount) }
    }
}
