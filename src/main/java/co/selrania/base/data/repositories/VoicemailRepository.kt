/*
 * Wraps the mobile API data source for one subscriber's voicemail. Each call converts the msisdn
 * with to04 before sending, and getOrThrow turns a failed result into an exception. Settings and
 * the message list are returned as flows, and applyCachePolicy applies the caller's FetchPolicy to
 * them under storage keys built from the msisdn. updateSettings writes its result to the same
 * settings key, so later cached reads of settings see it.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.datasources.MobileApiDataSource
import co.selrania.base.data.models.mobile.EmailAddressVo
import co.selrania.base.data.models.to04
import co.selrania.base.data.models.voicemail.VoicemailMessage
import co.selrania.base.data.models.voicemail.VoicemailSettings
import co.selrania.base.data.models.voicemail.toSettingsVoRes
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey
import co.selrania.base.storage.applyCachePolicy
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class VoicemailRepository(
    private val mobileApiDataSource: MobileApiDataSource,
    private val storage: IKeyValueStorage
) {
    /**
     * The storage key uses the msisdn as given, while the request uses its to04 form.
     */
    fun getSettings(policy: FetchPolicy, msisdn: String): Flow<VoicemailSettings> = flow {
        val settings = mobileApiDataSource.suspendGetGetSettings(msisdn.to04(), null, null).getOrThrow().let {
            VoicemailSettings.from(it)
        }
        emit(settings)
    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.voicemailSettingsKey(msisdn),
        serializer = VoicemailSettings.serializer()
    )

    suspend fun updateSettings(
        msisdn: String,
        settings: VoicemailSettings
    ) = mobileApiDataSource
        .suspendPostSaveSettings(msisdn.to04(), settings.toSettingsVoRes())
        .getOrThrow()
        .let { VoicemailSettings.from(it) }
        .also {
            // Caches the settings returned by the server rather than the settings argument, and
            // only after the request has succeeded.
            storage.insertOrReplace(
                key = StorageKey.voicemailSettingsKey(msisdn),
                value = it,
                serializer = VoicemailSettings.serializer()
            )
        }

    suspend fun sendPinCode(
        msisdn: String
    ): HttpResponse = mobileApiDataSource
        .suspendPostSendPin(msisdn.to04())
        .getOrThrow()

    suspend fun getMessages(
        policy: FetchPolicy,
        msisdn: String
    ): Flow<List<VoicemailMessage>> = flow {
        // mapNotNull drops every entry for which VoicemailMessage.from returns null, so both the
        // emitted list and the cached list hold only converted messages.
        val messages = mobileApiDataSource.suspendGetGetVoiceMailMessages(msisdn.to04(), null, null)
            .getOrThrow()
            .mapNotNull { VoicemailMessage.from(it) }
        emit(messages)
    }.applyCachePolicy(
        policyToApply = policy,
        storage = storage,
        key = StorageKey.voicemailMessagesKey(msisdn),
        serializer = ListSerializer(VoicemailMessage.serializer())
    )

    /**
     * Message downloads bypass storage, so each call makes a new request.
     */
    suspend fun downloadMessage(
        msisdn: String,
        id: String
    ): ByteArray = mobileApiDataSource
        .suspendGetGetVoiceMailMessage(
            id,
            msisdn.to04()
        )
        .getOrThrow()

    /**
     * The !! throws NullPointerException when getOrThrow yields null instead of a response.
     */
    suspend fun extendMessageValidity(
        msisdn: String,
        id: String
    ): HttpResponse = mobileApiDataSource
        .suspendPutSaveVoiceMailMessage(
            id,
            msisdn.to04(),
            null,
            null
        )
        .getOrThrow()!!

    /**
     * The address is wrapped in EmailAddressVo as the request body, and a null result throws
     * through !!.
     */
    suspend fun mailMessage(
        msisdn: String,
        id: String,
        email: String
    ): HttpResponse = mobileApiDataSource
        .suspendPostMailVoiceMailMessage(
            EmailAddressVo(email),
            id,
            msisdn.to04()
        )
        .getOrThrow()!!

    suspend fun deleteMessage(
        msisdn: String,
        id: String
    ): HttpResponse = mobileApiDataSource
        .suspendDeleteDeleteVoiceMailMessage(
            id,
            msisdn.to04(),
            "mobile",
            PAYMENTCHANNEL_MYBASEAPP
        )
        .getOrThrow()

    companion object {
        // Each key joins a fixed prefix with the msisdn through withMsisdn, so every number gets
        // its own cached settings and message entries.
        private fun StorageKey.Companion.voicemailSettingsKey(msisdn: String) =
            withMsisdn("VoicemailService.VoicemailSettings", msisdn)

        private fun StorageKey.Companion.voicemailMessagesKey(msisdn: String) =
            withMsisdn("VoicemailService.VoicemailMessages", msisdn)
    }
}
