/*
 * Runs the key-value SQL against the driver. Each write executes one statement and then notifies
 * the queries registered in the get list, so open lookups re-run. Lookups are GetQuery objects
 * that bind the key and map columns by position.
 */
package co.selrania.base.sqldelight.mybasesdk

import co.selrania.base.sqldelight.KeyValue
import co.selrania.base.sqldelight.KeyValueQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class KeyValueQueriesImpl(
  private val database: MyDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), KeyValueQueries {
  /**
   * This list is shared by every GetQuery; writes notify through database.keyValueQueries.get,
   * which is this same list.
   */
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> get(key: String, mapper: (
    key: String,
    value_: String,
    timestamp: String,
    TINYINT: Boolean
  ) -> T): Query<T> = GetQuery(key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!! == 1L
    )
  }

  override fun get(key: String): Query<KeyValue> = get(key) { key_, value_, timestamp, TINYINT ->
    KeyValue(
      key_,
      value_,
      timestamp,
      TINYINT
    )
  }

  override fun insertOrReplace(
    key: String,
    value_: String,
    isPrivate: Boolean
  ) {
    driver.execute(-4318182, """
        |INSERT OR REPLACE INTO KeyValue (key, value, isPrivate)
        |VALUES (?,?, ?)
        """.trimMargin(), 3) {
      bindString(1, key)
      bindString(2, value_)
      bindLong(3, if (isPrivate) 1L else 0L)
    }
    notifyQueries(-4318182) { database.keyValueQueries.get }
  }

  override fun delete(key: String) {
    driver.execute(-1582345239, """
    |DELETE FROM KeyValue
    |WHERE key = ?
    """.trimMargin(), 1) {
      bindString(1, key)
    }
    notifyQueries(-1582345239) { database.keyValueQueries.get }
  }

  override fun clear(isPrivate: Boolean) {
    driver.execute(-2129975217, """
    |DELETE FROM KeyValue
    |WHERE isPrivate = ?
    """.trimMargin(), 1) {
      // clear(true) binds 1 and removes only rows stored as private; clear(false) removes rows
      // stored with 0.
      bindLong(1, if (isPrivate) 1L else 0L)
    }
    notifyQueries(-2129975217) { database.keyValueQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    /**
     * Runs on each execute call, so a notified query re-reads the current row for its key.
     */
    override fun execute(): SqlCursor = driver.executeQuery(851417560, """
    |SELECT * FROM KeyValue
    |WHERE key = ?
    """.trimMargin(), 1) {
      bindString(1, key)
    }

    override fun toString(): String = "KeyValue.sq:get"
  }
}
