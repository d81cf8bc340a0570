/*
 * Supplies the Android versions of Target's platform services. It provides a coroutine scope, a
 * KVault built from the context and a roaming check through TelephonyManager. It also opens the
 * SQLDelight driver on a named database file using MyDatabase's schema.
 */
package co.selrania.base.platform

import android.content.Context
import android.telephony.TelephonyManager
import co.selrania.base.sqldelight.MyDatabase
import com.liftric.kvault.KVault
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

class AndroidTarget(
    private val context: Context
) : Target {
    override val clientScope: CoroutineScope = GlobalScope

    /**
     * A new KVault is constructed on every read; nothing is cached here.
     */
    override val kVault: KVault
        get() = KVault(context)

    override val deviceIsRoaming: Boolean
        get() = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).isNetworkRoaming

    override val sqlDriver: SqlDriver = AndroidSqliteDriver(
        schema = MyDatabase.Schema,
        context = context,
        name = "mybase_shared.db"
    )

    override val legacyApiApplicationId: String = "YOUR_LEGACY_API_APPLICATION_ID"
}
