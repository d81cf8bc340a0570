/*
 * Persists Tokens as one JSON string under a fixed key in a KVault store, decoding it on read and
 * deleting that key on clear.
 */
package co.selrania.base.storage.tokens

import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.util.myBase

import com.liftric.kvault.KVault

import kotlinx.serialization.json.Json

class KVaultTokenStorage(
    private val kVault: KVault,
) : TokenStorage {

    private val json = Json.myBase

    private companion object {
        @Deprecated(message = "Legacy use only")
        const val KEY_TOKENS = "user.tokens"
    }

    override fun get(): Tokens? {
        val tokenString = kVault.string(KEY_TOKENS)
        // A missing key gives null, while a stored string that cannot be decoded makes
        // decodeFromString throw instead of returning null.
        return tokenString?.let { json.decodeFromString(Tokens.serializer(), it) }
    }

    override fun put(tokens: Tokens) {
        kVault.set(KEY_TOKENS, json.encodeToString(Tokens.serializer(), tokens))
    }

    override fun clear() {
        kVault.deleteObject(KEY_TOKENS)
    }
}
