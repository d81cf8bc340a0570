@file:JvmName("RemoteConfigDataSourceKt")

package co.selrania.base.remoteconfig

import co.selrania.base.core.getMyBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Decodes the JSON string stored under [key] with [serializer].
 */
fun <T> RemoteConfigDataSource.get(key: RemoteConfigKey, serializer: KSerializer<T>): T {
    // The stored string must be JSON matching serializer, otherwise decoding throws.
    return Json.Default.getMyBase().decodeFromString(serializer, getString(key))
}
