package co.selrania.base.ui.component.header

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

/**
 * Represents an Header Model that can have optionally, either a body text or a tag
 * @param title: Text to be set as title of the header
 * @param body: Optional body text to be set
 * @param tag: Optional TagModel instead of a body
 */
data class HeaderModel(
    val title: Text,
    val body: Text? = null,
    val tag: TagModel? = null,
) : IComponentModel {
    /**
     * Body and tag are mutually exclusive; building a model with both throws
     * IllegalArgumentException, while neither is allowed.
     */
    init {
        require(
            body == null || tag == null
        ) { "HeaderModel isn't allowed to have both body and tag. body:$body, tag:$tag" }
    }
}
