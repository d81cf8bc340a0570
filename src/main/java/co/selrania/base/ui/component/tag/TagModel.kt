/*
 * Pairs a tag's text with a Type that fixes its colours.
 */
package co.selrania.base.ui.component.tag

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R

data class TagModel(val text: Text, val type: Type) : IComponentModel {

    /**
     * Each constant holds two color resource IDs, background then text, which TagView.bind
     * resolves and applies.
     */
    enum class Type(val bgColor: Int, val textColor: Int) {
        INFORMATION(R.color.information, R.color.black),
        SUCCESS(R.color.validation, R.color.black),
        WARNING(R.color.warning, R.color.black),
        ERROR(R.color.error, R.color.white),
        PROMO(R.color.promo_blue, R.color.black),
        BASE(R.color.ocean, R.color.white),
        INACTIVE(R.color.grey_mid, R.color.black)
    }

}
