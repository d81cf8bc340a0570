/*
 * Supplies Koin injection parameters that hold the result of requireActivity on the stored
 * context, built again on each call.
 */
package co.selrania.base.mobileonboarding.intent

import android.content.Context
import co.selrania.base.core.util.requireActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class SimTypeSelectionParameters(private val context: Context) : () -> ParametersHolder {
  override fun invoke() = parametersOf(context.requireActivity())
}
