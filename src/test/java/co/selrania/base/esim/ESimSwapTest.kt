package co.selrania.base.esim

import android.content.Context
import android.os.Looper
import android.telephony.euicc.EuiccManager
import androidx.activity.ComponentActivity
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.esim.activation.ESimActivationError
import co.selrania.base.esim.activation.ESimActivationViewModel
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import co.selrania.base.esim.order.OrderViewModel
import co.selrania.base.esim.smsverification.SmsVerificationViewModel
import co.selrania.base.esim.swap.EmailInputViewModel
import co.selrania.base.esim.swap.EmailViewModel
import co.selrania.base.mobileonboarding.mobileOnboardingModule
import co.selrania.base.payment.signInOnLine
import co.selrania.standin.SimCardState
import co.selrania.standin.Spec
import co.selrania.standin.contactEmails
import co.selrania.standin.customers
import co.selrania.standin.simCards
import co.selrania.standin.smsAccessCodes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Starts Koin as the app does for the eSIM screens: what the core module gives them, then the modules. */
fun startESimKoin(app: MyBaseApp) {
    val context = RuntimeEnvironment.getApplication()
    stopKoin()
    startKoin {
        androidContext(context)
        modules(
            module {
                single<MyBaseApp> { app }
                single { app.repositories.user }
                factory { app.useCases.environment.getEnvironmentUseCase }
                single { MyBaseAnalytics(MyBaseAnalyticsEnvironment(context)) }
                single { AlertManager() }
                factory { MsisdnUtil(context) }
            },
            mobileOnboardingModule,
            eSimModule,
        )
    }
    EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
}

/** Runs what was posted to the main thread until [done] holds (10 s at most). */
fun awaitMain(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    assertTrue(done())
}

fun setEuicc(activity: ComponentActivity, enabled: Boolean) =
    shadowOf(activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager).setIsEnabled(enabled)

/**
 * The SIM swap's jobs as its screens and view models run them (the eSIM module, the app on the
 * stand-in, the device's eUICC through Robolectric's shadow and [EuiccStandIn]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EuiccStandIn::class])
class ESimSwapTest {

    private val host = AppOnStandIn()
    private val app = host.app
        private val msisdn = "0470" + (100000..999999).random()

    @Before
    fun startKoinAsTheAppDoes() = startESimKoin(app)

    @After
    fun stop() = stopKoin()

    private inline fun <reified T : Any> koinGet(vararg parameters: Any): T =
        GlobalContext.get().get { parametersOf(*parameters) }

    @Test
    fun checkTheDevicesESimCompatibility() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        setEuicc(activity, true)
        assertTrue(koinGet<ESimService>(activity).isDeviceESimCompatible())
        setEuicc(activity, false)
        assertFalse(koinGet<ESimService>(activity).isDeviceESimCompatible())
    }

    @Test
    fun confirmTheEmail() {
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val username = host.server.customers.values.single { customer -> customer.lines.any { it.msisdn.endsWith(msisdn.drop(1)) } }.username

        host.server.contactEmails[username] = "eva@mail.example"
        // As the app's start loads the customer's details.
        runBlocking { app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first() }
        val known = koinGet<EmailViewModel>()
        known.getCustomerEmail()
        awaitMain { known.state is GenericState.Success }
        assertEquals("eva@mail.example", (known.state as GenericState.Success).value)

        val input = koinGet<EmailInputViewModel>()
        input.email.onInputChanged("eva.peeters@mail.example")
        input.submit()
        awaitMain { input.updateEmailState is GenericState.Success }
        assertEquals("eva.peeters@mail.example", host.server.contactEmails[username])
    }

    @Test
    fun verifyBySmsCode() {
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val viewModel = koinGet<SmsVerificationViewModel>(msisdn)
        // The code is sent as the screen opens; the customer reads it in the SMS.
        awaitMain { host.server.smsAccessCodes[msisdn] != null }
        viewModel.verificationCodeInputField.onInputChanged(host.server.smsAccessCodes.getValue(msisdn).code)
        awaitMain { viewModel.verificationCodeInputField.isValid() }
        viewModel.validateSmsVerificationCode()
        awaitMain { viewModel.verificationState == SmsVerificationViewModel.SmsVerificationState.Success }
    }

    @Test
    fun orderTheSwap() {
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        host.remoteConfig.values[RemoteConfigKeys.ESimProductIds] =
            """{"swap":{"postpaidResidential":"ESIM_SWAP_RES","postpaidBusiness":"ESIM_SWAP_BUS","prepaid":"ESIM_SWAP_PRE"},""" +
                """"acquisition":{"postpaidResidential":"ESIM_RES","postpaidBusiness":"ESIM_BUS","prepaid":"ESIM_PRE"}}"""
        // The sales system's eSIM swap product.
        host.state.specs["ESIM_SWAP_RES"] = Spec("ESIM_SWAP_RES", "eSIM swap", "SIM")
        // Once the order is in, the operator moves the line to an eSIM profile of its own.
        val card = host.server.simCards.getOrPut(msisdn) { SimCardState(msisdn) }
        card.eSimActivationCode = "LPA:1\$smdp.example\$SWAP-$msisdn"

        val viewModel = koinGet<OrderViewModel>()
        viewModel.createAndSubmitSimSwapOrder(msisdn)
        awaitMain { viewModel.orderCreationState !is OrderViewModel.OrderState.Loading }

        assertEquals(
            OrderViewModel.OrderState.Success(ESimSwapActivationData(msisdn, card.pin, card.puk, card.eSimActivationCode!!)),
            viewModel.orderCreationState,
        )
        assertTrue(host.state.orders.values.any { it.subscription.msisdn == msisdn && it.submitted })
    }

    @Test
    fun downloadAndActivateTheESimProfile() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        setEuicc(activity, true)
        val viewModel = koinGet<ESimActivationViewModel>(activity)

        viewModel.activateESim("LPA:1\$smdp.example\$CODE-7")
        awaitMain { viewModel.activationState == ESimActivationViewModel.State.Success }
        assertEquals("1\$smdp.example\$CODE-7", EuiccStandIn.downloaded.last())

        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR
        viewModel.activateESim("LPA:1\$smdp.example\$CODE-8")
        awaitMain { viewModel.activationState is ESimActivationViewModel.State.Error }
        assertEquals(ESimActivationViewModel.State.Error(ESimActivationError.Generic), viewModel.activationState)
    }

}
