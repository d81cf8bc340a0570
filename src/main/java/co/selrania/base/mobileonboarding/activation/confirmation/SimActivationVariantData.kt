/*
 * Describes which SIM activation confirmation variant applies (postpaid, grey channel, or prepaid
 * with or without a top-up), each holding an order type and login state. The derived flags come
 * from the concrete subtype, so callers can branch without a `when`.
 */
package co.selrania.base.mobileonboarding.activation.confirmation

import co.selrania.base.mybase.mobileonboarding.model.OrderType

sealed class SimActivationVariantData {

    abstract val orderType: OrderType
    abstract val isLoggedIn: Boolean
    val isPortIn: Boolean get() = orderType == OrderType.PortIn

    val isGreyChannel get() = this is GreyChannel
    /**
     * True only for the prepaid top-up variant, the only one carrying an amount.
     */
    val didTopUp get() = this is Prepaid.WithTopUp

    data class Postpaid(
        override val orderType: OrderType,
        override val isLoggedIn: Boolean
    ) : SimActivationVariantData()

    data class GreyChannel(
        override val orderType: OrderType,
        override val isLoggedIn: Boolean
    ) : SimActivationVariantData()

    /**
     * Sealed, so subclasses pass their overridden values up to this constructor.
     */
    sealed class Prepaid(
        override val orderType: OrderType,
        override val isLoggedIn: Boolean
    ) : SimActivationVariantData() {

        data class WithTopUp(
            val amount: Double,
            override val orderType: OrderType,
            override val isLoggedIn: Boolean
        ) : Prepaid(orderType, isLoggedIn)

        data class WithoutTopUp(
            override val orderType: OrderType,
            override val isLoggedIn: Boolean
        ) : Prepaid(orderType, isLoggedIn)
    }
}
