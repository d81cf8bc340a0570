/*
 * Builds a serializable mobile line from a MobileLineVo; the private constructor routes creation
 * through the companion from. Both the line's msisdn and primaryMsisdn pass through to04, and the
 * line counts as primary only when those two results are equal.
 */
package co.selrania.base.data.models.mobile

import co.selrania.base.data.models.to04
import kotlinx.serialization.Serializable

@Serializable
data class MobileLine private constructor(
    val msisdn: String,
    val name: String,
    val status: Status,
    val isPrimaryLine: Boolean,
) {
    enum class Status {
        Active,
        Suspended,
        Unknown,
        ;

        companion object {
            /**
             * Matching ignores case, so "ACTIVE" gives Active; null or any other text gives
             * Unknown.
             */
            fun from(value: String?): Status = when {
                "Active".equals(value, ignoreCase = true) -> Active
                "Suspended".equals(value, ignoreCase = true) -> Suspended
                else -> Unknown
            }
        }
    }

    companion object {
        /**
         * Throws IllegalStateException when msisdn or name is null. Because msisdn is checked
         * first, isPrimaryLine is never computed from a null msisdn.
         */
        fun from(mobileLineVo: MobileLineVo, primaryMsisdn: String): MobileLine {
            return MobileLine(
                msisdn = checkNotNull(mobileLineVo.msisdn?.to04()),
                name = checkNotNull(mobileLineVo.name),
                status = Status.from(mobileLineVo.status),
                isPrimaryLine = mobileLineVo.msisdn?.to04() == primaryMsisdn.to04()
            )
        }
    }
}
