/*
 * Raised when a sales order holds an option that is neither expired nor exhausted.
 */
package co.selrania.base.mybase.migrations

object OptionNotExhaustedException :
    OptionOrderException("An option in this sales order is not expired or not exhausted. Please remove the Product from the Sales Order to be able to proceed with Order submit")
