/*
 * Builds the serializable swap activation bundle of number, PIN, PUK and activation code, either
 * from general eSIM activation data or from an eSIM card, using the QR code value as the
 * activation code in both cases.
 */
package co.selrania.base.esim.activation.model

import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.esim.ESimActivationData
import kotlinx.serialization.Serializable

@Serializable
data class ESimSwapActivationData(
    val msisdn: String,
    val pinCode: String,
    val pukCode: String,
    val activationCode: String
) {
    companion object {
        /**
         * Always succeeds, because every field is copied directly.
         */
        fun from(activationData: ESimActivationData): ESimSwapActivationData {
            return ESimSwapActivationData(
                activationData.msisdn,
                activationData.pinCode,
                activationData.pukCode,
                activationData.qrCodeValue
            )
        }

        fun from(sim: SimCard.ESim): ESimSwapActivationData? {
            // The values are copied into locals so that the null check below smart-casts them to
            // non-null.
            val pinCode = sim.pinCode
            val pukCode = sim.pukCode
            val qrCodeValue = sim.qrCodeValue

            // The result is null if any of the three codes is missing; msisdn is not checked.
            return if (pinCode == null || pukCode == null || qrCodeValue == null) {
                null
            } else {
                ESimSwapActivationData(
                    msisdn = sim.msisdn,
                    pinCode = pinCode,
                    pukCode = pukCode,
                    activationCode = qrCodeValue
                )
            }
        }
    }
}
