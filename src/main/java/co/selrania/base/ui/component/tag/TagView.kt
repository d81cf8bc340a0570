/*
 * A single-line text label, ellipsized at the end and styled as a tag. init applies the base look,
 * the theme text colour and any android:text given in XML. bind then overrides the text and
 * colours from a TagModel's Type and makes the view visible.
 */
package co.selrania.base.ui.component.tag

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.load
import com.google.android.material.textview.MaterialTextView

class TagView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MaterialTextView(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<TagModel> {

    init {
        setLines(1)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END

        setBackgroundResource(R.drawable.bg_tag)
        setTextAppearance(R.style.TextAppearance_MyBase_Tag01)

        // This is only a default, since bind replaces it with the Type's text colour.
        setTextColor(context.getThemeAttr(R.attr.colorOnPrimary)!!)

        val padding = resources.getDimension(R.dimen.grid_8).toInt()

        setPadding(padding, 0, padding, 0)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val attrs = intArrayOf(android.R.attr.text)

        val typedArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes)
        // attrs holds one entry, so this index is 0; the returned string is null when no text
        // attribute was set.
        val text = typedArray.getString(attrs.indexOf(android.R.attr.text))

        if (text != null) {
            this.text = text
        }

        // The TypedArray must be recycled after reading.
        typedArray.recycle()

        // Shows sample text in the layout preview only.
        if (isInEditMode && isVisible) {
            load("This is a tag".toText())
        }
    }

    override fun bind(model: TagModel) {
        load(model.text)

        setTextColor(ContextCompat.getColor(context, model.type.textColor))

        // Tints the background set in init rather than replacing it.
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, model.type.bgColor))

        visibility = View.VISIBLE
    }
}
