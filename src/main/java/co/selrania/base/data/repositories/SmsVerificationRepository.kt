/*
 * Requests and validates SMS access codes for a phone number. Backend error codes listed in
 * ErrorCodes are paired with specific exceptions before getOrThrow unwraps the HTTP response.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.datasources.SmsVerificationDataSource
import co.selrania.base.data.models.esim.InvalidSmsCodeException
import co.selrania.base.data.models.esim.MaxAccessCodesGeneratedException
import co.selrania.base.data.models.esim.MaxSmsCodeValidationAttemptsExceededException
import co.selrania.base.data.models.esim.ShortAccessCodeGenerationException

import io.ktor.client.statement.HttpResponse

class SmsVerificationRepository(
    private val smsVerificationDataSource: SmsVerificationDataSource
) {

    /**
     * Asks for a code for msisdn, with an optional pid. The checks run inside apply, so their
     * return values are dropped and getOrThrow is called on the original result. Only a throw from
     * one of them changes the outcome.
     */
    @Throws(
        IllegalStateException::class,
        MaxAccessCodesGeneratedException::class,
        ShortAccessCodeGenerationException::class
    )
    suspend fun generateSmsAccessCode(
        msisdn: String,
        pid: String? = null
    ): HttpResponse =
        smsVerificationDataSource.generateSmsAccessCode(
            msisdn,
            pid
        ).apply {
            throwIfErrorContains(
                MaxAccessCodesGeneratedException,
                ErrorCodes.MAX_GENERATED_CODES_EXCEEDED_ERROR
            )
            throwIfErrorContains(
                ShortAccessCodeGenerationException,
                ErrorCodes.GENERATING_SHORT_ACCESS_CODE_ERROR
            )
        }
            .getOrThrow()

    /**
     * Validates accessCode for msisdn. The invalid-code check runs before the attempts-exceeded
     * check.
     */
    @Throws(
        IllegalStateException::class,
        InvalidSmsCodeException::class,
        MaxSmsCodeValidationAttemptsExceededException::class
    )
    suspend fun validateSmsAccessCode(
        msisdn: String,
        accessCode: String
    ): HttpResponse =
        smsVerificationDataSource.validateSmsAccessCode(
            msisdn,
            accessCode
        )
            .throwIfErrorContains(
                InvalidSmsCodeException,
                ErrorCodes.INVALID_SMS_CODE
            )
            .throwIfErrorContains(
                MaxSmsCodeValidationAttemptsExceededException,
                ErrorCodes.MAX_SMS_CODE_VALIDATION_ATTEMPTS_EXCEEDED
            )
            .getOrThrow()

    /**
     * Backend codes for the two calls, private to this class.
     */
    private object ErrorCodes {
        const val MAX_GENERATED_CODES_EXCEEDED_ERROR = "OCAPI-ERR-ODCS120"
        const val GENERATING_SHORT_ACCESS_CODE_ERROR = "OCAPI-ERR-ODCS121"
        const val INVALID_SMS_CODE = "OCAPI-ERR-ODCS159"
        const val MAX_SMS_CODE_VALIDATION_ATTEMPTS_EXCEEDED = "OCAPI-ERR-ODCS151"
    }
}
