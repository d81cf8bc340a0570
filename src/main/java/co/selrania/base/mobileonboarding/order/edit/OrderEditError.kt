/*
 * Lists the error kinds held in OrderEditData.error; only one kind is defined.
 */
package co.selrania.base.mobileonboarding.order.edit

enum class OrderEditError {
    InvalidPortInMsisdn
}
