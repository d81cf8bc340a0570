/*
 * Interface to get, set and restore an Environment; implementations define storage.
 */
package co.selrania.base.domain.repositories

import co.selrania.base.domain.models.Environment

interface EnvironmentRepository {

    fun getEnvironment(): Environment

    fun setEnvironment(environment: Environment)

    fun restoreEnvironment()

}
