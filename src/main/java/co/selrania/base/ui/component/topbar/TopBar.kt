package co.selrania.base.ui.component.topbar

import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.ActionableHeaderModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.ImageHeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel

/**
 * Returns if the Component is one of the Default Headers provided by the library.
 */
fun IComponentModel.isHeader() = this is HeaderModel ||
        this is ImageHeaderModel ||
        this is ActionableHeaderModel ||
        this is SectionHeaderModel
