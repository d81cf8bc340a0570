/*
 * Reads remote configuration values by key as booleans, numbers or strings, refreshed by a
 * suspending fetch-and-activate call. A string value can also be decoded into a structured type.
 */
package co.selrania.base.data.datasources

import co.selrania.base.data.models.remoteconfig.RemoteConfigKey
import co.selrania.base.util.myBase

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

public interface RemoteConfigDataSource {
  public fun getBoolean(key: RemoteConfigKey): Boolean

  public fun getDouble(key: RemoteConfigKey): Double

  public fun getLong(key: RemoteConfigKey): Long

  public fun getString(key: RemoteConfigKey): String

  public suspend fun fetchAndActivate()
}

/**
 * Decodes the string stored under the key with the Json.myBase instance and the given serializer;
 * malformed or mismatched JSON makes decodeFromString throw.
 */
public fun <T> RemoteConfigDataSource.get(
  key: RemoteConfigKey,
  serializer: KSerializer<T>,
): T = Json.myBase.decodeFromString(serializer, getString(key))
