package co.selrania.base.mybase.migrations

import co.selrania.base.mybase.mobileonboarding.util.NrnFormatter
import co.selrania.base.ocapi.customer.model.ContactInfoVo
import co.selrania.base.data.models.customer.CustomerVo
import co.selrania.base.ocapi.customer.model.EmailIdVo
import kotlinx.coroutines.flow.FlowCollector

internal const val SERVICETYPE_DATA = "MOBILE_INTERNET"
internal const val SERVICETYPE_CALLING = "MOBILE_CALLING"

/**
 * User provided incorrect year of birth in NRN
 */
private const val ERR_NRN_YEAR_BIRTHDATE_NOT_MATCHING = "OCAPI-ERR-ODCS126"

/**
 * User provided incorrect card id
 */
private const val ERR_INVALID_CARD_ID = "OCAPI-ERR-ODCS110"

/**
 * User provided incorrect NRN
 */
internal val ERR_INVALID_NRN = listOf(
    "OCAPI-ERR-ODCS112",
    "OCAPI-ERR-ODCS109",
    "OCAPI-ERR-ODCS113"
)

internal suspend fun MigrationsService.collectUpdatedCustomer(
    cardIdNumber: String?,
    rrn: String?,
    email: String?,
    msisdn: String?,
    collector: FlowCollector<UpdatedCustomer>
) {
    // Rejects the call only when all three are blank. msisdn alone is not enough, and an
    // email-only call still sends a customer update with null fields.
    if (cardIdNumber.isNullOrBlank() && rrn.isNullOrBlank() && email.isNullOrBlank()
    ) {
        throw IllegalArgumentException("No updated customer info provided.")
    }

    val customer = CustomerVo(
        cardIdNumber = cardIdNumber,
        rrn = rrn?.let(NrnFormatter::formatNrn)
    )
    container.customerInteractor.suspendUpdateCustomer(
        customer = customer
    )
        .also {
            // These checks run before getOrThrow, so a known error code raises its own exception
            // first.
            it.throwIfErrorContains(IncorrectNrnYearOfBirthException, ERR_NRN_YEAR_BIRTHDATE_NOT_MATCHING)
            it.throwIfErrorContains(IncorrectCardIdException, ERR_INVALID_CARD_ID)
            // Any of these three codes is reported as the same IncorrectNrnException.
            for (errorCode in ERR_INVALID_NRN) {
                it.throwIfErrorContains(IncorrectNrnException, errorCode)
            }
        }
        .getOrThrow()
        .let { customer ->
            if (!email.isNullOrBlank()) {
                // Runs only after the customer update succeeded. If it fails, nothing is emitted.
                container.customerInteractor.suspendUpdateContact(
                    contactInfoVo = ContactInfoVo(
                        mailingAddress = listOf(
                            EmailIdVo(
                                emailAddress = email
                            )
                        )
                    ),
                    recipient = msisdn
                ).getOrThrow()
            }
            // rrn and card id come from the returned customer. A blank email is emitted as null.
            collector.emit(
                UpdatedCustomer(
                    rrn = customer.rrn,
                    cardIdNumber = customer.cardIdNumber,
                    email = if (email.isNullOrBlank()) null else email
                )
            )
        }
}
