/*
 * Checks whether the device's SIM operator code equals the operator code held in string resources.
 */
package co.selrania.base.core.util

import android.content.Context
import android.telephony.TelephonyManager

import co.selrania.base.R

object SimUtil {

    fun hasBaseSimCard(context: Context): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing telephony service or a null operator falls through to false.
        manager?.simOperator?.let { operator ->
            return context.getString(R.string.base_operator_code) == operator
        }
        return false
    }

}
