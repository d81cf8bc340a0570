/*
 * Hosts the SIM swap flow as Compose content inside a fragment. It reads the SIM type, msisdn and
 * optional JSON activation data from its navigation arguments and asks ESimService whether the
 * device supports eSIM. From these it picks a start route and passes everything to
 * SimSwapNavigation with a new NavHostController. The properties are lazy, so arguments are only
 * read on first access, once the fragment has them.
 */
package co.selrania.base.esim.swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.fragment.navArgs
import androidx.navigation.compose.rememberNavController
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.view.MainFragment
import co.selrania.base.esim.ESimService
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlinx.serialization.decodeFromString
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SimSwapFragment : MainFragment() {

    private val args: SimSwapFragmentArgs by navArgs()

    internal val simType by lazy { args.simType }

    internal val msisdn by lazy { args.msisdn }

    /**
     * Turns the JSON string argument back into the data model; malformed JSON makes
     * decodeFromString throw on first access.
     */
    internal val activationData: ESimSwapActivationData? by lazy {
        args.activationData?.let { myBaseJson.decodeFromString<ESimSwapActivationData>(it) }
    }

    /**
     * The activity is passed to Koin as a parameter, and requireActivity runs on first access, so
     * this must be used while the fragment is attached.
     */
    internal val eSimService: ESimService by inject { parametersOf(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // Releases the composition when the fragment's view lifecycle is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            MyBaseTheme(true) {
                val navController: NavHostController = rememberNavController()

                // Start screen depends on incoming activation data, chosen SIM type and eSIM support
                val isESimCompatible = eSimService.isDeviceESimCompatible()
                // Activation data takes precedence over simType. With data and eSIM support, the
                // flow starts at SmsVerification carrying the encoded data. With ESIM chosen but
                // no support, it shows the incompatible error. Any other type falls through to
                // SimTypeSelection.
                val startDestination = when {
                    activationData != null && isESimCompatible -> SimSwapDestination.SmsVerification.createRoute(msisdn, activationData)
                    activationData != null && !isESimCompatible -> SimSwapDestination.ESimIncompatibleError.route
                    simType == SimType.ESIM && isESimCompatible -> SimSwapDestination.ESimCompatibleConfirmation.createRoute(msisdn)
                    simType == SimType.ESIM && !isESimCompatible -> SimSwapDestination.ESimIncompatibleError.route
                    else -> SimSwapDestination.SimTypeSelection.createRoute(msisdn)
                }

                // The activation data is passed in addition to the start route.
                SimSwapNavigation(
                    msisdn = msisdn,
                    activationData = activationData,
                    startDestinationRoute = startDestination,
                    navController = navController
                )
            }
        }
    }
}
