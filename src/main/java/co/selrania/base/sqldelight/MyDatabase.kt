/*
 * Gives access to the key-value queries. The companion's Schema and invoke forward to KClass
 * extensions, which return the implementation's schema and a new instance on the given driver.
 */
package co.selrania.base.sqldelight

import co.selrania.base.sqldelight.mybasesdk.getSchema
import co.selrania.base.sqldelight.mybasesdk.newInstance
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface MyDatabase : Transacter {
  val keyValueQueries: KeyValueQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = MyDatabase::class.getSchema()
    operator fun invoke(driver: SqlDriver): MyDatabase = MyDatabase::class.newInstance(driver)
  }
}
