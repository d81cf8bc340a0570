/*
 * Extension deriving msisdn from identityClaim through to04, giving null whenever identityClaim is
 * null.
 */
@file:JvmName("IdentityTokenKt")

package co.selrania.base.api.authentication

import co.selrania.base.data.models.to04

val IdentityToken.msisdn: String?
    get() {
        return identityClaim?.to04()
    }
