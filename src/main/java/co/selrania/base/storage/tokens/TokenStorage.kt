/*
 * Abstracts one stored Tokens value that can be read (nullable), written or removed.
 */
package co.selrania.base.storage.tokens

import co.selrania.base.api.oidc.model.Tokens

interface TokenStorage {
    fun get(): Tokens?
    fun put(tokens: Tokens)
    fun clear()
}
