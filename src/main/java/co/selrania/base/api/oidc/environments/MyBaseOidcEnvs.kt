/*
 * Environment set that keeps every default getter of OidcEnvs.
 */
package co.selrania.base.api.oidc.environments

object MyBaseOidcEnvs : OidcEnvs
