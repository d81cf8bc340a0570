/*
 * Lowercase unit names, grouped below into call, text and data lists.
 */
package co.selrania.base.data.models.product

const val UNIT_CALL_MINUTES = "minutes"
const val UNIT_CALL_MIN = "min"
const val UNIT_CALL_SEC = "seconds"

const val UNIT_TEXT_NUMBER = "number"
const val UNIT_TEXT_SMS = "sms"
const val UNIT_TEXT_MMS = "mms"

const val UNIT_DATA_BYTES = "bytes"
const val UNIT_DATA_KB = "kb"
const val UNIT_DATA_MB = "mb"
const val UNIT_DATA_GB = "gb"

/**
 * Both the short and long minute spellings are listed, so either form counts as a call unit.
 */
val UNIT_CALL = listOf(
    UNIT_CALL_MIN,
    UNIT_CALL_MINUTES,
    UNIT_CALL_SEC
)
val UNIT_TEXT = listOf(
    UNIT_TEXT_NUMBER,
    UNIT_TEXT_SMS,
    UNIT_TEXT_MMS
)
/**
 * Data units are listed from smallest to largest.
 */
val UNIT_DATA = listOf(
    UNIT_DATA_BYTES,
    UNIT_DATA_KB,
    UNIT_DATA_MB,
    UNIT_DATA_GB
)
