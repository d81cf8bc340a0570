/*
 * Parses numeric text that may use a comma as the decimal mark, falling back to a default or null,
 * and converts values between byte units or between seconds and minutes. The String forms of toGB
 * and toMB parse with a default of 0.0 first, so unparsable text converts to 0.0. An unknown unit
 * leaves the value unchanged. The functions at the end forward to the extension forms, with
 * JvmName giving them distinct JVM names.
 */
package co.selrania.base.data.models

import kotlin.math.pow
import kotlin.math.roundToLong

// Doubles
fun String?.safeToDouble(defaultValue: Double = 0.0) =
    try {
        // Every comma becomes a dot, so "1,5" parses as 1.5, but "1,234,5" becomes "1.234.5",
        // fails, and yields the default.
        this?.replace(',', '.')?.toDouble()
    } catch (e: NumberFormatException) {
        null
    } ?: defaultValue

fun String?.safeToDoubleOrNull() =
    try {
        this?.replace(',', '.')?.toDouble()
    } catch (e: NumberFormatException) {
        null
    }

/**
 * Unparsable text also counts as 0.0 here, so both "0,0" and "abc" return null.
 */
fun String.orNullIfZero() = if (safeToDouble() == 0.0) null else this
fun <T> List<T>.orNullIfEmpty() = if (isEmpty()) null else this

// Gigabytes
fun String?.toGB(unit: String?) = safeToDouble(0.0).toGB(unit)
fun Double?.toGB(unit: String?): Double {
    var result = this ?: 0.0
    if (unit.equals("bytes", true)) {
        // Unit names match case-insensitively; for example, 1073741824 bytes divided by 1024 three
        // times gives 1.0.
        result /= 1024
        result /= 1024
        result /= 1024
    } else if (unit.equals("kb", true)) {
        result /= 1024
        result /= 1024
    } else if (unit.equals("mb", true)) {
        result /= 1024
    } else if (unit.equals("gb", true)) {
    }

    return result
}

// Megabytes
fun String?.toMB(unit: String?) = safeToDouble(0.0).toMB(unit)
fun Double?.toMB(unit: String?): Double {
    var result = this ?: 0.0
    if (unit.equals("bytes", true)) {
        result /= 1024
        result /= 1024
    } else if (unit.equals("kb", true)) {
        result /= 1024
    } else if (unit.equals("mb", true)) {
    } else if (unit.equals("gb", true)) {
        // A value in gigabytes is scaled up, so 2 GB gives 2048.0 MB.
        result *= 1024
    }

    return result
}

// Seconds
fun Double?.toSeconds(unit: String? = "SECONDS"): Double {
    var result = this ?: 0.0
    // The match here is case-sensitive, unlike toMinutes; for example, 1.5 with "MINUTES" gives
    // 90.0, but "minutes" leaves 1.5.
    if (unit == "MINUTES" || unit == "MIN") {
        result *= 60
    }

    return result
}

// Minutes
fun Double?.toMinutes(unit: String? = "MINUTES"): Double {
    var result = this ?: 0.0
    if ("SECONDS".equals(unit, true) || "SEC".equals(unit, true)) {
        result /= 60
    }

    return result
}

fun Double.round(digits: Int): Double {
    val multiplier = 10.0.pow(digits)
    // With digits 2, 3.14159 becomes 314.159, rounds to 314, and divided by 100 gives 3.14.
    return ((this * multiplier).roundToLong()) / multiplier
}

// The same conversions, called with the value as first argument
@JvmName("safeToDoubleOf")
fun safeToDouble(value: String?, defaultValue: Double = 0.0) = value.safeToDouble(defaultValue)

@JvmName("safeToDoubleOrNullOf")
fun safeToDoubleOrNull(value: String?) = value.safeToDoubleOrNull()

@JvmName("toGBOf")
fun toGB(value: Double?, unit: String?) = value.toGB(unit)

@JvmName("toMBOf")
fun toMB(value: Double?, unit: String?) = value.toMB(unit)
