/*
 * Serializable kinds of quantity: single value, bounded range, or unlimited.
 */
package co.selrania.base.dataproviders.plan

import kotlinx.serialization.Serializable

@Serializable
enum class AmountType {
    Exact, Range, Unlimited
}
