/*
 * Answers permission, role and primary-line questions about the active user. getUser takes the
 * repository's held active user or, when there is none, blocks the calling thread until the first
 * details emission, fetched cache-first and then from the network. The non-throwing variants log
 * failures and return false, or null when the primary-line state can't be determined. The OrThrow
 * variants let errors reach the caller.
 */
package co.selrania.base.core.permission

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.customer.NotPrimaryLineException
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.Role
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.MobileLineDataProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class UserPermissionChecker(
    private val userRepo: UserRepository,
    private val mobileLineDataProvider: MobileLineDataProvider,
) {

    private fun getUser(): UserInfo = userRepo.activeUser ?: run {
        runBlocking {
            userRepo.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().catch {
                // catch only logs and emits nothing, so if the flow fails, first() throws
                // NoSuchElementException, which the callers below either catch or pass on.
                ExceptionLogger.logException(it)
            }.first()
        }
    }

    suspend fun isPrimaryLineOrThrow() {
        val isPrimary = mobileLineDataProvider.isPrimaryLineActive().first().getOrThrow()
        if (!isPrimary) {
            throw NotPrimaryLineException
        }
    }

    /**
     * True means primary, false means a confirmed non-primary line, and null means the check
     * itself failed.
     */
    suspend fun isPrimaryLine(): Boolean? = try {
        isPrimaryLineOrThrow()
        true
    } catch (e: NotPrimaryLineException) {
        false
    } catch (e: Exception) {
        ExceptionLogger.logException(e)
        null
    }

    fun hasPermissions(vararg permissions: Permission): Boolean = try {
        getUser().hasPermissions(*permissions)
    } catch (e: Exception) {
        ExceptionLogger.logDebugMessage("hasPermissions failed for ${permissions.joinToString { it.name }}")
        ExceptionLogger.logException(e)
        false
    }

    fun hasPermissionsOrThrow(vararg permissions: Permission) {
        getUser().hasPermissionsOrThrow(*permissions)
    }

    fun check(role: Role): Boolean = try {
        getUser().check(role)
    } catch (e: Exception) {
        ExceptionLogger.logDebugMessage("check failed for ${role.name}")
        ExceptionLogger.logException(e)
        false
    }
}
