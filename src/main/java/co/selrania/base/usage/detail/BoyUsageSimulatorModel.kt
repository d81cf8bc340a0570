/*
 * Wraps a remaining-usage block so the usage simulator view can bind it.
 */
package co.selrania.base.usage.detail

import co.selrania.base.data.models.usage.RemainingUsageBlock
import co.selrania.base.ui.IComponentModel

data class BoyUsageSimulatorModel(val data: RemainingUsageBlock) : IComponentModel
