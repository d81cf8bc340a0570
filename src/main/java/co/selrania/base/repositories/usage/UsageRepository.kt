/*
 * Usage repository that takes an API client and a session through its constructor and implements
 * IRepository, with a suspending getUsage and a clearAllData hook.
 */
package co.selrania.base.repositories.usage

import co.selrania.base.api.MyBaseApi
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.repositories.IRepository
import co.selrania.base.session.Session

class UsageRepository(private val api: MyBaseApi, private val session: Session) : IRepository {
    suspend fun getUsage(): UsageData {
        throw NotImplementedError("UsageRepository.getUsage() is currently not implemented")
    }

    fun clearAllData() {
    }
}
