package co.selrania.base.ui.component.accordion

import android.view.View
import android.view.ViewGroup
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.button.TertiaryButtonModel

/**
 * An interactive component that enables the user to expand and collapse content.
 * You have to provide an expanded view that is shown when the accordion is expanded.
 * The label of the accordion is a button that can be used to expand or collapse the accordion.
 * @property label The label of the accordion.
 * @property expandedView The view that is shown when the accordion is expanded.
 * @property rightButton The button that is shown on the right side of the accordion.
 * @property onExpansionStateChanged A callback that is invoked when the user clicks on the expand button. If this callback is not null, the state of your view has to be updated in order for the expansion state to be updated. If this callback is null, the expansion state will be updated automatically.
 */
data class AccordionModel(
    val label: Label,
    val expandedView: (parent: ViewGroup) -> View,
    val rightButton: TertiaryButtonModel? = null,
    val onExpansionStateChanged: ((newState: Boolean) -> Unit)? = null
) : IComponentModel {
    /**
     * Two texts let the expand button read differently when collapsed and expanded.
     */
    data class Label(val collapsed: Text, val expanded: Text) {
        /**
         * Returns expanded when isExpanded is true, otherwise collapsed; the view calls this again
         * on each state change.
         */
        fun getText(isExpanded: Boolean): Text {
            return if (isExpanded) expanded else collapsed
        }
    }
}
