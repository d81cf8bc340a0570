/*
 * Chooses which skeleton placeholder layout to show; it is a list item when no type is given.
 */
package co.selrania.base.ui.component.loading

import co.selrania.base.ui.IComponentModel

data class SkeletonLoadingModel(
    val type: Type = Type.LISTITEM
) : IComponentModel {

    enum class Type {
        LISTITEM,
        SECTION_HEADER,
        USAGE_LISTITEM,
        TOPUP_GRID,
        VOICEMAIL_MESSAGE_LISTITEM
    }
}
