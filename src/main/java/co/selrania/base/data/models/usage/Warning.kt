/*
 * Defines two warning constants, each ordinal following its declaration order.
 */
package co.selrania.base.data.models.usage

enum class Warning {
    FAIR_USE_POLICY_DATA, UNLIMITED_DATABUNDLE_EXCEEDED
}
