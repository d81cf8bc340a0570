package co.selrania.base.mybase.core

import kotlin.math.pow
import kotlin.math.roundToLong

/**
Returns 0.00 on any exception or null, else double. Offer defaultValue to return something different
Will replace ',' with '.' to stay within specs
 */
fun String?.safeToDouble(defaultValue: Double = 0.00) =
    try {
        // The comma swap lets "1,5" parse as 1.5. A string like "1,000.5" becomes "1.000.5",
        // fails, and yields the default.
        this?.replace(',', '.')?.toDouble()
    } catch (e: NumberFormatException) {
        null
    } ?: defaultValue

/**
Returns null on any exception or null, else double.
Will replace ',' with '.' to stay within specs
 */
fun String?.safeToDoubleOrNull() =
    try {
        this?.replace(',', '.')?.toDouble()
    } catch (e: NumberFormatException) {
        null
    }

/**
 * Unparseable strings also return null, since they parse as 0.0.
 */
fun String.orNullIfZero() =
    if (safeToDouble() != 0.0) this else null

fun <T> List<T>.orNullIfEmpty() =
    if (isEmpty()) null else this

fun String?.toGB(unit: String?): Double =
    safeToDouble().toGB(unit)

fun String?.toMB(unit: String?): Double =
    safeToDouble().toMB(unit)

/**
 * Uses 1024 per step, so 2048 MB gives 2.0 GB. A null or unrecognised unit returns the value
 * unchanged.
 */
fun Double?.toGB(unit: String?): Double {
    var gb = (this ?: 0.0)

    when {
        unit.equals("bytes", true) -> {
            gb = gb.div(1024).div(1024).div(1024)
        }
        unit.equals("kb", true) -> {
            gb = gb.div(1024)
            gb = gb.div(1024)
        }
        unit.equals("mb", true) -> {
            gb = gb.div(1024)
        }
        unit.equals("gb", true) -> {
            // no need to convert
        }
    }
    return gb
}

fun Double?.toMB(unit: String?): Double {
    var mb = (this ?: 0.0)

    when {
        unit.equals("bytes", true) -> {
            mb = mb.div(1024).div(1024)
        }
        unit.equals("kb", true) -> {
            mb = mb.div(1024)
        }
        unit.equals("mb", true) -> {
            // no need to convert
        }
        unit.equals("gb", true) -> {
            mb = mb.times(1024)
        }
    }
    return mb
}

fun Double?.toSeconds(unit: String? = "SECONDS"): Double {
    var secs = (this ?: 0.0)

    when {
        // This unit check is case-sensitive, unlike the one in toMinutes.
        unit == "MINUTES" || unit == "MIN" -> {
            secs = secs.times(60)
        }
    }
    return secs
}

fun Double?.toMinutes(unit: String? = "MINUTES"): Double {
    var mins = (this ?: 0.0)

    when {
        "SECONDS".equals(unit, true) || "SEC".equals(unit, true) -> {
            mins = mins.div(60)
        }
    }
    return mins
}

//Rounding
fun Double.round(digits: Int): Double {
    // For example, 3.14159 with 2 digits gives 314.159, rounds to 314, then 3.14. NaN makes
    // roundToLong throw.
    val mult = 10.0.pow(digits)
    return this
        .times(mult)
        .roundToLong()
        .div(mult)
}
