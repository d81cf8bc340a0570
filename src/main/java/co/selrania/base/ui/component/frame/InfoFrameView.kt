/*
 * Shows a title and a body inside a frame, set either from XML attributes at inflation or from an
 * InfoFrameModel through bind. Both paths go through setTitle and setBody, which load text into
 * the bound views. setTitle can also apply a theme text appearance to the title and then force
 * white text.
 */
package co.selrania.base.ui.component.frame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentInfoframeBinding

class InfoFrameView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes),
    IComponentView<InfoFrameModel> {

    private val binding: ComponentInfoframeBinding = ComponentInfoframeBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Reads title and body from the InfoFrameView styleable; an attribute left unset gives
        // null, so that text is left as the layout has it.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.InfoFrameView, defStyleAttr, defStyleRes).apply {
            try {
                getString(R.styleable.InfoFrameView_title)?.let { setTitle(it.toText()) }
                getString(R.styleable.InfoFrameView_body)?.let { setBody(it.toText()) }
            } finally {
                // Recycling in finally frees the typed array even if reading an attribute throws.
                recycle()
            }
        }
    }

    override fun bind(model: InfoFrameModel) {
        setTitle(model.title)
        setBody(model.body)
    }

    fun setTitle(title: Text, textAppearanceAttrRes: Int? = null) {
        binding.txtTitle.load(title)

        // With no attribute given, the title keeps its current style and color.
        textAppearanceAttrRes?.let {
            context.getThemeAttrResId(textAppearanceAttrRes)?.let { textAppearanceResId ->
                TextViewCompat.setTextAppearance(binding.txtTitle, textAppearanceResId)
            }
            // The color is set after the appearance, so white replaces any color the appearance
            // sets; it is applied even when the attribute does not resolve.
            binding.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    fun setBody(body: Text) = binding.txtBody.load(body)
}
