/*
 * Builds the onboarding view of a single plan by combining its product config, plan type, eligible
 * promo and mapped characteristics into a MobileOnboardingEligiblePlanInfo. execute runs
 * getPlanInfo inside supervisorScope. The promo lookup is the only step whose failure is caught.
 * It is logged, and the plan is built without any promo data or promo price. The plan type is
 * decided by which list of eligible plan ids contains the id.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.promo.getEligiblePromo
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.sales.PlanType
import co.selrania.base.data.repositories.PlanRepository
import co.selrania.base.data.repositories.ProductConfigRepository
import co.selrania.base.domain.usecases.product.MapProductToCharacteristicsUseCase
import co.selrania.base.util.MyBaseLogger
import kotlinx.coroutines.supervisorScope

class GetMobileOnboardingPlanDetailsUseCase(
    private val language: Language,
    private val productConfigRepository: ProductConfigRepository,
    private val mapProductToCharacteristicsUseCase: MapProductToCharacteristicsUseCase,
    private val planRepository: PlanRepository,
    private val logger: MyBaseLogger,
    ) {
    @Throws(Exception::class)
    suspend fun execute(planId: String): MobileOnboardingEligiblePlanInfo = supervisorScope {
        getPlanInfo(planId)
    }

    private suspend fun getPlanInfo(
        planId: String,
        characteristicTypes: List<DetailType>? = null
    ): MobileOnboardingEligiblePlanInfo {
        val product = productConfigRepository.getProductByPlanId(planId)
        val planType = getPlanType(planId)

        // A fetch or parse failure is logged and turned into null. The plan is still returned,
        // with no data promo passed to the mapper and no promo price.
        val eligiblePromos = try {
            planRepository.mobileOnboardingPromos.getEligiblePromo(planId)
        } catch (e: Exception) {
            logger.e("Mobile onboarding plan promo couldn't be fetched or parsed - $e")
            null
        }

        val characteristics = mapProductToCharacteristicsUseCase.execute(
            product = product,
            characteristicTypes = characteristicTypes,
            dataPromo = eligiblePromos?.data,
        )

        return MobileOnboardingEligiblePlanInfo.from(
            product = product,
            language = language,
            planType = planType,
            eligiblePlanCharacteristics = characteristics,
            promo = eligiblePromos?.price
        )
    }

    private fun getPlanType(planId: String): PlanType {
        val mobilePlans = planRepository.mobileOnboardingEligiblePlanIds

        // The lists are checked in the order postpaid, business, prepaid, so an id found in more
        // than one list takes the first match. For example, an id in both postpaid and prepaid
        // yields RESIDENTIAL. An id found in none of the lists yields UNKNOWN.
        return when {
            mobilePlans.postpaid.contains(planId) -> {
                PlanType.RESIDENTIAL
            }

            mobilePlans.business.contains(planId) -> {
                PlanType.BUSINESS
            }

            mobilePlans.prepaid.contains(planId) -> {
                PlanType.PREPAID
            }

            else -> {
                PlanType.UNKNOWN
            }
        }
    }
}
