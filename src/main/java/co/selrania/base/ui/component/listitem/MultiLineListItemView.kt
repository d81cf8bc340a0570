/*
 * Shows a row with a leading image and a vertical stack of title/body pairs, built from a
 * MultiLineListItemModel. bind loads the image, rebuilds the stack through showText, then sets the
 * click listener, clickability and enabled state. The enabled state goes through the overridden
 * setEnabled, which dims both the image and the whole text container.
 */
package co.selrania.base.ui.component.listitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.application.util.ScreenUtils
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.core.setEnabledStateAlpha
import co.selrania.base.ui.core.setMargin
import co.selrania.base.ui.databinding.ComponentListitemMultilineBinding

class MultiLineListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<MultiLineListItemModel> {

    private val binding = ComponentListitemMultilineBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Setup Layout
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        context.getThemeAttrResId(R.attr.selectableItemBackground)?.let {
            setBackgroundResource(it)
        }
        val defaultHorizontalPadding = resources.getDimension(R.dimen.grid_24).toInt()
        val defaultVerticalPadding = resources.getDimension(R.dimen.grid_20).toInt()
        setPadding(defaultHorizontalPadding, defaultVerticalPadding, defaultHorizontalPadding, 0)
    }

    override fun bind(model: MultiLineListItemModel) {
        binding.imgLeading.load(model.imageLeading)
        showText(model.text)
        setOnClickListener(model.onClick)
        // setOnClickListener with a listener turns clickability on, but passing null leaves it as
        // it was, so this line clears it when a rebound model has no listener.
        isClickable = model.onClick != null
        isEnabled = model.state.isEnabled
    }

    private fun showText(text: List<TitleBodyPair>) {
        // Clearing first keeps a rebind from stacking new pairs under the previous model's pairs;
        // an empty list leaves the container empty.
        binding.textContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        text.forEachIndexed { index, titleBodyPair ->

            // Inflate a single title/body pair view
            val container = inflater.inflate(R.layout.view_text_titlebodypair, binding.textContainer, false)
            // The !! throws if the pair layout lacks either id.
            container.findViewById<TextView>(R.id.txtTitle)!!.load(titleBodyPair.title)
            container.findViewById<TextView>(R.id.txtBody)!!.load(titleBodyPair.body)

            // Space every pair after the first from the one above
            if (index != 0) {
                // For three pairs the top margins come out as none, 16dp, 16dp, with the 16
                // converted to pixels by ScreenUtils.dp2px.
                container.setMargin(top = ScreenUtils.dp2px(context, 16f).toInt())
            }

            // Add the view
            binding.textContainer.addView(container)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.imgLeading.setEnabledStateAlpha(enabled)
        binding.textContainer.setEnabledStateAlpha(enabled)
    }
}
