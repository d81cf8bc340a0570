/*
 * Configuration whose login and token base hosts both default to the login2 host for envName,
 * while the implicit host is inherited.
 */
package co.selrania.base.api.oidc.config

@Deprecated("Not in use after PID full migration early 2024", ReplaceWith("OidcEnvConfig"))
class PidTestingOidcEnvConfig(
    envName: String,
    override val authenticationBaseUrl: String = "https://login2.$envName.mobileco.example",
    override val tokenBaseUrl: String = "https://login2.$envName.mobileco.example",
) : OidcEnvConfig(envName)
