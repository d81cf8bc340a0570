/*
 * Holds what a submission row shows: an optional alert text and one primary button's settings.
 */
package co.selrania.base.ui.component.form

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.PrimaryButtonModel

data class SubMissionRowModel(
    val alert: Text? = null,
    val button: PrimaryButtonModel
) : IComponentModel
