/*
 * Combines two token stores: reads try kVault first and fall back to kissme, writes go only to
 * kVault, and clear wipes both, logging a kissme failure instead of rethrowing it.
 */
package co.selrania.base.storage.tokens

import co.selrania.base.api.oidc.model.Tokens
import co.selrania.base.util.MyBaseLogger

class DefaultTokenStorage(
    private val kVault: TokenStorage,
    private val kissme: TokenStorage,
    private val logger: MyBaseLogger,
) : TokenStorage {

    override fun get(): Tokens? {
        return kVault.get() ?: kissme.get()
    }

    override fun put(tokens: Tokens) {
        kVault.put(tokens)
    }

    override fun clear() {
        kVault.clear()
        try {
            kissme.clear()
        } catch (e: Exception) {
            logger.e(e)
        }
    }
}
