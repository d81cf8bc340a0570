/*
 * Environment set that replaces int, prd and trg with PidTestingOidcEnvConfig instances built once
 * when the object initialises. lat, sup and uat keep the interface defaults.
 */
package co.selrania.base.api.oidc.environments

import co.selrania.base.api.oidc.config.OidcEnvConfig
import co.selrania.base.api.oidc.config.PidTestingOidcEnvConfig

@Deprecated("Not in use after PID full migration early 2024", ReplaceWith("PidOidcEnvs"))
object MyBasePidTestingOidcEnvs : OidcEnvs {

    @Deprecated("Testing purpose, to remove after PID full migration")
    override val int: OidcEnvConfig = PidTestingOidcEnvConfig("int")

    @Deprecated("Testing purpose, to remove after PID full migration")
    override val prd: OidcEnvConfig = PidTestingOidcEnvConfig("prd")

    @Deprecated("Testing purpose, to remove after PID full migration")
    override val trg: OidcEnvConfig = PidTestingOidcEnvConfig("trg")
}
