/*
 * Reads and updates a number's barring settings through the product API, caching reads in
 * key-value storage. getBarringSettings wraps one remote fetch in a flow and hands it to
 * applyCachePolicy with the policy and a storage key built from the raw msisdn.
 * updateBarringSettings sends the new settings and then deletes that same cached entry, so later
 * reads do not return the pre-update value.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.ProductApiDataSource
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.data.models.to04
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BarringRepository(
    private val productApiDataSource: ProductApiDataSource,
    private val appStorage: IKeyValueStorage
) {

    fun getBarringSettings(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<BarringVo> {
        return flow {
            // The number goes through to04 for the request, but the cache key uses it unchanged;
            // getOrThrow turns a failed result into an exception raised inside the flow.
            productApiDataSource
                .suspendGetBarringSettings(
                    productIdentifier = msisdn.to04(),
                    producttype = "MOBILE".lowercase()
                )
                .getOrThrow()
                .also {
                    emit(it)
                }
        }.applyCachePolicy(
            policyToApply = policy,
            storage = appStorage,
            key = StorageKey.BarringSettings(msisdn), BarringVo.serializer()
        )
    }

    suspend fun updateBarringSettings(msisdn: String, settings: BarringVo): BarringVo {
        return productApiDataSource
            .suspendUpdateBarringSettings(
                xsource = PAYMENTCHANNEL_MYBASEAPP,
                barringVo = settings,
                productIdentifier = msisdn.to04(),
                producttype = "MOBILE".lowercase()
            )
            .getOrThrow()
            .also {
                // This runs only after getOrThrow succeeds, so a failed update keeps the cached
                // settings.
                clearCachedBarringSettingsData(msisdn)
            }
    }

    fun clearCachedBarringSettingsData(msisdn: String) {
        appStorage.delete(StorageKey.BarringSettings(msisdn))
    }

    companion object {
        // Storage key for the cached barring settings of a given number
        private fun StorageKey.Companion.BarringSettings(msisdn: String) =
            withMsisdn("BarringService.BarringSettings", msisdn)
    }
}
