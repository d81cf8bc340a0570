/*
 * Groups three compile-time Int constants, which are inlined wherever they are used.
 */
package co.selrania.base.mobileonboarding.identification.manual

object NavsCheckConstants {
    const val MAX_ATTEMPTS = 2
    const val SCORE_THRESHOLD_SUCCESS = 78
    const val SCORE_THRESHOLD_FAILURE = 10
}
