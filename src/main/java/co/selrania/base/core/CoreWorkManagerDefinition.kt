/*
 * Provides WorkManager's process-wide instance, obtained with the Android context registered with
 * Koin.
 */
package co.selrania.base.core

import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreWorkManagerDefinition : (Scope, ParametersHolder) -> WorkManager {
    /**
     * getInstance returns the same WorkManager singleton on each call, so how this definition is
     * registered does not change which instance callers get.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkManager =
        WorkManager.getInstance(scope.androidContext())
}
