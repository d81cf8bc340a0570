/*
 * Holds the breadcrumb labels that BreadcrumbView shows in list order.
 */
package co.selrania.base.ui.component.breadcrumb

import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class BreadcrumbModel(
    val breadcrumbs: List<Text>
) : IComponentModel
