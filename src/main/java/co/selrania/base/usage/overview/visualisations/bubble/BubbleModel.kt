/*
 * Holds what BubbleView binds: the usage amount, with an optional prefix, subtitle and body text.
 */
package co.selrania.base.usage.overview.visualisations.bubble

import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel

data class BubbleModel(
    val usage: UsageAmount, val subTitle: Text?, val usagePrefix: Text? = null, val body: Text? = null
) : IComponentModel
