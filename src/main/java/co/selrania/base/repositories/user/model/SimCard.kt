/*
 * Converts a SimDetailsVo into a serializable SimCard. It returns null when the mobile number or
 * both SIM identifiers are missing. The raw status text is mapped case-insensitively onto the
 * Status enum.
 */
package co.selrania.base.repositories.user.model

import co.selrania.base.data.models.mobile.SimDetailsVo
import kotlinx.serialization.Serializable

@Serializable
data class SimCard(
	val msisdn: String,
	val simCardNumber: String,
	val label: String?,
	val pukCode: String?,
	val status: Status,
	val isPortIn: Boolean
) {
	companion object {
		fun from(detailsVo: SimDetailsVo): SimCard? {
			val msisdn = detailsVo.mobile ?: return null
			// Prefers sim over iccid, and gives up only when both are null.
			val simCardNumber = detailsVo.sim ?: detailsVo.iccid ?: return null
			val status = Status.from(detailsVo.status)
			// Any non-blank orderType marks the card as a port-in.
			val isPortIn = !detailsVo.orderType.isNullOrBlank()
			return SimCard(
				msisdn = msisdn,
				simCardNumber = simCardNumber,
				label = detailsVo.label,
				pukCode = detailsVo.puk,
				status = status,
				isPortIn = isPortIn
			)
		}
	}

	val isActive
		get() = status == Status.Active

	enum class Status(private val value: String) {
		Active("Active"),
		Disconnected("Disconnected"),
		ActivationInProgress("Activation in progress"),
		SimCardLost("SIM Card Lost"),
		Suspended("Suspended"),
		CollectionBarring("Collection Barring"),
		Unknown("");

		companion object {
			/**
			 * Matching ignores case, so "active" gives Active; null or unmatched text falls back
			 * to Unknown.
			 */
			fun from(value: String?): Status {
				return values()
					.find { it.value.equals(value, ignoreCase = true) }
					?: Unknown
			}
		}
	}
}
