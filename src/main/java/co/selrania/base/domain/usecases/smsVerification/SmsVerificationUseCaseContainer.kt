/*
 * Builds each SMS verification use case anew on every property read, and every instance shares the
 * app's single SMS verification repository.
 */
package co.selrania.base.domain.usecases.smsVerification

import co.selrania.base.MyBaseApp

class SmsVerificationUseCaseContainer(private val app: MyBaseApp) {
    val generateSmsAccessCode get() = GenerateSmsAccessCodeUseCase(esimRepo = app.repositories.smsVerification)
    val validateSmsAccessCode get() = ValidateSmsAccessCodeUseCase(esimRepo = app.repositories.smsVerification)
}
