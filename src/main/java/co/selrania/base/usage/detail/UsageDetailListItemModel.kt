/*
 * Row models for a usage detail list, as a sealed hierarchy: each row has a plan type, ordinal,
 * title, optional tag and list position, and Limited rows add usage, percentage left and bottom
 * text.
 */
package co.selrania.base.usage.detail

import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.converters.UsagePlanType
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.ListPositions
import co.selrania.base.ui.component.tag.TagModel

sealed class UsageDetailListItemModel : IComponentModel {

    abstract val planType: UsagePlanType
    abstract val ordinal: Int
    /**
     * A function rather than a value, so the position is worked out each time it is called; data
     * class equality compares lambdas by reference.
     */
    abstract val getListPositions: () -> ListPositions

    abstract val title: Text
    abstract val tag: TagModel?

    data class Unlimited(
        override val planType: UsagePlanType,
        override val ordinal: Int,
        override val getListPositions: () -> ListPositions,
        override val title: Text,
        override val tag: TagModel? = null,
    ) : UsageDetailListItemModel()

    /**
     * Because tag has a default but bottomText after it does not, skipping tag requires named
     * arguments.
     */
    data class Limited(
        override val planType: UsagePlanType,
        override val ordinal: Int,
        override val getListPositions: () -> ListPositions,
        override val title: Text,
        val usage: UsageAmount,
        val percentageLeft: Int?,
        override val tag: TagModel? = null,
        val bottomText: Text?,
    ) : UsageDetailListItemModel()
}
