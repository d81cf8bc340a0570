/*
 * Serializable kinds of amount: one exact value, a range, or no limit.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
enum class AmountType {
    Exact,
    Range,
    Unlimited
}
