/*
 * Models identity documents as a sealed hierarchy, so a when over them can be exhaustive. Each
 * variant exposes fixed documentType and identificationType labels beside its own identifying
 * fields.
 */
package co.selrania.base.mybase.mobileonboarding.model

sealed interface IdentityDocument {
    val documentType: String
    val identificationType: String

    data class BelgianIdentityCard(
        val nrn: String,
        val cardIdNumber: String
    ) : IdentityDocument {
        override val documentType: String = "E-ID"
        override val identificationType: String = "Belgian Identification"
    }

    data class Passport(
        val documentNumber: String,
        val issuingCountry: String
    ) : IdentityDocument {
        override val documentType: String = "International Passport"
        override val identificationType: String = "Foreign Identification"
    }

    data class NonBelgianIdentityCard(
        val nrn: String,
        val cardIdNumber: String,
        val issuingCountry: String
    ) : IdentityDocument {
        /**
         * Shares identificationType with Passport but differs in documentType.
         */
        override val documentType: String = "Passport/ID Card of EU member state"
        override val identificationType: String = "Foreign Identification"
    }

    /**
     * Has no fields and reuses BelgianIdentityCard's labels, so the two can't be told apart by
     * labels alone.
     */
    object ProofOfAddress : IdentityDocument {
        override val documentType: String = "E-ID"
        override val identificationType: String = "Belgian Identification"
    }
}
