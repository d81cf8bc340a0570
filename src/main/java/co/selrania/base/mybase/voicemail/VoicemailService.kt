/*
 * Wraps the mobile interactor's voicemail calls for one phone number: reading and saving settings,
 * sending a PIN, and listing, downloading, extending the validity of, mailing and deleting
 * messages. Every call converts the number with to04() and unwraps the result with getOrThrow, so
 * a failed request reaches the caller as an exception. Settings and message lists are built as
 * flows handed to applyCachePolicy with per-number storage keys. updateSettings writes the
 * settings returned by the server under the same settings key, so a later cached read sees the
 * saved values.
 */
package co.selrania.base.mybase.voicemail


import co.selrania.base.data.datasources.suspendPostMailVoiceMailMessage
import co.selrania.base.data.datasources.suspendPostSaveSettings
import co.selrania.base.data.datasources.suspendPostSendPin
import co.selrania.base.ocapi.mobile.suspendDeleteDeleteVoiceMailMessage
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.data.models.voicemail.VoicemailMessage
import co.selrania.base.mybase.voicemail.model.VoicemailSettings
import co.selrania.base.mybase.voicemail.model.toSettingsVoRes
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.ocapi.mobile.model.EmailAddressVo
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

internal class VoicemailService(
    private val container: ServiceContainer,
    private val storage: IKeyValueStorage,
) {

    /**
     * The flow body runs only when collected, and the policy, storage and key given to
     * applyCachePolicy govern how this fetch combines with the stored value.
     */
    fun getSettings(
        policy: FetchPolicy,
        msisdn: String,
    ) = flow {
        val settings = container.mobileInteractor.suspendGetGetSettings(msisdn.to04())
            .getOrThrow()
            .let(VoicemailSettings::from)

        emit(value = settings)
    }.applyCachePolicy(
        policy,
        storage,
        StorageKey.VoicemailSettings(msisdn),
        VoicemailSettings.serializer(),
    )

    /**
     * The settings the server returns, not the ones submitted, are converted and stored under the
     * cache key, so the cache holds what the server accepted.
     */
    suspend fun updateSettings(
        msisdn: String,
        settings: VoicemailSettings,
    ) = container.mobileInteractor
        .suspendPostSaveSettings(
            msisdn.to04(),
            settings.toSettingsVoRes(),
        )
        .getOrThrow()
        .let(VoicemailSettings::from)
        .also { updated ->
            storage.insertOrReplace(
                StorageKey.VoicemailSettings(msisdn),
                updated,
                VoicemailSettings.serializer(),
            )
        }

    suspend fun sendPinCode(msisdn: String) = container.mobileInteractor
        .suspendPostSendPin(msisdn.to04())
        .getOrThrow()

    suspend fun getMessages(
        policy: FetchPolicy,
        msisdn: String,
    ) = flow {
        // mapNotNull drops every entry for which VoicemailMessage.from returns null, so the
        // emitted list can be shorter than the server's.
        val messages = container.mobileInteractor.suspendGetGetVoiceMailMessages(msisdn.to04())
            .getOrThrow()
            .mapNotNull(VoicemailMessage::from)

        // The whole list is emitted once per collection, and it is cached as a single list value
        // using ListSerializer.
        emit(value = messages)
    }.applyCachePolicy(
        policy,
        storage,
        StorageKey.VoicemailMessages(msisdn),
        ListSerializer(VoicemailMessage.serializer()),
    )

    /**
     * Returns the message content as raw bytes, with no caching.
     */
    suspend fun downloadMessage(msisdn: String, id: String): ByteArray {
        return container.mobileInteractor
            .suspendGetGetVoiceMailMessage(id, msisdn.to04())
            .getOrThrow()
    }

    /**
     * The raw HttpResponse is returned unchanged and nothing is written to storage.
     */
    suspend fun extendMessageValidity(msisdn: String, id: String): HttpResponse {
        return container.mobileInteractor
            .suspendPutSaveVoiceMailMessage(id, msisdn.to04())
            .getOrThrow()
    }

    suspend fun mailMessage(msisdn: String, id: String, email: String) =
        container.mobileInteractor
            .suspendPostMailVoiceMailMessage(
                EmailAddressVo(email),
                id,
                msisdn.to04(),
            )
            .getOrThrow()

    suspend fun deleteMessage(msisdn: String, id: String) =
        container.mobileInteractor
            .suspendDeleteDeleteVoiceMailMessage(id, msisdn.to04())
            .getOrThrow()

    /**
     * Each key pairs a class-qualified prefix with the number through withMsisdn, and the settings
     * and messages prefixes differ.
     */
    companion object {
        private fun StorageKey.Companion.VoicemailSettings(msisdn: String) =
            withMsisdn("VoicemailService.VoicemailSettings", msisdn)

        private fun StorageKey.Companion.VoicemailMessages(msisdn: String) =
            withMsisdn("VoicemailService.VoicemailMessages", msisdn)
    }
}
