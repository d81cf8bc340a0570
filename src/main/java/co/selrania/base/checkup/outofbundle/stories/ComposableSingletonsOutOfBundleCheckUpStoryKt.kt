/*
 * Provides a composable lambda that renders OutOfBundleCheckUpStory with fixed sample data. The
 * lambda is kept in an object property, so it is created once and then reused.
 */
package co.selrania.base.checkup.outofbundle.stories

import androidx.compose.runtime.Composable
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.data.models.usage.OutOfBundleState

@Suppress("FunctionName")
internal object ComposableSingletonsOutOfBundleCheckUpStoryKt {
    @Suppress("ktlint:standard:property-naming")
    internal val lambda1: @Composable () -> Unit = {
        OutOfBundleCheckUpStory(
            data = OutOfBundleCheckupData(
                costsRemaining = Price(
                    value = 50.00,
                    currencyCode = "EUR",
                    type = PriceType.Recurrent,
                ),
                usage = OutOfBundleState(
                    usageIWantToPlan = emptyList(),
                    isThereSpareInteractionsInBundle = true,
                    costsRemainingArePositive = true,
                    maxLevelOfInstantaneousSpeed = 5,
                ),
                userName = "John Doe",
            ),
            onLayoutReady = {},
            onSelectedSpeedChanged = {},
            onReorderedUsage = {},
        )
    }
}
