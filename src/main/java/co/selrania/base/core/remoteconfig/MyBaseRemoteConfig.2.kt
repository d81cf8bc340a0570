package co.selrania.base.core.remoteconfig

import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.RemoteConfigKey
import kotlinx.serialization.KSerializer

/**
 * Decodes the remote string as JSON with myBaseJson; malformed or mismatching values make
 * decodeFromString throw.
 */
fun <T> RemoteConfigDataSource.get(key: RemoteConfigKey, serializer: KSerializer<T>): T {
    return myBaseJson.decodeFromString(serializer, getString(key))
}
