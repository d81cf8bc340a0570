/*
 * Reports whether storage holds an updated pre-to-postpaid migration timestamp for an MSISDN,
 * judged under the long cache policy.
 */
package co.selrania.base.domain.usecases.sales

import co.selrania.base.storage.CachePolicyException
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKeyExceptionValues
import co.selrania.base.storage.hasUpdatedValue

class HasRecentlyMigratedToPostpaidPlanUseCase(
    private val storage: IKeyValueStorage,
) {
    fun execute(msisdn: String): Boolean {
        // The key embeds the MSISDN, so each number is tracked separately.
        return storage.hasUpdatedValue(
            StorageKeyExceptionValues.Pre2PostPlanMigrationTimestamp(msisdn).key,
            CachePolicyException.LONG
        )
    }
}
