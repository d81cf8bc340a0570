/*
 * Builds the usage part of the overview from one set of combined inputs. It first asks the
 * provider for plan-specific usage; when that is null, it returns a bare record with only the
 * first name and the transaction flag. Otherwise it merges the plan's included bundles with the
 * usage of each option and converts them to display bundles. It then applies plan-type rules to
 * the billing date, the bundle list and the out-of-bundle amount.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.models.migration.MyPlan
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.usage.OutOfBundleState
import co.selrania.base.data.models.usage.UsageAmount
import co.selrania.base.data.models.usage.UsageBundle
import co.selrania.base.data.models.usage.UsageData
import co.selrania.base.data.models.usage.UsageOverviewUsageData
import co.selrania.base.data.models.usage.converters.UsagePlanType
import co.selrania.base.data.models.usage.converters.getIncludedNameForConsultItem
import co.selrania.base.data.models.usage.converters.remainingPctToLabel
import co.selrania.base.data.models.usage.converters.sortedBundles

internal suspend fun buildUsageOverviewUsageData(
        usageDataProvider: UsageDataProvider,
        usageData: UsageData,
        myPlan: MyPlan,
        userInfo: UserInfo,
        outOfBundleSate: OutOfBundleState?,
        payByMobileTransactions: List<TransactionVo>,
): UsageOverviewUsageData {
    val firstName = userInfo.firstName
    // True when at least one pay-by-mobile transaction exists; it is set on both the bare and the
    // full result.
    val hasContracts = payByMobileTransactions.isNotEmpty()
    val usage = usageDataProvider.getPlanSpecificUsage(
            myPlan = myPlan,
            usageData = usageData
    ) ?: return UsageOverviewUsageData(
            firstName = firstName,
            planType = null,
            renewalTimestamp = null,
            usageVisualisation = null,
            bundleUsage = null,
            outOfBundle = null,
            outOfBundleState = null,
            hasTransactions = hasContracts
    )

    // Options with no usage contribute nothing. Unnamed or blank-named items get a name derived
    // from their option in the app's language.
    val allUsage = usageData
            .options.map { option ->
                option.usage?.asList()?.map { usageItem ->
                    // Included usage items may come without a name.
                    // If a name exists, it is used as is.
                    // If it doesn't, a name is derived from the option and the usage item.
                    when {
                        !usageItem.name.isNullOrBlank() -> {
                            usageItem
                        }
                        else -> {
                            usageItem.copy(name = option.option.getIncludedNameForConsultItem(
                                    item = usageItem,
                                    language = usageDataProvider.app.language.value
                            ))
                        }
                    }
                } ?: emptyList()

            }.flatten()

    // Plan bundles and option usage are sorted together. The percentage is remaining over start
    // times 100: 3.0 of 10.0 gives 30.0.
    val bundles = (usage.includedBundles + allUsage).sortedBundles().map {
        val includedInBundle = it.progress.remaining * 100 / it.progress.start
        val includedName = usageData.product?.getIncludedNameForConsultItem(
                item = it,
                language = usageDataProvider.app.language.value
        )
        // The progress unit must map to an AmountUnit; if from returns null, the !! throws and the
        // combined overview flow fails. The subtitle uses the item name, then the product-derived
        // name, then an empty string.
        UsageBundle(
                amount = UsageAmount(
                        amount = it.progress.remaining,
                        unit = AmountUnit.from(it.progress.unit)!!,
                        rawUnit = it.progress.unit
                ),
                subTitle = it.name ?: includedName ?: "",
                type = it.type,
                usageLabel = includedInBundle.remainingPctToLabel(),
                isUnlimited = it.progress.unlimited
        )
    }
    val type = usage.planType
    // Only postpaid plan types get a renewal timestamp; others get null.
    val billingMonth = if (usage.planType.isPostpaid()) usageData.expiryDate else null
    val usageVisualisation = usage.visualisation

    // At most five bundles are kept, and Based on You gets none. Out-of-bundle usage is dropped
    // when it is not positive or when the plan is Base0.
    return UsageOverviewUsageData(
            firstName = firstName,
            planType = type,
            renewalTimestamp = billingMonth,
            usageVisualisation = usageVisualisation,
            bundleUsage = bundles.take(5).takeIf { usage.planType != UsagePlanType.BasedOnYou },
            outOfBundle = usageData.outOfBundle?.takeIf {
                it.amount > 0.0 && usage.planType != UsagePlanType.Base0
            },
            outOfBundleState = outOfBundleSate,
            hasTransactions = hasContracts,
            warnings = usage.warnings
    )
}
