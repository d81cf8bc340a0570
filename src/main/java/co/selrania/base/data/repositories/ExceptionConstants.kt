/*
 * Holds one internal string constant, AMOUNT_NOT_ALLOWED, visible only within this module.
 */
package co.selrania.base.data.repositories

internal object ExceptionConstants {
    const val AMOUNT_NOT_ALLOWED = "AMOUNT_NOT_ALLOWED"
}
