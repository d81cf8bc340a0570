/*
 * Singleton, so every throw reuses one instance with the same fixed message.
 */
package co.selrania.base.data.repositories

internal object OptionNotExhaustedException :
    OptionOrderException(
        "An option in this sales order is not expired or not exhausted. " +
                "Please remove the Product from the Sales Order to be able to proceed with Order submit"
    )
