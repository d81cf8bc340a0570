/*
 * Resolves the user's primary MSISDN, passes it through to04 and stores it on the Session. When
 * the Pid remote flag is on and the session is not unauthenticated, it takes the first MSISDN from
 * the PID user details. If that fails and the role is not a member role, it uses the first plan
 * subscription's identifier. Otherwise it tries the identity token's msisdn, then the primary
 * user's phone number, then the expired primary user's. A failed lookup clears
 * session.primaryMsisdn.
 */
package co.selrania.base.domain.usecases.user

import co.selrania.base.api.authentication.Session
import co.selrania.base.api.authentication.SessionState
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.CustomerPidDetailsVo
import co.selrania.base.data.models.customer.InvalidIdentityTokenException
import co.selrania.base.data.models.customer.LegacyPrimaryMsisdnNotFoundException
import co.selrania.base.data.models.customer.MemberPrimaryMsisdnNotFoundException
import co.selrania.base.data.models.customer.MobileLineProductNotFoundException
import co.selrania.base.data.models.product.ProductType
import co.selrania.base.data.models.to04
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.usecases.product.GetProductSubscriptionsUseCase
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.util.MyBaseLogger
import kotlinx.coroutines.flow.first

@Deprecated(message = "Oklahoma - remove this class because it won't be used anymore")
class GetPrimaryMsisdnUseCase(
    private val logger: MyBaseLogger,
    private val session: Session,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val userRepository: UserRepository,
    private val getPidUserDetailsUseCase: GetPidUserDetailsUseCase,
    private val getProductSubscriptionsUseCase: GetProductSubscriptionsUseCase
) {

    /**
     * Both flags are getters, so they are re-read on every call and the branch can change between
     * calls.
     */
    private val isPidEnabled
        get() = featureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)

    private val isAuthenticated
        get() = session.state != SessionState.UNAUTHENTICATED

    /**
     * Non-throwing variant: any Exception is logged and becomes null, after
     * getPrimaryMsisdnOrThrow has already cleared the session value.
     */
    suspend fun getPrimaryMsisdn(policy: FetchPolicy = FetchPolicy.normal): String? = try {
        getPrimaryMsisdnOrThrow(policy)
    } catch (e: Exception) {
        logger.e(e)
        null
    }

    /**
     * Clearing in the catch means that a number from an earlier call is not left on the session
     * after a failed lookup.
     */
    suspend fun getPrimaryMsisdnOrThrow(policy: FetchPolicy = FetchPolicy.normal): String = try {
        val result = if (isPidEnabled && isAuthenticated) {
            getPidMsisdnOrThrow(policy)
        } else {
            getLegacyPrimaryMsisdnOrThrow()
        }
        session.primaryMsisdn = result
        result
    } catch (e: Exception) {
        session.primaryMsisdn = null
        throw e
    }

    private suspend fun getPidMsisdnOrThrow(policy: FetchPolicy = FetchPolicy.normal): String {
        val oidcToken = session.getIdentityToken()
        // Without an identity the PID lookup is not attempted.
        if (oidcToken?.identity == null) {
            session.primaryMsisdn = null
            throw InvalidIdentityTokenException
        }

        val customerDetails = getPidUserDetailsUseCase.execute(policy)
        // Only the first listed MSISDN is considered, and a result that is blank after to04 falls
        // through to the checks below instead of being returned.
        customerDetails.msisdn?.firstOrNull()?.to04()?.takeIf { it.isNotBlank() }?.also { msisdn ->
            session.primaryMsisdn = msisdn
            return msisdn
        }

        // Members get no subscription fallback; only non-members go on to the plan lookup.
        if (isMember(customerDetails)) {
            throw MemberPrimaryMsisdnNotFoundException
        }

        // Takes the first emission of the flow and then its first entry. An empty list throws
        // NoSuchElementException, and a null identifier throws MobileLineProductNotFoundException.
        val planSubscriptions = getProductSubscriptionsUseCase.execute(ProductType.Plan, policy).first()
        val primarySubscription = planSubscriptions.first()

        return primarySubscription.identifier?.to04()?.also { msisdn ->
            session.primaryMsisdn = msisdn
        } ?: throw MobileLineProductNotFoundException
    }

    private suspend fun getLegacyPrimaryMsisdnOrThrow(): String {
        val oidcToken = session.getIdentityToken()
        // Each ifBlank source is queried only when the previous one gave a blank value, e.g. a
        // null token msisdn becomes empty and triggers getPrimaryUser. An all-blank chain ends as
        // null.
        val msisdn = oidcToken?.msisdn.orEmpty()
            .ifBlank { userRepository.getPrimaryUser()?.phoneNumber.orEmpty() }
            .ifBlank { userRepository.getExpiredPrimaryUser()?.phoneNumber.orEmpty() }.takeIf { it.isNotBlank() }?.to04()

        return msisdn?.also { session.primaryMsisdn = it } ?: run {
            session.primaryMsisdn = null
            throw LegacyPrimaryMsisdnNotFoundException
        }
    }

    /**
     * This is a case-insensitive substring match, so "Member" and "non-member" both count.
     */
    private fun isMember(customerPidDetailsVo: CustomerPidDetailsVo): Boolean {
        return customerPidDetailsVo.role?.contains("member", ignoreCase = true) == true
    }

}
