/*
 * Reads, inserts and deletes rows of the SimCard table through a SqlDriver. Each write passes the
 * shared getSimcards list to notifyQueries, so live queries from getSimcards re-run after the
 * table changes.
 */
package co.selrania.base.sqldelight.mybase

import co.selrania.base.sqldelight.SimCard
import co.selrania.base.sqldelight.SimCardQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SimCardQueriesImpl(
  private val database: MyDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SimCardQueries {
  /**
   * Holds the queries created by getSimcards; writes notify this list.
   */
  internal val getSimcards: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in SELECT * order. The first four use !!, so a null there throws,
   * while status at index 4 may be null.
   */
  override fun <T : Any> getSimcards(mapper: (
    msisdn: String,
    label: String,
    cardNumber: String,
    pukCode: String,
    status: String?
  ) -> T): Query<T> = Query(-2098160949, getSimcards, driver, "SimCard.sq", "getSimcards", "SELECT * FROM SimCard") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  override fun getSimcards(): Query<SimCard> = getSimcards { msisdn, label, cardNumber, pukCode, status ->
    SimCard.Impl(
      msisdn,
      label,
      cardNumber,
      pukCode,
      status
    )
  }

  override fun addSimcard(card: SimCard) {
    driver.execute(-304687363, """
    |INSERT INTO SimCard (msisdn, label, cardNumber, pukCode, status)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      // Bind indices are 1-based and follow the column order of the INSERT.
      bindString(1, card.msisdn)
      bindString(2, card.label)
      bindString(3, card.cardNumber)
      bindString(4, card.pukCode)
      bindString(5, card.status)
    }
    notifyQueries(-304687363, { database.simCardQueries.getSimcards })
  }

  override fun clearSimcards() {
    driver.execute(-1573493630, """DELETE FROM SimCard""", 0)
    notifyQueries(-1573493630, { database.simCardQueries.getSimcards })
  }
}
