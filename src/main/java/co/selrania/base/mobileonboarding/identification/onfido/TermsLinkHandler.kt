/*
 * Routes tapped terms links. URIs with the base-app scheme go to the NavController, and all others
 * open through ExternalNavigationUtil.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import android.content.Context
import android.net.Uri
import androidx.navigation.NavController
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.navigation.ExternalNavigationUtil

internal class TermsLinkHandler(
    private val navController: NavController,
    private val context: Context
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        try {
            // In-app deeplinks are handled by the nav graph, everything else opens in a custom tab
            if (uri.scheme == "base-app") {
                navController.navigate(uri)
            } else {
                // A URI without a scheme also ends up here, because a null scheme never equals
                // base-app.
                ExternalNavigationUtil.openCustomTab(context, uri)
            }
        } catch (exception: IllegalArgumentException) {
            // An IllegalArgumentException, such as navigate(Uri) throws when no graph destination
            // matches, is logged and the tap does nothing else.
            ExceptionLogger.logException(exception)
        }
    }
}
