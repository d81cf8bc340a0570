/*
 * Shows a usage amount with small superscript labels around it, or an unlimited label instead. For
 * a monetary amount whose currency symbol goes first, the symbol fills the leading label and the
 * trailing one says left or used. For any other amount, the leading label is hidden and the
 * trailing one joins the abbreviated unit with that word. setUnlimited replaces the amount text
 * and hides both labels.
 */
package co.selrania.base.usage.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageAmountType
import co.selrania.base.databinding.UsageViewUsagedetailtextviewBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.core.load
import co.selrania.base.usage.overview.visualisations.toString

class UsageDetailTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = UsageViewUsagedetailtextviewBinding.inflate(LayoutInflater.from(context), this)

    fun bind(amount: UsageAmount) {
        // The amount text is set the same way for both cases below; only the superscript labels
        // differ.
        binding.txtAmount.text = amount.toString(context, false)

        when {
            amount.unit == AmountUnit.Monetary && MyBaseNumberFormat.shouldCurrencySymbolLead(amount.rawUnit) -> {
                binding.txtSuperscriptLeading.load(MyBaseNumberFormat.getCurrencySymbol(amount.rawUnit).toText())

                // The trailing word depends only on whether the amount is remaining or used.
                val after = when (amount.type) {
                    UsageAmountType.Remaining -> R.string.usage_detail_left
                    UsageAmountType.Used -> R.string.usage_detail_used
                }
                binding.txtSuperscriptTrailing.load(Text.fromStringRes(after))
            }
            else -> {
                binding.txtSuperscriptLeading.isGone = true

                val after = when (amount.type) {
                    UsageAmountType.Remaining -> R.string.usage_detail_left
                    UsageAmountType.Used -> R.string.usage_detail_used
                }

                binding.txtSuperscriptTrailing.load(
                    "${amount.unit.toString(context, abbreviated = true)}\u00A0${context.getString(after)}".toText()
                )
            }
        }
    }

    fun setUnlimited() {
        binding.apply {
            txtAmount.load(Text.fromStringRes(R.string.usage_unlimited))

            txtSuperscriptLeading.isGone = true
            txtSuperscriptTrailing.isGone = true
        }
    }
}
