package co.selrania.base.ui.component.header

import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.core.AfterBindFunction

/**
 * Represents an ImageHeader header.
 */
data class ImageHeaderModel(
    val image: Image,
    val title: Text,
    val body: Text? = null,
    val afterBind: AfterBindFunction<ImageHeaderView>? = null,
) : IComponentModel
