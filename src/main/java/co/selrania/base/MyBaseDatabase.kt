/*
 * Delegates the MyDatabase interface to a wrapped instance and adds a method that clears SIM card
 * rows.
 */
package co.selrania.base

import co.selrania.base.sqldelight.MyDatabase

class MyBaseDatabase(private val database: MyDatabase) : MyDatabase by database {
    fun clearAllData() {
        simCardQueries.clearSimcards()
    }
}
