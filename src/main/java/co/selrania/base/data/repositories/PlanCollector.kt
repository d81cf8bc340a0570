/*
 * Fetches the product currently held by a number and emits it once as a MyPlan with an empty
 * option list; a failed lookup throws rather than emitting.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.to04
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<MyPlan>.emitPlan(
    migrationsRepository: MigrationsRepository,
    msisdn: String
) {
    val myProduct = migrationsRepository.productApiDataSource.suspendRetrieveProductByProductIdentifier(
        productIdentifier = msisdn.to04()
    ).getOrThrow()
    val plan = with(migrationsRepository) {
        MyPlan.from(myProduct, emptyList(), migrationsRepository.language)
    }
    emit(plan)
}
