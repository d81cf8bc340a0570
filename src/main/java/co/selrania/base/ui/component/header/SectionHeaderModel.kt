/*
 * Data bound by SectionHeaderView: a required title, an optional body and a theme attribute for
 * the title's style.
 */
package co.selrania.base.ui.component.header

import androidx.annotation.AttrRes
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R

data class SectionHeaderModel(
        val title: Text,
        @AttrRes
        val titleAppearanceAttrRes: Int = R.attr.textAppearanceHeadline3,
        val body: Text? = null
) : IComponentModel
