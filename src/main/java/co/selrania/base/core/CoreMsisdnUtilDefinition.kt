/*
 * Builds MsisdnUtil for Koin, passing the Android context registered with Koin as its one
 * argument.
 */
package co.selrania.base.core

import co.selrania.base.core.util.validation.MsisdnUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreMsisdnUtilDefinition : (Scope, ParametersHolder) -> MsisdnUtil {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MsisdnUtil(scope.androidContext())
}
