/*
 * Decides whether early login must go through SIM activation. It returns ActivationNotRequired
 * when the Pid remote flag is off or when the SIM check reports no activation is needed. Otherwise
 * it loads PID customer details and returns ActivationRequired carrying the first and last name.
 * Customer details are fetched only after both earlier checks pass, and the same fetchPolicy is
 * passed to each downstream use case.
 */
package co.selrania.base.domain.usecases.authentication.earlylogin

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.customer.CustomerPidDetailsVo
import co.selrania.base.data.repositories.FeatureFlagsRepository
import co.selrania.base.domain.usecases.simActivation.IsSimCardActivationRequiredUseCase
import co.selrania.base.domain.usecases.user.GetPidUserDetailsUseCase
import co.selrania.base.featureflag.RemoteFeatureFlag

class GetEarlyLoginStateUseCase(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val getPidUserDetailsUseCase: GetPidUserDetailsUseCase,
    private val isSimCardActivationRequiredUseCase: IsSimCardActivationRequiredUseCase,
) {

    /**
     * fetchPolicy defaults to FetchPolicy.normal.
     */
    suspend fun execute(
        fetchPolicy: FetchPolicy = FetchPolicy.normal,
    ): EarlyLoginState {
        return if (!featureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)) {
            ActivationNotRequired
        } else if (!isSimCardActivationRequiredUseCase.execute(fetchPolicy)) {
            ActivationNotRequired
        } else {
            val customerDetails: CustomerPidDetailsVo = getPidUserDetailsUseCase.execute(fetchPolicy)
            // If either name is null, checkNotNull throws IllegalStateException with its message,
            // so execute fails instead of returning a state.
            ActivationRequired(
                checkNotNull(customerDetails.firstname) { "Customer's first name can't be null" },
                checkNotNull(customerDetails.lastname) { "Customer's last name can't be null" }
            )
        }
    }
}
