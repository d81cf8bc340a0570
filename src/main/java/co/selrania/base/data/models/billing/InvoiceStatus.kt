/*
 * Invoice payment states, which kotlinx.serialization writes by constant name by default.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
enum class InvoiceStatus { Paid, Due, Overdue }
