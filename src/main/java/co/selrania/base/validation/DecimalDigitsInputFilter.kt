/*
 * Rejects any edit that would leave the field's whole text outside a number of optional digits,
 * then an optional dot or comma and at most digitsAfterZero further digits.
 */
package co.selrania.base.validation

import android.text.InputFilter
import android.text.Spanned

import kotlin.text.Regex

class DecimalDigitsInputFilter(digitsAfterZero: Int) : InputFilter {

    // The decimal separator may be either a dot or a comma
    private val pattern: Regex = Regex("^([0-9]*((\\.|,)[0-9]{0,$digitsAfterZero})?)$")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val destStringBuffer = StringBuffer(dest!!)

        if (source == "") {
            destStringBuffer.delete(dstart, dend) //backspace
        } else {
            destStringBuffer.replace(dstart, dend, source.subSequence(start, end).toString()) //input
        }

        // Null keeps the edit and "" drops it. With 2 decimals, adding "5" to "1.2" gives "1.25"
        // and passes, while one more digit gives "1.253" and is blocked.
        return if (!pattern.matches(destStringBuffer.toString())) "" else null
    }
}
