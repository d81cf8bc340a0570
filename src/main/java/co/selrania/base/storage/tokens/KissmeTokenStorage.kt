/*
 * Persists Tokens as one JSON string under a fixed key in a Kissme store, decoding it on read and
 * removing that key on clear.
 */
package co.selrania.base.storage.tokens

import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.util.myBase

import com.netguru.kissme.Kissme

import kotlinx.serialization.json.Json

class KissmeTokenStorage(
    private val kissme: Kissme,
) : TokenStorage {

    private val json = Json.myBase

    private companion object {
        @Deprecated(message = "Legacy use only")
        const val KEY_TOKENS = "user.tokens"
    }

    override fun get(): Tokens? {
        // Passing null as the default lets an absent key become null before any decoding is tried.
        return kissme.getString(KEY_TOKENS, null)?.let { json.decodeFromString(Tokens.serializer(), it) }
    }

    override fun put(tokens: Tokens) {
        kissme.putString(KEY_TOKENS, json.encodeToString(Tokens.serializer(), tokens))
    }

    override fun clear() {
        kissme.remove(KEY_TOKENS)
    }
}
