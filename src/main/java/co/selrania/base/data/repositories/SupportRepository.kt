/*
 * Reads the three support contact methods from remote config, decoding each with the SupportMethod
 * serializer, and bundles them into one SupportMethods value.
 */
package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.datasources.get
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.support.SupportMethod
import co.selrania.base.data.models.support.SupportMethods

class SupportRepository(
    private val remoteConfigDataSource: RemoteConfigDataSource,
) : IRepository {
    /**
     * Each call reads all three keys again; the Message key fills the compose field, while the
     * Call and Messenger keys fill the fields of the same name.
     */
    fun getSupportMethods(): SupportMethods {
        return SupportMethods(
            compose = remoteConfigDataSource.get(RemoteConfigKeys.SupportMethods.Message, SupportMethod.serializer()),
            call = remoteConfigDataSource.get(RemoteConfigKeys.SupportMethods.Call, SupportMethod.serializer()),
            messenger = remoteConfigDataSource.get(RemoteConfigKeys.SupportMethods.Messenger, SupportMethod.serializer())
        )
    }
}
