/*
 * Lists the warning kinds a usage overview carries in its warnings list.
 */
package co.selrania.base.dataproviders.usage

enum class Warning {
    FAIR_USE_POLICY_DATA,
    UNLIMITED_DATABUNDLE_EXCEEDED
}
