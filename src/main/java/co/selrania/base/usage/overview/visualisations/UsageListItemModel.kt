/*
 * Wraps one UsageBundle as the component model that a usage list row binds to.
 */
package co.selrania.base.usage.overview.visualisations

import co.selrania.base.data.models.usage.UsageBundle
import co.selrania.base.ui.IComponentModel

data class UsageListItemModel(
    val bundle: UsageBundle
) : IComponentModel
