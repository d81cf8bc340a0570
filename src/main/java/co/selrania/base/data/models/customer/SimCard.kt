/*
 * Models a customer's SIM card as a serializable sealed interface built from a SimDetailsVo and an
 * optional Product. The companion from parses the SIM type and hands off to the Physical or ESim
 * factory. Each factory copies the detail fields, turns the status text into a Status and takes
 * the contract type from the product when one is given. Flags such as isActive and isESim are
 * computed from status and simType rather than stored.
 */
package co.selrania.base.data.models.customer

import co.selrania.base.data.models.mobile.SimDetailsVo
import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.contractType
import kotlinx.serialization.Serializable

@Serializable
sealed interface SimCard {

    val msisdn: String
    /**
     * Filled from sim when present, otherwise from iccid, so it is null only when both are null.
     */
    val simCardNumber: String?
    val simType: SimType
    val label: String?
    val pinCode: String?
    val pukCode: String?
    val status: Status
    /**
     * True for any non-blank orderType, whatever its value.
     */
    val isPortIn: Boolean
    val contractType: ContractType?

    val isActivationInProgress: Boolean
        get() = status == Status.ActivationInProgress

    val isActive: Boolean
        get() = status == Status.Active

    val isESim: Boolean
        get() = simType == SimType.Esim

    @Serializable
    data class Physical(
        override val msisdn: String,
        override val simCardNumber: String?,
        override val simType: SimType,
        override val label: String?,
        override val pinCode: String?,
        override val pukCode: String?,
        override val status: Status,
        override val isPortIn: Boolean,
        override val contractType: ContractType? = null,
    ) : SimCard {

        companion object {

            internal fun from(detailsVo: SimDetailsVo, product: Product?): Physical? {
                // The elvis return inside the argument list leaves the function with null before
                // anything is built when mobile is null. Physical keeps the parsed simType, so a
                // card of unknown type stays Unknown here.
                return Physical(
                    msisdn = detailsVo.mobile ?: return null,
                    simCardNumber = detailsVo.sim ?: detailsVo.iccid,
                    status = Status.from(detailsVo.status),
                    label = detailsVo.label,
                    pinCode = detailsVo.pin,
                    pukCode = detailsVo.puk,
                    isPortIn = detailsVo.orderType.isNullOrBlank().not(),
                    simType = SimType.from(detailsVo.simType),
                    contractType = product?.contractType
                )
            }
        }
    }

    @Serializable
    data class ESim(
        override val msisdn: String,
        override val simCardNumber: String?,
        override val simType: SimType,
        override val label: String?,
        override val pinCode: String?,
        override val pukCode: String?,
        override val status: Status,
        override val isPortIn: Boolean,
        override val contractType: ContractType? = null,
        val qrCodeValue: String?,
    ) : SimCard {
        companion object {

            internal fun from(detailsVo: SimDetailsVo, product: Product?): ESim? {
                // Unlike Physical, simType is fixed to Esim here instead of being parsed from
                // detailsVo.
                return ESim(
                    msisdn = detailsVo.mobile ?: return null,
                    simCardNumber = detailsVo.sim ?: detailsVo.iccid,
                    status = Status.from(detailsVo.status),
                    label = detailsVo.label,
                    pinCode = detailsVo.pin,
                    pukCode = detailsVo.puk,
                    isPortIn = detailsVo.orderType.isNullOrBlank().not(),
                    simType = SimType.Esim,
                    contractType = product?.contractType,
                    qrCodeValue = detailsVo.qrCodeValue
                )
            }
        }
    }

    enum class Status(val value: String) {
        Active("Active"),
        Disconnected("Disconnected"),
        ActivationInProgress("Activation in progress"),
        SimCardLost("SIM Card Lost"),
        Suspended("Suspended"),
        CollectionBarring("Collection Barring"),
        Unknown("");

        companion object {
            fun from(value: String?): Status {
                // Matches on the display text ignoring case, so "activation IN progress" gives
                // ActivationInProgress. A null or unmatched value falls through the elvis to
                // Unknown.
                return values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
            }
        }
    }

    companion object {

        fun from(detailsVo: SimDetailsVo, product: Product? = null): SimCard? {
            return when (SimType.from(detailsVo.simType)) {
                // Unknown SIM types are built as Physical cards, so every type maps to one of the
                // two variants.
                SimType.Physical,
                SimType.Unknown -> Physical.from(detailsVo, product)
                SimType.Esim -> ESim.from(detailsVo, product)
            }
        }

    }
}
