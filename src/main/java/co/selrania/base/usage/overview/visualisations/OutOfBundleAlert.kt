/*
 * Shows a price as a credit amount, with its currency symbol as a superscript either before or
 * after the number. The background is tinted by theme. The layout is inflated into the view when
 * it is built. Callers then call bind with a Price, which fills the amount text and one of the two
 * superscript slots.
 */
package co.selrania.base.usage.overview.visualisations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.selrania.base.R
import co.selrania.base.data.models.product.Price
import co.selrania.base.databinding.UsageViewOutofbundlealertBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.format
import co.selrania.base.model.toText
import co.selrania.base.ui.core.isDarkTheme
import co.selrania.base.ui.core.load

class OutOfBundleAlert @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val binding: UsageViewOutofbundlealertBinding =
        UsageViewOutofbundlealertBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The view sets its own full-width, wrap-height layout params, so it fills the parent's
        // width without the caller passing any.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The colour is chosen once at construction: coyote under a dark theme, warning_100
        // otherwise.
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (context.isDarkTheme()) R.color.coyote else R.color.warning_100
            )
        )
    }

    fun bind(price: Price) {
        // The amount is formatted without any currency, because the symbol is shown separately in
        // a superscript.
        binding.txtCredit.load(
            price.amount.format().toText()
        )

        val currencySymbolText = MyBaseNumberFormat.getCurrencySymbol(price.currencyCode).toText()
        val shouldLead = MyBaseNumberFormat.shouldCurrencySymbolLead(price.currencyCode)
        // The currency code decides which slot gets the symbol, and the other slot is loaded with
        // null.
        binding.txtSuperscriptLeading.load(if (shouldLead) currencySymbolText else null)
        binding.txtSuperscriptTrailing.load(if (shouldLead) null else currencySymbolText)
    }
}
