/*
 * Displays a usage amount as a title number, with a unit symbol superscript at its leading or
 * trailing edge and an optional prefix. bind formats the title, sets the prefix and picks the
 * superscript slot. setTitle then posts a repositioning step, so the superscripts and prefix
 * follow the width of the drawn text rather than the width of the view.
 */
package co.selrania.base.usage.overview.visualisations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.databinding.UsageViewAmounttextviewBinding
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.core.load

class UsageAmountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = UsageViewAmounttextviewBinding.inflate(LayoutInflater.from(context), this)

    fun bind(usage: UsageAmount, usagePrefix: Text? = null) {
        // withUnit is false, so the title holds only the number and the unit appears only as a
        // superscript.
        setTitle(usage.toString(context, false).toText())
        setPrefix(usagePrefix)

        // The symbol leads only for monetary amounts whose currency code asks for it, and every
        // other unit trails.
        setUnitSymbol(
            usage.unit.toString(context, usage.amount.toInt(), abbreviated = true, usage.rawUnit).toText(),
            usage.unit == AmountUnit.Monetary && MyBaseNumberFormat.shouldCurrencySymbolLead(usage.rawUnit)
        )
    }

    private fun setTitle(title: Text) {
        // If the shown text already equals the new title, both the reload and the repositioning
        // are skipped.
        if (binding.txtTitle.text == title.getSpanned(context)) return
        binding.txtTitle.load(title)

        // Measuring is posted to a later turn of the UI thread, after the new text has been
        // applied.
        binding.txtTitle.post { updateSuperscriptPositions() }
    }

    private fun setUnitSymbol(symbol: Text, isLeading: Boolean) {
        binding.txtSuperscriptLeading.load(if (isLeading) symbol else null)
        binding.txtSuperscriptTrailing.load(if (isLeading) null else symbol)
    }

    private fun setPrefix(prefix: Text?) {
        binding.txtPrefix.load(prefix)
    }

    // Moves the superscripts and prefix to the edges of the drawn title text.
    private fun updateSuperscriptPositions() {
        val textWidth = binding.txtTitle.paint.measureText(binding.txtTitle.text.toString())
        // pos is half the space beside the drawn text. A 300 px title drawing 120 px of text gives
        // 90, so the leading superscript and the prefix move right 90 and the trailing one moves
        // left 90.
        val pos = (binding.txtTitle.width - textWidth) / 2

        binding.txtSuperscriptLeading.translationX = pos
        binding.txtSuperscriptTrailing.translationX = -pos
        binding.txtPrefix.translationX = pos

        val baseline = binding.txtTitle.paint.textSize
        // The paint's text size is used as the text height. A 100 px tall title with a 60 px size
        // gives 20, so both superscripts move down 20 px.
        val capHeight = (binding.txtTitle.height - baseline) / 2

        binding.txtSuperscriptLeading.translationY = capHeight
        binding.txtSuperscriptTrailing.translationY = capHeight
    }
}
