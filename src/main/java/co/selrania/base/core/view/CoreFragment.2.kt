package co.selrania.base.core.view

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

/**
 * Clears the stored deep-link intent, so later reads of navControllerDeepLinkUri return null.
 */
fun Fragment.clearNavControllerDeepLink() {
    arguments?.putParcelable(NavController.KEY_DEEP_LINK_INTENT, null)
}

val Fragment.navControllerDeepLinkUri: Uri?
    get() = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data

/**
 * Follows the view lifecycle, so coroutines are cancelled when the view is destroyed; reading
 * before onCreateView throws.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
