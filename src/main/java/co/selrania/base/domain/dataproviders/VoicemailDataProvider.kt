/*
 * Wraps voicemail settings and message operations for the active line in result flows. Each method
 * builds a cold flow that checks the primary line is active, then reads the active MSISDN. It
 * passes that MSISDN to the repository and hands the flow to toMyBaseResultFlow on the client
 * scope. The checks sit inside the builder body, so a failure is raised within the flow, not by
 * the method call itself.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.voicemail.VoicemailSettings
import co.selrania.base.data.repositories.VoicemailRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The repository and scope default to the ones held by app, and every method below uses whichever
 * pair was passed in.
 */
class VoicemailDataProvider(
    private val app: MyBaseApp,
    private val voicemailRepository: VoicemailRepository = app.repositories.voicemail,
    private val coroutineScope: CoroutineScope = app.target.clientScope
) : IDataProvider {

    fun getSettings(policy: FetchPolicy = FetchPolicy.default) = flow {
        check(app.isPrimaryLineActive()) { "A user is only allowed to check their own voicemail settings." }
        // emitAll forwards every settings value the repository flow yields, each mapped on its
        // own, so the primary user is looked up again per value; if that user or its address is
        // null, email stays null.
        emitAll(voicemailRepository.getSettings(policy, app.getActiveMsisdnOrThrow()).map {
            // Fall back to the primary user's e-mail address when none is set
            if (it.email.isNullOrBlank()) it.copy(email = app.repositories.user.getPrimaryUser()?.emailAddress)
            else it
        })
    }.toMyBaseResultFlow(coroutineScope)

    fun updateSettings(settings: VoicemailSettings) = flow {
        // The e-mail is only required when notifications are on, and this runs before the line
        // check, so a blank address fails first.
        if (settings.emailNotification) require(settings.email.isNullOrBlank().not()) {
            "Email address cannot be blank when enabling email notifications."
        }
        check(app.isPrimaryLineActive()) { "A user is only allowed to update their own voicemail settings." }
        emit(voicemailRepository.updateSettings(app.getActiveMsisdnOrThrow(), settings))
    }.toMyBaseResultFlow(coroutineScope)

    fun sendPinCode() = flow {
        check(app.isPrimaryLineActive()) { "A user is only allowed to send their own voicemail PIN code." }
        emit(voicemailRepository.sendPinCode(app.getActiveMsisdnOrThrow()))
    }.toMyBaseResultFlow(coroutineScope)

    fun getMessages(policy: FetchPolicy = FetchPolicy.default) = flow {
        check(app.isPrimaryLineActive()) { "A user is only allowed to check their own voicemail messages." }
        emitAll(voicemailRepository.getMessages(policy, app.getActiveMsisdnOrThrow()).map {
            // Newest first: timestamps 10, 30, 20 come out as 30, 20, 10, and the stable sort
            // keeps equal timestamps in repository order.
            it.sortedByDescending { msg -> msg.sendTimestamp }
        })
    }.toMyBaseResultFlow(coroutineScope)

    fun downloadMessage(id: String) = flow {
        check(app.isPrimaryLineActive()) { "A user is only allowed to download their own voicemail messages." }
        emit(voicemailRepository.downloadMessage(app.getActiveMsisdnOrThrow(), id))
    }.toMyBaseResultFlow(coroutineScope)

    fun extendMessageValidity(id: String) = flow {
        check(app.isPrimaryLineActive()) { "A user is only allowed to extend the validity of their own voicemail messages." }
        emit(voicemailRepository.extendMessageValidity(app.getActiveMsisdnOrThrow(), id))
    }.toMyBaseResultFlow(coroutineScope)

    fun mailMessage(id: String, email: String) = flow {
        // An address such as "  " is rejected before the line check runs.
        require(email.isNotBlank()) { "Email parameter shouldn't be blank." }
        check(app.isPrimaryLineActive()) { "A user is only allowed to send their own voicemail messages via email." }
        emit(voicemailRepository.mailMessage(app.getActiveMsisdnOrThrow(), id, email))
    }.toMyBaseResultFlow(coroutineScope)

    fun deleteMessage(id: String) = flow {
        check(app.isPrimaryLineActive()) { "A user is only allowed to delete their own voicemail messages." }
        // The id goes to the repository as given, with no blank check.
        emit(voicemailRepository.deleteMessage(app.getActiveMsisdnOrThrow(), id))
    }.toMyBaseResultFlow(coroutineScope)
}
