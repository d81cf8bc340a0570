/*
 * Combines a plan's handset with its depreciation items into HandsetContractData. Each raw item's
 * amount text and end date text are converted to a number and a timestamp.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.migration.DepreciationItem
import co.selrania.base.data.models.migration.HandsetContractData
import co.selrania.base.data.models.product.DepreciationItemVo
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.util.DateTime

class HandsetContractBuilder {

    /**
     * requireNotNull throws IllegalArgumentException when the handset or the depreciation list is
     * null, so callers must supply both.
     */
    suspend operator fun invoke(data: PlanOverviewData, depreciationData: List<DepreciationItemVo>?): HandsetContractData {
        return HandsetContractData(
            requireNotNull(data.handset),
            // Items whose amount or end date cannot be parsed are dropped
            requireNotNull(depreciationData).mapNotNull { item ->
                item.amountLeft.safeToDoubleOrNull()?.let { amountLeft ->
                    DateTime.parseUTCDateToMillisOrNull(item.endDateOfMonth, "yyyy-MM-dd")?.let { endDate ->
                        DepreciationItem(
                            amountLeft,
                            endDate
                        )
                    }
                }
            }
        )
    }
}
