/*
 * Exposes mobile line lookups and line switching as cold flows, each wrapped by toMyBaseResultFlow
 * on the client scope. Lookups fetch the line list keyed by the primary msisdn and pick the entry
 * they need. Switching checks permission first, validates the target, fetches its details, then
 * changes the active msisdn and reloads cached data.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.MobileLineRepository
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class MobileLineDataProvider(
    private val app: MyBaseApp,
    private val mobileLineRepository: MobileLineRepository = app.repositories.mobileLines,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepo: UserRepository = app.repositories.user,
    private val usageDataProvider: UsageDataProvider = app.dataProviders.usage,
): IDataProvider {

    fun getAvailableLines(policy: FetchPolicy = FetchPolicy.default) =
        flow {
            val msisdn = app.getPrimaryMsisdnOrThrow()
            emit(mobileLineRepository.getAvailableLines(policy, msisdn).first())
        }.toMyBaseResultFlow(coroutineScope)

    fun getActiveLine() = flow {
        val msisdn = app.getActiveMsisdnOrThrow()
        val primaryMsisdn = app.getPrimaryMsisdnOrThrow()
        val lines = mobileLineRepository.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK, primaryMsisdn).first()
        // first throws NoSuchElementException when no line in the primary's list matches the
        // active msisdn.
        emit(lines.first { it.msisdn == msisdn })
    }.toMyBaseResultFlow(coroutineScope)

    fun getPrimaryLine() = flow {
        val msisdn = app.getPrimaryMsisdnOrThrow()
        val lines = mobileLineRepository.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK, msisdn).first()
        emit(lines.first { it.msisdn == msisdn })
    }.toMyBaseResultFlow(coroutineScope)

    fun isPrimaryLineActive() = flow {
        emit(app.isPrimaryLineActive())
    }.toMyBaseResultFlow(coroutineScope)


    fun switchLines(msisdn: String) = flow {
        val primaryMsisdn = app.getPrimaryMsisdnOrThrow()
        val lines = mobileLineRepository.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK, primaryMsisdn).first()
        // The check compares against msisdn after to04(), while the later calls use msisdn as
        // passed in.
        require(lines.any { it.msisdn == msisdn.to04() }) {
            "Msisdn $msisdn not found in available lines"
        }
        // Fetched before any app state changes, so a failing request leaves the active line
        // untouched.
        val response = userRepo.getUserDetails(FetchPolicy.NETWORK_ONLY, msisdn).first()
        // Read before setActiveMsisdn so the repository receives the value from before the switch.
        val previousMsisdn = app.getPrimaryMsisdnOrThrow()
        app.setActiveMsisdn(msisdn)
        mobileLineRepository.onSuccessfulLineSwitch(previousMsisdn)
        // Reload some api data
        userRepo.getActiveUserDetails(FetchPolicy.CACHE_ELSE_NETWORK).first()
        usageDataProvider.getUsageOverviewUsageData(FetchPolicy.CACHE_ELSE_NETWORK).first()
        emit(response)
    }.onStart {
        // Runs before the flow body on each collection; a missing primary user or missing
        // permission throws here, before any line data is requested.
        userRepo.getPrimaryUser()!!.hasPermissionsOrThrow(Permission.MOBILE_LINE_SWITCH)
    }.toMyBaseResultFlow(coroutineScope)
}
