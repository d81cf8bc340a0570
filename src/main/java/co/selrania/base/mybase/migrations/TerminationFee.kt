/*
 * Describes a fee for ending a contract early, tied either to a handset or to an option, together
 * with how certain the fee is. The constructor is private, so instances come only from the
 * companion factories: handset fees take the caller's certainty, while option fees are always
 * Certain.
 */
package co.selrania.base.mybase.migrations


import co.selrania.base.data.models.migration.Contract
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.Handset
import kotlinx.serialization.Serializable

@Serializable
data class TerminationFee private constructor(
    val productName: String,
    val contract: Contract,
    val type: Type,
    val certainty: Certainty
) {
    enum class Certainty {
        Maybe,
        Certain;

        fun isCertain() = this == Certain
    }

    enum class Type {
        Handset,
        Option;

        fun isHandset() = this == Handset
        fun isOption() = this == Option
    }

    companion object {

        /**
         * The handset's contract is taken as is and the certainty passes through unchanged.
         */
        fun from(handset: Handset, certainty: Certainty) = TerminationFee(
            handset.name,
            handset.contract,
            Type.Handset,
            certainty
        )

        /**
         * Returns null when the option has no contract, since a fee cannot exist without one.
         */
        fun from(option: EligibleOption) = option.contract?.let {
            TerminationFee(
                option.name,
                it,
                Type.Option,
                Certainty.Certain
            )
        }
    }
}
