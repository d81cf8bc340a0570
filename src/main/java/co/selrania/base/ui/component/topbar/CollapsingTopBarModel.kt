/*
 * Data for a collapsing app bar: a required title, an optional image, body and primary button, and
 * an optional callback run when CollapsingTopBarView's expansion state changes.
 */
package co.selrania.base.ui.component.topbar

import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.PrimaryButtonModel
import com.google.android.material.appbar.AppBarLayout

data class CollapsingTopBarModel(
    val title: Text,
    val image: Image? = null,
    val body: Text? = null,
    val button: PrimaryButtonModel? = null,
    val expansionListener: ((AppBarLayout, CollapsingTopBarView.ExpansionState) -> Unit)? = null
) : IComponentModel
