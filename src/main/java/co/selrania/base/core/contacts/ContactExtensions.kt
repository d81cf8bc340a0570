/*
 * Checks for the contacts read permission and requests it through a fragment-registered launcher,
 * showing a rationale dialog first when the system advises one. The launcher from
 * getRequestContactsPermissionLauncher is what requestContactsPermission later starts, so it must
 * be registered while the fragment is being set up.
 */
package co.selrania.base.core.contacts

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import co.selrania.base.core.util.DialogUtil
import co.selrania.base.core.util.hasPermission

fun ActivityResultLauncher<String>.requestContactsPermission(
    fragment: Fragment,
) {
    // When the permission is already held, nothing runs, so onGranted is not called in that case.
    if (!fragment.requireContext().hasPermission(Manifest.permission.READ_CONTACTS)) {
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            DialogUtil.Permissions.showContactsPermissionRationaleDialog(
                fragment.requireContext(),
                this
            )
        } else {
            this.launch(Manifest.permission.READ_CONTACTS)
        }
    }
}

fun Fragment.getRequestContactsPermissionLauncher(
    onGranted: () -> Unit,
    onDeclined: (() -> Unit)? = null
): ActivityResultLauncher<String> {
    return registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            onGranted()
        } else {
            // A refusal is ignored when no onDeclined callback was given.
            onDeclined?.invoke()
        }
    }
}
