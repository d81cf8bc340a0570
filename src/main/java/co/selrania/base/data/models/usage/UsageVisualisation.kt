package co.selrania.base.data.models.usage

import kotlinx.serialization.Serializable

/** How a plan's usage is drawn on the overview: a bubble, a donut or a credit amount. */
@Serializable
sealed class UsageVisualisation
