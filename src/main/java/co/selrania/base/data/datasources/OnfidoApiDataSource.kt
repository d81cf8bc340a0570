package co.selrania.base.data.datasources

import co.selrania.base.api.core.parameter
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import io.ktor.client.request.HttpRequestBuilder

/**
 * Adds the channel query parameter, taking its text from channel.value.
 */
internal fun HttpRequestBuilder.parameterChannel(channel: OnfidoCheckChannel) {
    parameter("channel", channel.value)
}
