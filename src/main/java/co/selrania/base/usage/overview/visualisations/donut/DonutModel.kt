/*
 * Holds the data DonutView needs: graph and usage are required, subtitle is nullable, and body and
 * tag default to null.
 */
package co.selrania.base.usage.overview.visualisations.donut

import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.tag.TagModel

data class DonutModel(
    val graph: DonutGraphModel,
    val usage: UsageAmount,
    val subTitle: Text?,
    val body: Text? = null,
    val tag: TagModel? = null
) : IComponentModel
