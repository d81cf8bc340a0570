/*
 * Unwraps each depreciation table from the upstream flow into its list of items. It emits one list
 * per table.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.product.DepreciationItemVo
import co.selrania.base.data.models.product.DepreciationTableVo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandsetDepreciationFlow(
    private val upstream: Flow<DepreciationTableVo>
) : Flow<List<DepreciationItemVo>> {

    override suspend fun collect(collector: FlowCollector<List<DepreciationItemVo>>) {
        // A null depreciation list is emitted as an empty list, so collectors never receive null.
        upstream.collect { vo ->
            collector.emit(vo.depreciations.orEmpty())
        }
    }
}
