/*
 * Builds display info for the plans a mobile onboarding flow may offer, grouped as postpaid,
 * prepaid and business. Plan ids come from the plan repository. For each id the product is looked
 * up, an eligible promo is fetched if possible, and the product is mapped to characteristics
 * before everything is combined into one plan info. One execute loads all three groups
 * concurrently, while the other loads a single group one id at a time. A failure for one plan
 * drops only that plan, so results can be shorter than the id lists.
 */
package co.selrania.base.domain.usecases.simOrder

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.promo.getEligiblePromo
import co.selrania.base.data.models.remoteconfig.MobileOnboardingPlanType
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlans
import co.selrania.base.data.models.sales.PlanType
import co.selrania.base.data.repositories.PlanRepository
import co.selrania.base.data.repositories.ProductConfigRepository
import co.selrania.base.domain.usecases.product.MapProductToCharacteristicsUseCase
import co.selrania.base.util.MyBaseLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

class GetMobileOnboardingEligiblePlansUseCase(
    private val language: Language,
    private val planRepository: PlanRepository,
    private val productConfigRepository: ProductConfigRepository,
    private val mapProductToCharacteristicsUseCase: MapProductToCharacteristicsUseCase,
    private val logger: MyBaseLogger
) {

    suspend fun execute(
        characteristicTypes: List<DetailType>? = null
    ): MobileOnboardingEligiblePlans = supervisorScope {
        val planIds = planRepository.mobileOnboardingEligiblePlanIds

        val postpaidPlansDeferred = planIds.postpaid.map {
            async {
                // Postpaid ids are tagged with PlanType.RESIDENTIAL rather than a separate
                // postpaid type, and the single-type execute uses the same mapping.
                getPlanInfo(it, PlanType.RESIDENTIAL, characteristicTypes)
            }
        }

        val prepaidPlansDeferred = planIds.prepaid.map {
            async {
                getPlanInfo(it, PlanType.PREPAID, characteristicTypes)
            }
        }

        val businessPlansDeferred = planIds.business.map {
            async {
                getPlanInfo(it, PlanType.BUSINESS, characteristicTypes)
            }
        }

        // Each list keeps the order of its id list, because awaitAll returns values in the order
        // of the deferred list. For example, ids [a, b, c] where b fails give [a, c].
        return@supervisorScope MobileOnboardingEligiblePlans(
            postpaid = postpaidPlansDeferred.awaitAll().filterNotNull(),
            prepaid = prepaidPlansDeferred.awaitAll().filterNotNull(),
            business = businessPlansDeferred.awaitAll().filterNotNull()
        )
    }

    /**
     * For getting the list of eligible plans by plan type
     */
    suspend fun execute(
        planType: MobileOnboardingPlanType,
        characteristicTypes: List<DetailType>? = null
    ): List<MobileOnboardingEligiblePlanInfo> {
        val planIds = planRepository.mobileOnboardingEligiblePlanIds

        val plans = mutableListOf<MobileOnboardingEligiblePlanInfo>()

        // Unlike the first execute, plans here are loaded one after another, so total time grows
        // with the number of ids.
        when (planType) {
            MobileOnboardingPlanType.Postpaid -> {
                planIds.postpaid.forEach {
                    getPlanInfo(it, PlanType.RESIDENTIAL, characteristicTypes)?.let { plan ->
                        plans.add(plan)
                    }
                }

            }
            MobileOnboardingPlanType.Prepaid -> {
                planIds.prepaid.forEach {
                    getPlanInfo(it, PlanType.PREPAID, characteristicTypes)?.let { plan ->
                        plans.add(plan)
                    }
                }
            }
            MobileOnboardingPlanType.Business -> {
                planIds.business.forEach {
                    getPlanInfo(it, PlanType.BUSINESS, characteristicTypes)?.let { plan ->
                        plans.add(plan)
                    }
                }
            }
        }

        return plans
    }

    private suspend fun getPlanInfo(
        planId: String,
        planType: PlanType,
        characteristicTypes: List<DetailType>? = null
    ): MobileOnboardingEligiblePlanInfo? {
        return try {
            val product = productConfigRepository.getProductByPlanId(planId)

            // A promo that fails to load or parse is logged and treated as no promo, so the plan
            // is still returned without promo data or price.
            val promo = try {
                planRepository.mobileOnboardingPromos.getEligiblePromo(planId)
            } catch (e: Exception) {
                logger.e("Mobile onboarding plan promo couldn't be fetched or parsed - $e")
                null
            }

            val characteristicsData = mapProductToCharacteristicsUseCase.execute(product, characteristicTypes, promo?.data)

            MobileOnboardingEligiblePlanInfo.from(
                product = product,
                language = language,
                planType = planType,
                eligiblePlanCharacteristics = characteristicsData,
                promo = promo?.price
            )
        } catch (e: Exception) {
            logger.e("GetMobileOnboardingEligiblePlansUseCase getPlanInfo for planId: $planId - $e")
            null
        }
    }
}
