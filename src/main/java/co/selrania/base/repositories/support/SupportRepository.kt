/*
 * Builds the support contact options from remote config by decoding the message, call and
 * messenger keys into SupportMethod values with its kotlinx serializer and bundling them into
 * SupportMethods.
 */
package co.selrania.base.repositories.support

import co.selrania.base.remoteconfig.RemoteConfigDataSource
import co.selrania.base.remoteconfig.get
import co.selrania.base.remoteconfig.RemoteConfigKeys
import co.selrania.base.repositories.IRepository
import co.selrania.base.repositories.support.model.SupportMethod
import co.selrania.base.repositories.support.model.SupportMethods

class SupportRepository(
    private val remoteConfigDataSource: RemoteConfigDataSource
) : IRepository {

    fun getSupportMethods(): SupportMethods {
        // Arguments are positional, so the message, call, messenger order must match the
        // SupportMethods constructor; nothing is cached, so every call repeats all three lookups.
        return SupportMethods(
            remoteConfigDataSource.get(
                RemoteConfigKeys.SupportMethods.Message,
                SupportMethod.serializer()
            ),
            remoteConfigDataSource.get(
                RemoteConfigKeys.SupportMethods.Call,
                SupportMethod.serializer()
            ),
            remoteConfigDataSource.get(
                RemoteConfigKeys.SupportMethods.Messenger,
                SupportMethod.serializer()
            )
        )
    }
}
