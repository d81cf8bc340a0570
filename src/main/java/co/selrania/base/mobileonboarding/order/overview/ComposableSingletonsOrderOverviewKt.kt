/*
 * Holds composable lambdas as single shared instances: two row-scoped labels read from string
 * resources, and two OrderOverview renders built from fixed sample data with no-op handlers. The
 * two samples differ in order type (PortIn versus NewNumber) and in two positional arguments that
 * are null in the first and filled in the second.
 */
package co.selrania.base.mobileonboarding.order.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod

object ComposableSingletonsOrderOverviewKt {
    /**
     * The RowScope receiver means this can only run where a RowScope is the receiver, such as
     * inside a Row, and the label is looked up from resources on each composition.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mobileonboarding_orderoverview_primarycta))
    }
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.mobileonboarding_orderoverview_secondarycta))
    }
    /**
     * Arguments are positional, so their meaning follows OrderOverviewData's parameter order, and
     * the four empty lambdas fill OrderOverview's handler parameters so interaction does nothing.
     */
    internal val lambda3: @Composable () -> Unit = {
        OrderOverview(
            OrderOverviewData(
                MOFlowType.Online,
                OrderType.PortIn,
                IdentificationMethod.Manual,
                "0400000001",
                "customer@mail.example",
                "0400000002",
                ContactAddress("9999", "Voorbeeldstraat", "12", "Voorbeeldstad", "1"),
                null,
                null,
                null,
                null,
                SimType.ESIM,
                null,
                null
            ),
            {},
            {},
            {},
            {}
        )
    }
    /**
     * Differs from lambda3 only by OrderType.NewNumber and non-null strings in the eleventh and
     * thirteenth positions.
     */
    internal val lambda4: @Composable () -> Unit = {
        OrderOverview(
            OrderOverviewData(
                MOFlowType.Online,
                OrderType.NewNumber,
                IdentificationMethod.Manual,
                "0400000001",
                "customer@mail.example",
                "0400000002",
                ContactAddress("9999", "Voorbeeldstraat", "12", "Voorbeeldstad", "1"),
                null,
                null,
                null,
                "1234567890123",
                SimType.ESIM,
                "321",
                null
            ),
            {},
            {},
            {},
            {}
        )
    }
}
