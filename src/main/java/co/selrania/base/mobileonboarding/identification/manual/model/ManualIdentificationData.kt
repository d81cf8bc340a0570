/*
 * Models the data gathered by manual identification as a sealed set of variants that share
 * personal and contact fields. Residential adds a contact address and optional identity card data,
 * while Business has no personal address and instead requires company info that carries its own
 * address.
 */
package co.selrania.base.mobileonboarding.identification.manual.model

import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfoWithAddress
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import org.threeten.bp.LocalDate

/**
 * Sealed, so its implementations are known at compile time and a when over this type can be
 * checked for exhaustiveness.
 */
sealed interface ManualIdentificationData {

    val salutation: Salutation
    val firstName: String
    val lastName: String
    val email: String
    val contactPhoneNumber: String
    val dateOfBirth: LocalDate
    val navsScore: String
    /**
     * Nullable in both variants, so callers must handle a missing value.
     */
    val encryptedData: String?

    data class Residential(
        override val salutation: Salutation,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val contactPhoneNumber: String,
        val address: ContactAddress,
        override val dateOfBirth: LocalDate,
        val identityCardData: ManualIdentificationIdentityCardData?,
        override val navsScore: String,
        override val encryptedData: String?
    ) : ManualIdentificationData

    /**
     * Has no separate address field, so any address comes through companyInfo.
     */
    data class Business(
        override val salutation: Salutation,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val contactPhoneNumber: String,
        override val dateOfBirth: LocalDate,
        val companyInfo: ManualIdentificationCompanyInfoWithAddress,
        override val navsScore: String,
        override val encryptedData: String?
    ) : ManualIdentificationData
}
