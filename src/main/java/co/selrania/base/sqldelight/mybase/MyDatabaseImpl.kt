/*
 * Wires both query objects to one shared driver and defines the schema at version 2. create builds
 * both tables from scratch, and migrate brings an older KeyValue table up to date by adding the
 * isPrivate column.
 */
package co.selrania.base.sqldelight.mybase

import co.selrania.base.sqldelight.MyDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class MyDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), MyDatabase {
    /**
     * Passing this lets each write reach keyValueQueries.get and notify its listeners.
     */
    override val keyValueQueries: KeyValueQueriesImpl = KeyValueQueriesImpl(this, driver)

    val simCardQueries: SimCardQueriesImpl = SimCardQueriesImpl(this, driver)

    public object Schema : SqlDriver.Schema {
        override val version: Int
            get() = 2

        override fun create(driver: SqlDriver) {
            // New rows default to private (isPrivate 1) and are stamped with CURRENT_TIMESTAMP
            // when the caller supplies neither value.
            driver.execute(null, """
            |CREATE TABLE KeyValue (
            |  key TEXT PRIMARY KEY NOT NULL,
            |  value TEXT NOT NULL,
            |  timestamp TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP,
            |  isPrivate INTEGER NOT NULL DEFAULT 1
            |)
            """.trimMargin(), 0)
            driver.execute(null, """
            |CREATE TABLE SimCard (
            |  msisdn TEXT PRIMARY KEY NOT NULL,
            |  label TEXT  NOT NULL,
            |  cardNumber TEXT NOT NULL,
            |  pukCode TEXT NOT NULL,
            |  status TEXT
            |)
            """.trimMargin(), 0)
        }

        // Upgrades from version 1 add isPrivate; existing rows get 1, so they count as private.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
            // An upgrade from 1 to 2 runs the ALTER. A 2-to-2 call skips it, and an oldVersion of
            // 0 also matches.
            if (oldVersion <= 1 && newVersion > 1) {
                driver.execute(null, """ALTER TABLE KeyValue ADD COLUMN isPrivate INTEGER DEFAULT 1""", 0)
            }
        }
    }
}
