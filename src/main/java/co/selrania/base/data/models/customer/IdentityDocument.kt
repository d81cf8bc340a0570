/*
 * Models identity documents as a closed set of variants, each exposing an identification type and
 * a document type taken from the shared constants in the companion object. Belgian cards and the
 * proof-of-address object map to the Belgian E-ID pair, and non-Belgian cards map to the foreign
 * EU pair. Passports choose between EU and international from their issuing country code.
 */
package co.selrania.base.data.models.customer

sealed interface IdentityDocument {
    val identificationType: String
    val documentType: String

    data class BelgianIdentityCard(
        val nrn: String,
        val cardIdNumber: String,
    ) : IdentityDocument {
        override val identificationType: String = IDENTIFICATION_TYPE_BEL
        override val documentType: String = DOCUMENT_TYPE_ID_BEL
    }

    data class NonBelgianIdentityCard(
        val documentNumber: String,
        val issuingCountry: String,
    ) : IdentityDocument {
        override val identificationType: String = IDENTIFICATION_TYPE_FOREIGN
        override val documentType: String = DOCUMENT_TYPE_PASSPORT_OR_ID_EU
    }

    data class Passport(
        val documentNumber: String, val issuingCountry: String
    ) : IdentityDocument {
        override val identificationType: String = IDENTIFICATION_TYPE_FOREIGN
        /**
         * Chosen once at construction by an exact, case-sensitive match of issuingCountry against
         * the three-letter list, so "BEL" gives the EU label while "bel" or "USA" gives the
         * international one.
         */
        override val documentType: String =
            if (isEuCountry(issuingCountry)) DOCUMENT_TYPE_PASSPORT_OR_ID_EU
            else DOCUMENT_TYPE_PASSPORT_INTERNATIONAL

        private companion object {
            val EU_COUNTRY_CODES =
    listOf(
        "AUT",
        "BEL",
        "BGR",
        "HRV",
        "CYP",
        "CZE",
        "DNK",
        "EST",
        "FIN",
        "FRA",
        "DEU",
        "GRC",
        "HUN",
        "IRL",
        "ITA",
        "LVA",
        "LTU",
        "LUX",
        "MLT",
        "NLD",
        "POL",
        "PRT",
        "ROU",
        "SVK",
        "SVN",
        "ESP",
        "SWE"
    )

            fun isEuCountry(countryCode: String): Boolean {
                return EU_COUNTRY_CODES.contains(countryCode)
            }
        }
    }

    /**
     * Carries no data, so one shared instance serves all uses; it reports the same Belgian pair as
     * BelgianIdentityCard.
     */
    object ProofOfAddress : IdentityDocument {
        override val identificationType: String = IDENTIFICATION_TYPE_BEL
        override val documentType: String = DOCUMENT_TYPE_ID_BEL
    }

    /**
     * These labels are human-readable strings, so changing one changes the values that every
     * matching document reports.
     */
    companion object {
        const val IDENTIFICATION_TYPE_BEL = "Belgian Identification"
        const val IDENTIFICATION_TYPE_FOREIGN = "Foreign Identification"
        const val DOCUMENT_TYPE_ID_BEL = "E-ID"
        const val DOCUMENT_TYPE_PASSPORT_OR_ID_EU = "Passport/ID card of an EU member state"
        const val DOCUMENT_TYPE_PASSPORT_INTERNATIONAL = "International Passport"

    }
}
