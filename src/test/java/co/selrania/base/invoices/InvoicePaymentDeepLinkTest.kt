package co.selrania.base.invoices

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import co.selrania.base.R
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.payment.details.PaymentMethodFragmentArgs
import co.selrania.base.payment.model.PaymentTarget
import co.selrania.base.payment.someoneelse.InvoiceAmountSelectionFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stands in for the fragments of the main graph: a destination the controller can enter. */
@Navigator.Name("screen")
private class Screens : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
    override fun navigate(destination: NavDestination, args: android.os.Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) =
        destination
}

/** A controller on the main graph's destinations [ids], at the first of them. */
internal fun mainGraphController(vararg ids: Int): NavHostController {
    val controller = NavHostController(RuntimeEnvironment.getApplication())
    controller.navigatorProvider.addNavigator(Screens())
    val screens = controller.navigatorProvider.getNavigator(Screens::class.java)
    controller.graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
        ids.forEach { id -> addDestination(screens.createDestination().also { it.id = id }) }
        setStartDestination(ids.first())
    }
    return controller
}

/** Where an invoice payment deep link (base-app://invoices/pay?...) takes the user. */
@RunWith(RobolectricTestRunner::class)
class InvoicePaymentDeepLinkTest {

    private fun open(link: String?): Pair<NavController, Boolean> {
        val controller = mainGraphController(R.id.invoicesOverview, R.id.paymentMethod, R.id.paymentInvoiceAmountSelection, R.id.paymentPhoneNumberSelection)
        return controller to InvoicesCoordinator(controller).onInvoicesPayDeepLink(link?.let(Uri::parse))
    }

    private fun NavController.target() =
        myBaseJson.decodeFromString(PaymentTarget.serializer(), PaymentMethodFragmentArgs.fromBundle(currentBackStackEntry!!.arguments!!).paymentTarget)

    @Test
    fun anInvoiceOfTheUsersAccountIsPaidStraightAway() {
        val (nav, handled) = open("base-app://invoices/pay?accountNumber=ACC1&invoiceId=B2&msisdn=0470111222&amount=12")
        assertEquals(true, handled)
        assertEquals(R.id.paymentMethod, nav.currentDestination!!.id)
        assertEquals(PaymentTarget.Invoice.MySelf("ACC1", "B2"), nav.target())
    }

    @Test
    fun someoneElsesNumberIsPaidTheAmountOrAskedForOne() {
        val (withAmount, _) = open("base-app://invoices/pay?msisdn=0470111222&amount=12.5")
        assertEquals(PaymentTarget.Invoice.SomeoneElse("0470111222", Price(12.5, "EUR", PriceType.OneTime)), withAmount.target())

        val (withoutAmount, _) = open("base-app://invoices/pay?msisdn=0470111222&amount=much")
        assertEquals(R.id.paymentInvoiceAmountSelection, withoutAmount.currentDestination!!.id)
        assertEquals("0470111222", InvoiceAmountSelectionFragmentArgs.fromBundle(withoutAmount.currentBackStackEntry!!.arguments!!).msisdn)

        val (bare, _) = open("base-app://invoices/pay")
        assertEquals(R.id.paymentPhoneNumberSelection, bare.currentDestination!!.id)
        assertFalse(open(null).second)
    }
}
