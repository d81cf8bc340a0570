package co.selrania.base.ui.component.frame

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

/**
 * Title and body are required here, though in XML either may be left out.
 */
data class InfoFrameModel(
    val title: Text,
    val body: Text
) : IComponentModel
