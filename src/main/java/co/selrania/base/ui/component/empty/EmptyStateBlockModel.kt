/*
 * Immutable data holder that pairs a title text with an image for one empty-state block.
 */
package co.selrania.base.ui.component.empty

import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class EmptyStateBlockModel(
    val title: Text,
    val image: Image
) : IComponentModel
