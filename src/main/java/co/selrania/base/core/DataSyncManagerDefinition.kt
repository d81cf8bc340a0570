/*
 * Koin definition that builds a new DataSyncManager with no dependencies; the scope and parameters
 * are unused.
 */
package co.selrania.base.core

import co.selrania.base.core.data.DataSyncManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataSyncManagerDefinition : (Scope, ParametersHolder) -> DataSyncManager {

    override fun invoke(scope: Scope, params: ParametersHolder): DataSyncManager {
        return DataSyncManager()
    }
}
