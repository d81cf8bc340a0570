/*
 * Shows a section header: a vertical LinearLayout with a title and an optional body. The content
 * comes from XML attributes at inflation or from a SectionHeaderModel through bind. Both paths go
 * through setTitle and setBody, so the styling is the same either way.
 */
package co.selrania.base.ui.component.header

import android.content.Context
import android.util.AttributeSet
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.core.widget.TextViewCompat
import co.selrania.base.model.Text
import co.selrania.base.model.isClickable
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.R
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId
import co.selrania.base.ui.core.load
import co.selrania.base.ui.databinding.ComponentSectionheaderBinding

class SectionHeaderView(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<SectionHeaderModel> {

    private val binding = ComponentSectionheaderBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0)

    init {
        orientation = LinearLayout.VERTICAL

        val verticalMarginPx = resources.getDimension(R.dimen.grid_16).toInt()
        val horizontalMarginPx = resources.getDimension(R.dimen.grid_24).toInt()
        // The top padding uses the horizontal size, so only the bottom padding uses grid_16.
        setPadding(horizontalMarginPx, horizontalMarginPx, horizontalMarginPx, verticalMarginPx)

        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SectionHeaderView, defStyleAttr, defStyleRes)
        try {
            // The title is set only when its attribute is present, but setBody runs even when the
            // body attribute is missing.
            array.getString(R.styleable.SectionHeaderView_title)?.let { setTitle(it.toTextOrNull()) }
            setBody(array.getString(R.styleable.SectionHeaderView_body).toTextOrNull())
        } finally {
            array.recycle()
        }
    }

    override fun bind(model: SectionHeaderModel) {
        setTitle(model.title, model.titleAppearanceAttrRes)
        setBody(model.body)
    }

    fun setTitle(title: Text?, @AttrRes textAppearanceAttrRes: Int = R.attr.textAppearanceHeadline3) {
        binding.txtTitle.load(title)
        // The appearance is applied before the accent colour, because a text appearance can carry
        // its own colour; an unresolved attribute is skipped.
        context.getThemeAttrResId(textAppearanceAttrRes)?.let { TextViewCompat.setTextAppearance(binding.txtTitle, it) }

        context.getThemeAttr(R.attr.textColorAccent)?.let {
            binding.txtTitle.setTextColor(it)
        }
    }

    fun setBody(body: Text?) {
        // The link movement method is set only for clickable bodies and is never cleared, so
        // rebinding to plain text keeps it.
        if (body.isClickable(context)) binding.txtBody.movementMethod = LinkMovementMethod.getInstance()
        binding.txtBody.load(body)
    }
}
