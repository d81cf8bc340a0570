/*
 * Keeps the chosen legacy, MyBase1x (darwin) and OIDC environments in the "environments"
 * preferences file and applies them to the matching clients on app.api. Each property starts from
 * its stored name and falls back to PRD, without calling the clients. setEnvironments pushes all
 * three, plus the PID flag, to the clients, so it has to run before they are used. Assigning a
 * property updates the client, the stored name and the field, in that order, and a legacy or
 * darwin change also notifies the registered listeners with both current values.
 */
package co.selrania.base.core.environment

import android.content.Context

import co.selrania.base.MyBaseApp
import co.selrania.base.api.legacy.LegacyEnv
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.api.oidc.OidcEnv
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.data.string
import co.selrania.base.featureflag.RemoteFeatureFlag

private const val FILENAME_ENVIRONMENTS = "environments"
private const val KEY_LEGACY_ENVIRONMENT = "legacy_environment"
private const val KEY_DARWIN_ENVIRONMENT = "darwin_environment"
private const val KEY_OID_ENVIRONMENT = "oidc_environment"

class EnvironmentManager(context: Context, private val app: MyBaseApp) : PreferenceManager(context, FILENAME_ENVIRONMENTS) {

    /**
     * removeUpdateListener compares by equality, so callers must pass the same lambda instance
     * they added.
     */
    private val listeners: MutableList<(LegacyEnv, MyBase1xEnv) -> Unit> = mutableListOf()

    /**
     * Declared before legacyEnvironment so the delegate exists when readLegacyEnvironment runs
     * during construction; the darwin and oidc pairs keep the same order.
     */
    private var legacyEnvString by prefs.string(KEY_LEGACY_ENVIRONMENT, LegacyEnv.PRD.name)
    internal var legacyEnvironment: LegacyEnv = readLegacyEnvironment()
        set(value) {
            app.api.legacy.setEnvironment(value)
            legacyEnvString = value.name
            field = value
            listeners.forEach {
                // Passes the current darwin value along with the new legacy one, so listeners
                // always receive both.
                it(value, darwinEnvironment)
            }
        }

    private var darwinEnvString by prefs.string(KEY_DARWIN_ENVIRONMENT, MyBase1xEnv.PRD.name)
    internal var darwinEnvironment: MyBase1xEnv = readDarwinEnvironment()
        set(value) {
            app.api.myBase1x.setEnvironment(value)
            darwinEnvString = value.name
            field = value
            listeners.forEach {
                it(legacyEnvironment, value)
            }
        }

    private var oidcEnvString by prefs.string(KEY_OID_ENVIRONMENT, OidcEnv.PRD.name)
    internal var oidcEnvironment: OidcEnv = readOidcEnvironment()
        set(value) {
            app.api.oidc.setEnvironment(value)
            oidcEnvString = value.name
            // OIDC changes notify no listeners, because a listener only takes the legacy and
            // darwin values.
            field = value
        }

    private fun readLegacyEnvironment() = try {
        // valueOf throws on an unknown name; for example, a stored "XYZ" throws, becomes null and
        // ends up as PRD, and so does a null string.
        LegacyEnv.valueOf(legacyEnvString ?: "")
    } catch (e: IllegalArgumentException) {
        null
    } ?: LegacyEnv.PRD

    private fun readDarwinEnvironment() = try {
        MyBase1xEnv.valueOf(darwinEnvString ?: "")
    } catch (e: IllegalArgumentException) {
        null
    } ?: MyBase1xEnv.PRD

    private fun readOidcEnvironment() = try {
        OidcEnv.valueOf(oidcEnvString ?: "")
    } catch (e: IllegalArgumentException) {
        null
    } ?: OidcEnv.PRD

    private fun refreshPIDState() {
        app.api.oidc.setPidEnabled(RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid))
    }

    fun setEnvironments() {
        app.api.legacy.setEnvironment(legacyEnvironment)
        app.api.myBase1x.setEnvironment(darwinEnvironment)
        app.api.oidc.setEnvironment(oidcEnvironment)
        refreshPIDState()
    }

    fun addUpdateListener(listener: (legacyEnv: LegacyEnv, darwinEnv: MyBase1xEnv) -> Unit) {
        listeners.add(listener)
    }

    fun removeUpdateListener(listener: (legacyEnv: LegacyEnv, darwinEnv: MyBase1xEnv) -> Unit) {
        listeners.remove(listener)
    }
}

/**
 * Only the darwin environment decides this, so the legacy and OIDC environments may still point
 * elsewhere.
 */
fun EnvironmentManager.isProduction() =
    darwinEnvironment == MyBase1xEnv.PRD
