/*
 * Holds the tag, title, description and price texts for the offer card.
 */
package co.selrania.base.more.extrasim.model

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class AppExclusiveOfferMOModel(
    val tag: Text,
    val title: Text,
    val description: Text,
    val price: Text,
) : IComponentModel
