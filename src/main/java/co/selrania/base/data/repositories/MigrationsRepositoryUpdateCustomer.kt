/*
 * Updates a customer's card ID number and/or national registry number through the customer API. It
 * then optionally updates the contact email and emits one UpdatedCustomer built from the API
 * response. Known error codes from the main update are turned into specific migration exceptions
 * before getOrThrow surfaces the result. The email update is sent only after the main update has
 * returned successfully.
 */
package co.selrania.base.data.repositories

import co.selrania.base.core.formatting.NrnFormatter
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.data.models.customer.EmailIdVo
import co.selrania.base.data.models.migration.UpdatedCustomer
import co.selrania.base.mybase.migrations.IncorrectCardIdException
import co.selrania.base.mybase.migrations.IncorrectNrnException
import co.selrania.base.mybase.migrations.IncorrectNrnYearOfBirthException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MigrationsRepository.emitUpdatedCustomer(
    collector: FlowCollector<UpdatedCustomer>,
    cardIdNumber: String?,
    rrn: String?,
    email: String?,
    msisdn: String?
) {
    // msisdn alone does not count as updated info, so with card ID, rrn and email all null or
    // blank the call fails before any network request.
    if (cardIdNumber.isNullOrBlank() && rrn.isNullOrBlank() && email.isNullOrBlank()) {
        throw IllegalArgumentException("No updated customer info provided.")
    }

    // A non-null rrn goes through NrnFormatter before sending, and a null one is sent as null.
    val mainResponse =
        customerApiDataSource.suspendUpdateCustomer(
            customerVo = CustomerVo(
                cardIdNumber = cardIdNumber,
                rrn = rrn?.let { NrnFormatter.formatNrn(it) }
            )
        ).apply {
            // These checks map known server error codes to specific exceptions; ERR_INVALID_NRN
            // can hold several messages, and each one is checked against IncorrectNrnException.
            throwIfErrorContains(IncorrectNrnYearOfBirthException, "OCAPI-ERR-ODCS126")
            throwIfErrorContains(IncorrectCardIdException, "OCAPI-ERR-ODCS110")
            ERR_INVALID_NRN.forEach { errorMsg -> throwIfErrorContains(IncorrectNrnException, errorMsg) }
        }.getOrThrow()

    // if email present, update email
    if (!email.isNullOrBlank()) {
        customerApiDataSource.suspendUpdateContact(
            contactInfoVo = ContactInfoVo(
                emails = listOf(
                    EmailIdVo(value = email)
                )
            ),
            msisdn = msisdn
        ).getOrThrow()
    }

    // nrn and eId come from the server's response rather than the input, while a blank input email
    // is reported as null.
    collector.emit(
        UpdatedCustomer(
            nrn = mainResponse.rrn,
            eId = mainResponse.cardIdNumber,
            email = if (email.isNullOrBlank()) null else email
        )
    )
}
