/*
 * Immutable data for a message card: title and body text, an optional image, a required primary
 * button and an optional tertiary button.
 */
package co.selrania.base.ui.component.card

import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

data class MessageCardModel(
    val title: Text,
    val body: Text,
    val image: Image? = null,
    val buttonPrimary: PrimaryButtonModel,
    val buttonSecondary: TertiaryButtonModel? = null,
) : IComponentModel
