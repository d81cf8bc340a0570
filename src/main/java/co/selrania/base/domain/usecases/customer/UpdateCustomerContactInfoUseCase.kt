/*
 * Replaces the user's contact info with a single email and picks either the permission-checked or
 * the unchecked repository update. It then waits on firstOrThrow of the returned flow and discards
 * the value.
 */
package co.selrania.base.domain.usecases.customer

import co.selrania.base.core.flow.firstOrThrow
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.data.models.customer.EmailIdVo
import co.selrania.base.data.repositories.UserRepository

class UpdateCustomerContactInfoUseCase(
        private val user: UserRepository
) {

    suspend fun execute(email: String, performPermissionChecks: Boolean) {
        // Whitespace-only input such as "  " is rejected here, before any repository call.
        if (email.isBlank()) {
            throw IllegalArgumentException("Email can't be blank")
        }

        val contactInfo = ContactInfoVo(
            emails = listOf(EmailIdVo(value = email)),
        )

        if (performPermissionChecks) {
            user.updateContactInfo(contactInfo).firstOrThrow()
        } else {
            user.updateContactInfoNoChecks(contactInfo).firstOrThrow()
        }
    }
}
