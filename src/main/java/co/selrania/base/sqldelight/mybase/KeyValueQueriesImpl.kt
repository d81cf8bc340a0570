/*
 * Runs the KeyValue table's SQL through a SqlDriver and keeps live reads current. Each write calls
 * notifyQueries with the get listener list, and any subscribed Get query then re-executes. The
 * list is reached through database.keyValueQueries, which MyDatabaseImpl sets to this same
 * instance.
 */
package co.selrania.base.sqldelight.mybase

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
     * Listener registry shared by every Get query; the copy-on-write list lets notifications
     * iterate it while listeners are added or removed.
     */
    internal val get: MutableList<Query<*>> = copyOnWriteList()

    /**
     * SELECT * yields key, value, timestamp, isPrivate in that order, all NOT NULL; only an
     * isPrivate of 1 maps to true.
     */
    override fun <T : Any> get(key: String, mapper: (key: String, value_: String, timestamp: String, TINYINT: Boolean) -> T): Query<T> = Get(key) { cursor ->
        mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getLong(3)!! == 1L
      )
    }

    /**
     * Convenience overload that passes a mapper building KeyValue objects, so both overloads read
     * the same cursor columns.
     */
    override fun get(key: String): Query<KeyValue> = get(key) { key_, value, timestamp, isPrivate ->
        KeyValue(
      	key = key_,
      	value_ = value,
      	timestamp = timestamp,
      	isPrivate = isPrivate
        )
    }

    /**
     * Because timestamp is not bound, each insert or replace gives the row a fresh
     * CURRENT_TIMESTAMP default; an existing key is overwritten rather than rejected.
     */
    override fun insertOrReplace(key: String, value_: String, isPrivate: Boolean) {
        driver.execute(-4318182, """INSERT OR REPLACE INTO KeyValue (key, value, isPrivate)
        |VALUES (?1,?2,?3)""".trimMargin(), 3) {
            bindString(1, key)
            bindString(2, value_)
            // Stores the flag as 1 or 0, matching the read side where only 1 maps back to true.
            bindLong(3, if (isPrivate) 1L else 0L)
        }
        notifyQueries(-4318182) { database.keyValueQueries.get }
    }

    override fun delete(key: String) {
        driver.execute(-1582345239, """DELETE FROM KeyValue
        |WHERE key = ?1""".trimMargin(), 1) {
            bindString(1, key)
        }
        notifyQueries(-1582345239) { database.keyValueQueries.get }
    }

    /**
     * Removes every row with the given flag, so clear(false) leaves private rows in place.
     */
    override fun clear(isPrivate: Boolean) {
        driver.execute(-2129975217, """DELETE FROM KeyValue
        |WHERE isPrivate = ?1""".trimMargin(), 1) {
            bindLong(1, if (isPrivate) 1L else 0L)
        }
        notifyQueries(-2129975217) { database.keyValueQueries.get }
    }

    /**
     * Registers itself in the get list through Query's constructor and keeps its key, so every
     * re-execution after a write binds the same key.
     */
    private inner class Get<out T : Any>(
        @JvmField val key: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(get, mapper) {
        /**
         * On a table migrated from version 1, ALTER TABLE appends isPrivate after timestamp, so
         * SELECT * still yields the column order the mapper expects.
         */
        override fun execute(): SqlCursor = driver.executeQuery(851417560, """SELECT * FROM KeyValue
    |WHERE key = ?1""".trimMargin(), 1) {
            bindString(1, key)
        }

        override fun toString(): String = "KeyValue.sq:get"
    }
}
