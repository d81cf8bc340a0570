/*
 * Pairs an account number with a BillVo and has no @Serializable annotation.
 */
package co.selrania.base.data.models.billing

data class Invoice(val accountNumber: String, val bill: BillVo)
