/*
 * Holds an ordered list of skeleton placeholder types for a list view.
 */
package co.selrania.base.core.list

import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel

class SkeletonListModel(
    vararg val components: SkeletonLoadingModel.Type
) : IComponentModel
