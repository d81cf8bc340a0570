/*
 * Lists each OIDC environment; by default each returns an OidcEnvConfig named after its property.
 */
package co.selrania.base.api.oidc.environments

import co.selrania.base.api.oidc.config.OidcEnvConfig

/**
 * Mapping for specific setting for every OIDC environment
 */
interface OidcEnvs {
    /**
     * Default getters build a new instance on every read.
     */
    val int: OidcEnvConfig
        get() = OidcEnvConfig("int")

    val lat: OidcEnvConfig
        get() = OidcEnvConfig("lat")

    val prd: OidcEnvConfig
        get() = OidcEnvConfig("prd")

    val sup: OidcEnvConfig
        get() = OidcEnvConfig("sup")

    val trg: OidcEnvConfig
        get() = OidcEnvConfig("trg")

    val uat: OidcEnvConfig
        get() = OidcEnvConfig("uat")
}
