/*
 * Saves the chosen backend environment in key-value storage and pushes it into the three API
 * clients held by MyBaseApi: myBase1x, legacy and oidc. setEnvironment writes the value and then
 * applies it. restoreEnvironment reads the saved value, defaulting to PRD, and applies it, so the
 * clients only get a saved choice once one of these two methods runs. Three mapping functions turn
 * the domain Environment into each client's own environment type.
 */
package co.selrania.base.data.repositories

import co.selrania.base.api.MyBaseApi
import co.selrania.base.api.legacy.LegacyEnv
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.api.oidc.config.OidcEnvConfig
import co.selrania.base.domain.models.Environment
import co.selrania.base.domain.repositories.EnvironmentRepository
import co.selrania.base.storage.IKeyValueStorage
import co.selrania.base.storage.StorageKey

class MyBaseApiEnvironmentRepository(
    private val storage: IKeyValueStorage,
    private val myBaseApi: MyBaseApi,
) : EnvironmentRepository {

    companion object {
        private val storageKey = StorageKey("EnvironmentManager.MyBaseApi.CurrentEnv")
    }

    override fun restoreEnvironment() {
        applyEnvironment(getEnvironment())
    }

    override fun getEnvironment(): Environment {
        // If nothing can be read under the key, the result is PRD, so a fresh install starts in
        // production.
        return storage.getOrNull(storageKey, Environment.serializer(), true) ?: Environment.PRD
    }

    override fun setEnvironment(environment: Environment) {
        // Storing comes first so that a later restoreEnvironment call re-applies this same choice.
        storeEnvironment(environment)
        applyEnvironment(environment)
    }

    private fun storeEnvironment(environment: Environment) {
        storage.insertOrReplace(storageKey, environment, Environment.serializer(), false)
    }

    /**
     * All three clients are set together, so they always point at matching environments after a
     * call.
     */
    private fun applyEnvironment(environment: Environment) {
        myBaseApi.myBase1x.environment = getMyBase1xEnv(environment)
        myBaseApi.legacy.environment = getLegacyEnv(environment)
        myBaseApi.oidc.environment = getOidcEnvConfig(environment)
    }

    /**
     * There is no else branch, so adding an Environment value will not compile until a case is
     * added here and in the other two mappings.
     */
    private fun getMyBase1xEnv(environment: Environment): MyBase1xEnv {
        return when (environment) {
            Environment.PRD -> MyBase1xEnv.PRD
            Environment.UAT -> MyBase1xEnv.UAT
            Environment.SUP -> MyBase1xEnv.SUP
            Environment.INT -> MyBase1xEnv.INT
            Environment.LAT -> MyBase1xEnv.LAT
            Environment.TRG -> MyBase1xEnv.TRG
        }
    }

    /**
     * OIDC configs are instances taken from myBaseApi.oidcEnvs, not enum constants.
     */
    private fun getOidcEnvConfig(environment: Environment): OidcEnvConfig {
        return when (environment) {
            Environment.PRD -> myBaseApi.oidcEnvs.prd
            Environment.UAT -> myBaseApi.oidcEnvs.uat
            Environment.SUP -> myBaseApi.oidcEnvs.sup
            Environment.INT -> myBaseApi.oidcEnvs.int
            Environment.LAT -> myBaseApi.oidcEnvs.lat
            Environment.TRG -> myBaseApi.oidcEnvs.trg
        }
    }

    /**
     * Legacy has fewer environments: SUP, LAT and TRG all share STG, and INT maps to INT1.
     */
    private fun getLegacyEnv(environment: Environment): LegacyEnv {
        return when (environment) {
            Environment.PRD -> LegacyEnv.PRD
            Environment.UAT -> LegacyEnv.UAT
            Environment.SUP -> LegacyEnv.STG
            Environment.INT -> LegacyEnv.INT1
            Environment.LAT -> LegacyEnv.STG
            Environment.TRG -> LegacyEnv.STG
        }
    }
}
