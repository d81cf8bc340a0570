/*
 * Creates the schema and upgrades older databases. Version 2 has the KeyValue table with
 * isPrivate: create builds it directly, and migrate adds the column to version-1 databases. The
 * single keyValueQueries instance is created with this database. The extension functions at the
 * end hand out this class and its Schema.
 */
package co.selrania.base.sqldelight.mybasesdk

import co.selrania.base.sqldelight.MyDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal class MyDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), MyDatabase {
  override val keyValueQueries: KeyValueQueriesImpl = KeyValueQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 2

    override fun create(driver: SqlDriver) {
      driver.execute(null, """CREATE TABLE KeyValue (
          |  key TEXT PRIMARY KEY NOT NULL,
          |  value TEXT NOT NULL,
          |  timestamp TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP,
          |  isPrivate INTEGER NOT NULL DEFAULT 1
          |)""".trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // For example, going from 1 to 2 runs the ALTER, while going from 2 runs nothing, since the
      // column already exists.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null,
            """ALTER TABLE KeyValue ADD COLUMN isPrivate INTEGER DEFAULT 1""", 0)
      }
    }
  }
}

internal fun KClass<MyDatabase>.newInstance(driver: SqlDriver): MyDatabase =
    MyDatabaseImpl(driver)

internal fun KClass<MyDatabase>.getSchema(): SqlDriver.Schema = MyDatabaseImpl.Schema
