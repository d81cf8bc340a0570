/*
 * Compares the SIM's operator code with the expected operator code read from a string resource.
 */
package co.selrania.base.core.util.network

import android.content.Context
import android.telephony.TelephonyManager
import co.selrania.base.R

public object SimUtil {

    public fun hasBaseSimCard(context: Context): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operatorCode = manager?.simOperator
        val baseOperatorCode = context.getString(R.string.base_operator_code)
        // A missing TelephonyManager leaves operatorCode null, so the comparison yields false.
        return baseOperatorCode == operatorCode
    }
}
