@file:JvmName("RemoteConfigDataSourceKt")

package co.selrania.base.remoteconfig

import co.selrania.base.util.myBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Decodes the JSON string stored under [key] with [serializer].
 */
fun <T> RemoteConfigDataSource.get(key: RemoteConfigKey, serializer: KSerializer<T>): T {
    // The stored string must be JSON matching serializer, otherwise decoding throws.
    return Json.myBase.decodeFromString(serializer, getString(key))
}
