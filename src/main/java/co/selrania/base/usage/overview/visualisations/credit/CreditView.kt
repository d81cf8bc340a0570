/*
 * Shows a price as a formatted amount with its currency symbol in a superscript slot before or
 * after it, chosen per currency, plus an optional body text. The layout is inflated into this view
 * once, and all content is then set through bind.
 */
package co.selrania.base.usage.overview.visualisations.credit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.R
import co.selrania.base.data.models.product.Price
import co.selrania.base.databinding.UsageViewCreditBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.format
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.core.load

class CreditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated with this view passed as its parent, so its views are attached
     * directly under this ConstraintLayout.
     */
    private val binding = UsageViewCreditBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only left and right padding are replaced with the grid_24 dimension; top and bottom keep
        // whatever padding was already set, for example from XML.
        val padding = resources.getDimension(R.dimen.grid_24).toInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
    }

    fun bind(
        price: Price,
        body: Text?
    ) {
        with(binding) {
            txtCredit.load(price.amount.format().toText())
            val currencySymbol = MyBaseNumberFormat.getCurrencySymbol(price.currencyCode).toText()
            // Exactly one of the two superscript slots receives the symbol and the other receives
            // null, so the symbol shows on one side of the amount only.
            val symbolLeads = MyBaseNumberFormat.shouldCurrencySymbolLead(price.currencyCode)
            txtSuperscriptLeading.load(if (symbolLeads) currencySymbol else null)
            txtSuperscriptTrailing.load(if (symbolLeads) null else currencySymbol)
            txtBody.load(body)
        }
    }
}
