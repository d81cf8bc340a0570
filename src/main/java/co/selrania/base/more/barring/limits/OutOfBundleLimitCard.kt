/*
 * Shows one whole-number amount with a euro sign as a tappable card, and restyles it each time the
 * model's state flow emits. bind collects that flow through the project's launchIn helper, with
 * this view as its argument. Each emission runs bindWith, which copies the enabled and selected
 * flags onto the amount text, the container and whichever currency label the number format places.
 * It also replaces the click listener, so taps are judged against the newest state.
 */
package co.selrania.base.more.barring.limits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import co.selrania.base.core.util.launchIn
import co.selrania.base.databinding.OutofbundleViewLimitCardBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.load
import kotlinx.coroutines.flow.onEach

class OutOfBundleLimitCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<OutOfBundleLimitModel> {

    // ============================================================================================
    // VARIABLES
    // ============================================================================================

    private val binding: OutofbundleViewLimitCardBinding = OutofbundleViewLimitCardBinding.inflate(LayoutInflater.from(context), this)

    // ============================================================================================
    // PUBLIC
    // --------------------------------------------------------------------------------------------

    override fun bind(model: OutOfBundleLimitModel): Unit = with(model) {
        // Every emission redoes the whole binding rather than a diff. Until the first emission no
        // click listener is set here, so taps do nothing.
        state.onEach {
            bindWith(binding, model, state = it)
        }.launchIn(this@OutOfBundleLimitCard)
    }

    // ============================================================================================
    // PRIVATE
    // --------------------------------------------------------------------------------------------

    private fun bindWith(binding: OutofbundleViewLimitCardBinding, model: OutOfBundleLimitModel, state: OutOfBundleLimitState = OutOfBundleLimitState.DISABLED): Unit = with(binding) {

        txtAmount.apply {
            isSelected = state.isSelected
            isEnabled = state.isEnabled
            load(model.amount.toString().toText())
        }

        cardContainer.apply {
            isSelected = state.isSelected
            isEnabled = state.isEnabled
        }
        // Only one of the two currency labels gets the symbol and the state flags. The other is
        // set to GONE, so the sign appears before or after the amount, never both.
        if (MyBaseNumberFormat.shouldCurrencySymbolLead()) {
            currencyLeading.apply {
                isSelected = state.isSelected
                isEnabled = state.isEnabled
                load("\u20ac".toText())
            }
            currencyTrailing.visibility = GONE
        } else {
            currencyLeading.visibility = GONE
            currencyTrailing.apply {
                isSelected = state.isSelected
                isEnabled = state.isEnabled
                load("\u20ac".toText())
            }
        }

        // The listener captures this emission's state. Taps in DISABLED or DISABLED_AND_SELECTED
        // are ignored, and the model's own amount is passed back to onAmountClicked.
        setOnClickListener { if (state.isEnabled) model.onAmountClicked(model.amount) }
    }
}
