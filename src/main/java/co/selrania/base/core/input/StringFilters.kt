package co.selrania.base.core.input

import kotlin.text.Regex

/**
 * Filters for an input string.
 */
object StringFilters {

    // region Local regex

    private val regexNumeric by lazy { Regex("[0-9]") }
    /**
     * Every pattern is tested against one character at a time, so each one is a single character
     * class.
     */
    private val regexNumericAndSpace by lazy { Regex("[0-9 ]") }
    /**
     * Spaces are dropped here, so "+32 470 12" becomes "+3247012".
     */
    private val regexNumericAndPlus by lazy { Regex("[0-9+]") }
    /**
     * The hyphen is escaped so it is taken literally, not as a range. Example: "+32 (0)470/12.34"
     * becomes "+32 0470/12.34".
     */
    private val regexNumericExtra by lazy { Regex("[0-9+/.\\- ]") }

    // endregion

    // region Local shortcuts

    private val regexAlphaNumeric by lazy { Regex("[a-zA-Z0-9]") }

    // endregion

    // region Filters

    /**
     * Local helper that applies a [regex] to every character of an [input] string
     * and returns only the characters that match.
     */
    private fun filterRegex(input: String, regex: Regex) =
        input.filter { it.toString().matches(regex) }

    /**
     * Minimal numeric filter.
     */
    fun numeric(input: String) = filterRegex(input, regexNumeric)

    /**
     * Allow numeric and spaces.
     */
    fun numericAndSpaces(input: String) =
        filterRegex(input, regexNumericAndSpace)

    /**
     * Allow numeric and +.
     */
    fun numericAndPlus(input: String) = filterRegex(input, regexNumericAndPlus)

    /**
     * Allow numeric and some special characters.
     */
    fun numericExtra(input: String) = filterRegex(input, regexNumericExtra)

    /**
     * The alpha-numeric filter.
     * Filters everything but alpha-numeric characters.
     */
    fun alphaNumeric(input: String) = filterRegex(input, regexAlphaNumeric)

    // endregion
}

// region String shortcuts

fun String.filterNumeric() = StringFilters.numeric(this)
fun String.filterNumericExtra() = StringFilters.numericExtra(this)

/**
 * Only ASCII letters and digits are kept, so "Café-1" becomes "Caf1".
 */
fun String.filterAlphaNumeric() = StringFilters.alphaNumeric(this)

// endregion

// region Specific filters

/**
 * The filter used for phonenumber input fields.
 */
fun StringFilters.phonenumberInput(input: String) =
    StringFilters.numericExtra(input)

/**
 * The filter used for formatted phonenumber output.
 */
fun StringFilters.phonenumberOutput(input: String) =
    StringFilters.numericAndPlus(input)

// endregion
