/*
 * Data for a plain top bar: an optional title, a navigation icon that defaults to the chevron, and
 * a required click listener that satisfies IClickable.
 */
package co.selrania.base.ui.component.topbar

import android.view.View
import co.selrania.base.model.Text
import co.selrania.base.ui.IClickable
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.R

data class TopBarModel(
    val title: Text? = null,
    val navIcon: NavigationIcon = NavigationIcon.CHEVRON,
    override val onClick: View.OnClickListener
) : IComponentModel, IClickable {

    enum class NavigationIcon(val value: Int) {
        CROSS(R.drawable.ico_24_close), CHEVRON(R.drawable.ico_24_chevron_left)
    }
}
