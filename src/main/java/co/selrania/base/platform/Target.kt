/*
 * Declares the platform services that shared code needs; implementors supply most of them, while
 * the brand and secure storage have default getters.
 */
package co.selrania.base.platform

import com.liftric.kvault.KVault
import com.netguru.kissme.Kissme
import com.squareup.sqldelight.db.SqlDriver
import kotlinx.coroutines.CoroutineScope

interface Target {
    val clientScope: CoroutineScope
    val kVault: KVault
    val legacyApiApplicationId : String
    val legacyApiBrand get() = "base"

    /**
     * Builds a new Kissme on each read, always with the same storage name.
     */
    val secureStorage get() = Kissme("mybase_shared_code")

    val sqlDriver: SqlDriver

    val deviceIsRoaming: Boolean
}
