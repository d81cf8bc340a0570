/*
 * Exposes the user's mobile lines as MyBaseFlow results, each built by wrapping a flow with
 * toMyBaseResultFlow on the injected scope. The active and primary lookups read the available
 * lines from the service, cache first, and pick the line whose msisdn matches the one the app
 * holds. switchLines checks permission, validates the target, then updates app state and loads
 * user and usage data.
 */
package co.selrania.base.dataproviders.mobilelines

import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.dataproviders.IDataProvider
import co.selrania.base.dataproviders.usage.UsageDataProvider
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.mybase.mobilelines.MobileLineService
import co.selrania.base.mybase.user.Permission
import co.selrania.base.ocapi.core.model.to04
import co.selrania.base.repositories.user.UserRepository
import co.selrania.base.repositories.user.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Dependencies default to the app's own services, scope and repositories, so only app is required.
 */
class MobileLineDataProvider(
    private val app: MyBaseApp,
    private val mobileLineService: MobileLineService = app.api.myBase1x.get(app.session).mobileLines,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val userRepo: UserRepository = app.repositories.user,
    private val usageDataProvider: UsageDataProvider = app.dataProviders.usage
) : IDataProvider {
    fun getAvailableLines(policy: FetchPolicy = FetchPolicy.default): MyBaseFlow<List<MobileLine>> {
        return mobileLineService.getAvailableLines(policy).toMyBaseResultFlow(coroutineScope)
    }

    fun getActiveLine(): MyBaseFlow<MobileLine> {
        return flow {
            val msisdn = app.getActiveMsisdnOrThrow()
            // first() takes only the first emission and stops collecting.
            val lines = mobileLineService.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK).first()
            // Throws NoSuchElementException if no available line matches the active msisdn.
            emit(lines.first { it.msisdn == msisdn })
        }.toMyBaseResultFlow(coroutineScope)
    }

    fun getPrimaryLine(): MyBaseFlow<MobileLine> {
        return flow {
            val msisdn = app.getPrimaryMsisdnOrThrow()
            val lines = mobileLineService.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK).first()
            emit(lines.first { it.msisdn == msisdn })
        }.toMyBaseResultFlow(coroutineScope)
    }

    fun isPrimaryLineActive(): MyBaseFlow<Boolean> {
        return flow {
            emit(app.isPrimaryLineActive())
        }.toMyBaseResultFlow(coroutineScope)
    }

    fun switchLines(msisdn: String): MyBaseFlow<UserInfo> {
        return flow {
            val availableLines = mobileLineService.getAvailableLines(FetchPolicy.CACHE_ELSE_NETWORK).first()
            // The input is normalized with to04 before being matched against the available lines'
            // msisdns.
            require(availableLines.any { it.msisdn == to04(msisdn) }) { "Msisdn $msisdn not found in available lines" }
            // Runs before setActiveMsisdn, so if this network fetch throws, the active line stays
            // unchanged.
            val userInfo = userRepo.getUserDetails(FetchPolicy.NETWORK_ONLY, msisdn).first()
            app.setActiveMsisdn(msisdn)
            mobileLineService.onSuccessfulLineSwitch()
            // After switching to the new msisdn, initiate a cache/network call for the UserDetails and Usage data
            userRepo.getActiveUserDetails(FetchPolicy.CACHE_ONLY).first()
            // Awaiting first() means the result is emitted only after usage data has loaded.
            usageDataProvider.getUsageOverviewUsageData(FetchPolicy.CACHE_ELSE_NETWORK).first()
            emit(userInfo)
        }.onStart {
            // onStart runs before the flow body, so the permission check happens before any
            // service call; the !! throws if there is no primary user.
            userRepo.primaryUser!!.hasPermissionsOrThrow(Permission.MOBILE_LINE_SWITCH)
        }.toMyBaseResultFlow(coroutineScope)
    }
}
