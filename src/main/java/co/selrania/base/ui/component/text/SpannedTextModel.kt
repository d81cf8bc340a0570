/*
 * Describes a spanned text block; its style fields are theme attribute ids that SpannedTextView
 * resolves when binding, and noPadding drops its padding.
 */
package co.selrania.base.ui.component.text

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R

data class SpannedTextModel(
    val text: Text,
    val textAppearance: Int = R.attr.textAppearanceBody2,
    val textColor: Int = android.R.attr.textColorSecondary,
    val textLinkColor: Int = R.attr.colorPrimary,
    val noPadding: Boolean = false
) : IComponentModel
