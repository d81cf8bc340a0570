/*
 * Builds the ErrorMessage values shown when attaching files to a support message fails. They are
 * extensions on the companion, so callers write ErrorMessage.attachmentsTooMany and the like. The
 * two properties are getters, so each read makes a new message from string resources.
 */
package co.selrania.base.support.message

import android.content.Context
import co.selrania.base.R
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.model.Text
import co.selrania.base.model.toText

/* The errors of picking attachments for a support message. The named file's name fills the
 * body's {{fileName}}. */

val ErrorMessage.Companion.attachmentsGeneric: ErrorMessage
    get() = ErrorMessage.fromStringRes(
        R.string.support_message_new_attachment_error_generic_title,
        R.string.support_message_new_attachment_error_generic_body
    )

val ErrorMessage.Companion.attachmentsTooMany: ErrorMessage
    get() = ErrorMessage.fromStringRes(
        R.string.support_message_new_attachment_error_toomany_title,
        R.string.support_message_new_attachment_error_toomany_body
    )

/**
 * The body is resolved at once with context and has every {{fileName}} replaced by the name as
 * given, while the title stays a resource reference. For example, a body "Cannot add {{fileName}}"
 * with name "a.pdf" becomes "Cannot add a.pdf".
 */
fun ErrorMessage.Companion.attachmentsFileTooBig(context: Context, name: String) = ErrorMessage(
    title = Text.fromStringRes(R.string.support_message_new_attachment_error_toobig_title),
    body = context.getString(R.string.support_message_new_attachment_error_toobig_body).replace("{{fileName}}", name).toText()
)

fun ErrorMessage.Companion.attachmentsUnsupportedFileType(context: Context, name: String) = ErrorMessage(
    title = Text.fromStringRes(R.string.support_message_new_attachment_error_unsupported_title),
    body = context.getString(R.string.support_message_new_attachment_error_unsupported_body).replace("{{fileName}}", name).toText()
)
