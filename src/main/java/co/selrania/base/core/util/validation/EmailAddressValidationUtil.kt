package co.selrania.base.core.util.validation

import co.selrania.base.core.R
import co.selrania.base.model.Text
import co.selrania.base.ui.component.input.InputValidationError

/**
 * Email validation utility.
 */
public object EmailAddressValidationUtil {

    /**
     * Returns a [InputValidationError] with appropriate error if the given [emailAddress] is not a
     * valid email address. Returns null otherwise.
     *
     * @param emailAddress The email address to validate.
     */
    public fun validateEmailAddress(emailAddress: String?): InputValidationError? {
        // Null, blank and malformed addresses all produce the same invalid-email error; an empty
        // field gets no separate message.
        val emailAddressError =
            if (!emailAddress.isEmailValid()) {
                // A new error instance is built on every failing call.
                InputValidationError(
                    Text.fromStringRes(
                        R.string.core_error_invalidemail_body,
                    ),
                )
            } else {
                null
            }
        return emailAddressError
    }

    /**
     * Returns if an email address is valid.
     *
     * @param emailAddress The email address to validate
     */
    public fun isEmailValid(emailAddress: String?): Boolean = emailAddress.isEmailValid()
}
