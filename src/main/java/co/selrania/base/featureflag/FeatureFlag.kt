/*
 * Contract for a toggle: lookup key, display text, Boolean fallback.
 */
package co.selrania.base.featureflag

interface FeatureFlag {
    val key: String
    val title: String
    val explanation: String
    val defaultValue: Boolean
}
