package co.selrania.base.core.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

/**
 * Return the file provider authority for the current application.
 */
val Context.myBaseFileProviderAuthority get() = "${applicationContext.packageName}.fileprovider"

/**
 * Check if the required permission is granted.
 */
fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Find the closest Activity.
 */
tailrec fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

/**
 * Find the closest Activity and raise an exception
 * if its not properly attached to the Context.
 */
fun Context.requireActivity() = findActivity()
    ?: throw IllegalStateException("No activity found")
