/*
 * Supplies the given Activity as the only Koin parameter when the eSim activation factory resolves
 * its eSim service.
 */
package co.selrania.base.mobileonboarding

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ESimActivationParametersProvider(private val activity: Activity) :
    Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder = parametersOf(activity)
}
