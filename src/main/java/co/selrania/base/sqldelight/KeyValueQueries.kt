/*
 * Declares the key-value operations: a lookup by key returning a Query, an upsert, a delete by key
 * and a bulk clear by privacy flag.
 */
package co.selrania.base.sqldelight

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface KeyValueQueries : Transacter {
  /**
   * The mapper receives the row's columns in table order; its last parameter, TINYINT, carries the
   * isPrivate flag.
   */
  fun <T : Any> get(key: String, mapper: (
    key: String,
    value_: String,
    timestamp: String,
    TINYINT: Boolean
  ) -> T): Query<T>

  fun get(key: String): Query<KeyValue>

  fun insertOrReplace(
    key: String,
    value_: String,
    isPrivate: Boolean
  )

  fun delete(key: String)

  fun clear(isPrivate: Boolean)
}
