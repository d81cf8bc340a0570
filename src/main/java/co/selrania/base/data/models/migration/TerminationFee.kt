package co.selrania.base.data.models.migration

import kotlinx.serialization.Serializable

// FILE IS USED FOR MIGRATION ONLY, DON'T USE!!!
@Serializable
data class TerminationFee(
    val productName: String,
    val contract: Contract,
    val type: Type,
    val certainty: Certainty,
) {
    enum class Type {
        Handset,
        Option;

        val isHandset get() = this == Handset
        val isOption get() = this == Option
    }

    companion object {

        /**
         * The caller decides the certainty here, so a handset fee may be Maybe.
         */
        fun from(handset: Handset, certainty: Certainty) = TerminationFee(
            productName = handset.name,
            contract = handset.contract,
            type = Type.Handset,
            certainty = certainty,
        )

        /**
         * Options are always Certain, but an option without contract data yields null instead of a
         * fee.
         */
        fun from(option: EligibleOption): TerminationFee? {
            // If we don't have any contract data, we cannot make termination fee item
            val contract = option.contract ?: return null

            return TerminationFee(
                productName = option.name,
                contract = contract,
                type = Type.Option,
                certainty = Certainty.Certain,
            )
        }
    }

    // We're not 100% certain that the termination fee is applicable,
    // so we have maybe case, but for option it's always 'certain'
    enum class Certainty {
        Maybe,
        Certain;

        val isCertain get() = this == Certain
    }
}
