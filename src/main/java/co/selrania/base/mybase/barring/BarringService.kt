/*
 * Reads and updates barring settings for a msisdn through the container's product interactor,
 * keeping reads in key-value storage under one key per msisdn. Reads are a single remote call
 * wrapped in a flow, with the fetch policy deciding how storage is used. A successful update
 * deletes that msisdn's stored entry.
 */
package co.selrania.base.mybase.barring

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.storage.applyCachePolicy
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BarringService(
    private val container: ServiceContainer,
    private val appStorage: IKeyValueStorage,
) {

    fun getBarringSettings(policy: FetchPolicy = FetchPolicy.default, msisdn: String): Flow<BarringVo> = flow {
        // The number is converted with to04 only for the remote call, while the storage key uses
        // the raw msisdn. getOrThrow rethrows a failure to whoever collects the flow.
        emit(container.productInteractor.suspendGetBarringSettings(msisdn = msisdn.to04(), type = "MOBILE".lowercase()).getOrThrow())
    }.applyCachePolicy(policy, appStorage, StorageKey.BarringSettings(msisdn), BarringVo.serializer())

    suspend fun updateBarringSettings(msisdn: String, settings: BarringVo): BarringVo {
        val result = container.productInteractor.suspendUpdateBarringSettings(settings = settings, msisdn = msisdn.to04(), type = "MOBILE".lowercase()).getOrThrow()
        // This runs only after a successful update, because getOrThrow throws first, so a failed
        // update keeps the stored entry.
        clearCachedBarringSettingsData(msisdn)
        return result
    }

    fun clearCachedBarringSettingsData(msisdn: String) {
        appStorage.delete(StorageKey.BarringSettings(msisdn))
    }

    companion object {
        // Storage key under which the barring settings of one msisdn are cached
        private fun StorageKey.Companion.BarringSettings(msisdn: String): StorageKey = withMsisdn("BarringService.BarringSettings", msisdn)
    }
}
