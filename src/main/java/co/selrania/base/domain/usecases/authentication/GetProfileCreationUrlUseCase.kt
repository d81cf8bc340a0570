/*
 * Builds the profile-creation URL by filling the OIDC environment name and language code into a
 * fixed template.
 */
package co.selrania.base.domain.usecases.authentication

import co.selrania.base.api.oidc.Oidc
import co.selrania.base.data.models.customer.Language

class GetProfileCreationUrlUseCase(private val language: Language, private val oidc: Oidc) {
    companion object {
        private const val URL = "https://www.{{ENV}}.telco.example/{{LANGUAGE}}/create-profile?flow=selfRegistration"
        private  const val ENV_PARAM = "{{ENV}}"
        private  const val LANGUAGE_PARAM = "{{LANGUAGE}}"
    }

    /**
     * Replaces every occurrence of each placeholder. With envName "acc" and language "nl", {{ENV}}
     * becomes acc and the path begins with /nl/.
     */
    fun execute(): String = URL.replace(ENV_PARAM, oidc.environment.envName)
        .replace(LANGUAGE_PARAM, language.value)
}
