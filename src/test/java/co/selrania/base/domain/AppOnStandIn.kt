package co.selrania.base.domain

import co.selrania.base.MyBaseApp
import co.selrania.base.StandIn
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.remoteconfig.RemoteConfigKey
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.featureflag.FeatureFlag
import co.selrania.base.platform.AndroidTarget
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.customers
import co.selrania.standin.repositories
import java.util.UUID
import org.robolectric.RuntimeEnvironment

/**
 * MyBaseApp as the app's start builds it (its Android target, database, storage and API), with
 * every call going to the stand-in server. The platform gives it remote config values and feature
 * flags; here those are the keys' and flags' defaults unless a test sets one.
 */
class AppOnStandIn {
    val server = StandIn.server
    val state = server.repositories
    val remoteConfig = RemoteConfigValues()
    val featureFlags = FeatureFlagValues()
    val target = AndroidTarget(RuntimeEnvironment.getApplication())

    /** A new start of the app on the same device. */
    fun start() = MyBaseApp(false, target, remoteConfig, featureFlags)

    /**
     * Must stay below the fields it reads: Kotlin runs property initializers in declaration order,
     * so placing it earlier would hand start() unset values.
     */
    val app = start()

    /** A customer of the stand-in with these lines (msisdn to status); returns the user name. */
    fun customer(firstName: String, lastName: String, vararg lines: Pair<String, String>): String {
        // A random UUID keeps user names unique across tests that share one server.
        val username = "$firstName-${UUID.randomUUID()}"
        server.customers[username] = Customer(username, firstName, lastName).apply {
            lines.forEach { (msisdn, status) -> this.lines += Line(msisdn, "$firstName's line", status) }
        }
        return username
    }

    /** The user signs in as [username] on the sign-in page the app opens; the app keeps the tokens. */
    suspend fun signIn(username: String) {
        app.tokenManager.tokens = StandIn.signInWith(app.api.oidc, username)
    }
}

class RemoteConfigValues : RemoteConfigDataSource {
    val values = mutableMapOf<RemoteConfigKey, String>()
    /**
     * An unset key gives null, and null.toBoolean() is false; unset doubles and longs give 0 and
     * unset strings give an empty string, while a set value that is not a number throws.
     */
    override fun getBoolean(key: RemoteConfigKey) = values[key].toBoolean()
    override fun getDouble(key: RemoteConfigKey) = values[key]?.toDouble() ?: 0.0
    override fun getLong(key: RemoteConfigKey) = values[key]?.toLong() ?: 0L
    override fun getString(key: RemoteConfigKey) = values[key].orEmpty()
    override suspend fun fetchAndActivate() = Unit
}

class FeatureFlagValues : FeatureFlagsRepository {
    val values = mutableMapOf<FeatureFlag, Boolean>()
    /**
     * A flag no test has set falls back to the flag's own defaultValue.
     */
    override fun isEnabled(feature: FeatureFlag) = values[feature] ?: feature.defaultValue
}
