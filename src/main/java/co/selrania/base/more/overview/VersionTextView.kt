/*
 * Shows a selectable line of secondary-coloured text with the app version. Theme styling, padding
 * and full width are set at construction. bind ignores its model and fills the text from string
 * resources.
 */
package co.selrania.base.more.overview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.view.updatePadding

import co.selrania.base.R
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.ui.IComponentView
import co.selrania.base.ui.core.getThemeAttr
import co.selrania.base.ui.core.getThemeAttrResId

import com.google.android.material.textview.MaterialTextView

class VersionTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : MaterialTextView(context, attributeSet, defStyleAttr, defStyleRes), IComponentView<VersionTextModel> {

    init {
        // Each theme value is applied only when the attribute resolves; otherwise the default
        // stays.
        context.getThemeAttrResId(R.attr.textAppearanceBody1)
            ?.let(::setTextAppearance)

        context.getThemeAttr(android.R.attr.textColorSecondary)
            ?.also(::setTextColor)

        updatePadding(
            left = resources.getDimension(R.dimen.grid_24).toInt(),
            right = resources.getDimension(R.dimen.grid_24).toInt(),
            top = resources.getDimension(R.dimen.grid_16).toInt(),
            bottom = resources.getDimension(R.dimen.grid_16).toInt()
        )
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Lets users select and copy the version string.
        setTextIsSelectable(true)
    }

    override fun bind(model: VersionTextModel) {
        // The build-info string is passed into the version template's placeholders.
        text = context.getString(R.string.more_overview_version).substitutePlaceholders(context.getString(R.string.app_build_info))
    }
}
