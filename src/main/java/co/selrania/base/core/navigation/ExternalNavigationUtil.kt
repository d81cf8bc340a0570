/*
 * Opens destinations outside the current screen: resolved intents, web pages in a Custom Tab or a
 * plain browser view, and the app's store listing. Each public entry point ends in one of two
 * paths. One is a Custom Tab launch. The other is startActivitySafely, which turns a missing
 * handler into a logged false result instead of an exception.
 */
package co.selrania.base.core.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger

object ExternalNavigationUtil {

    private const val TAG = "ExternalNavigationUtil"

    /**
     * The destination builds its own intent from the context; the result is whether an activity
     * started for it.
     */
    fun openExternalDestination(context: Context, destination: ExternalDestination): Boolean {
        return startActivitySafely(context, destination.getIntent(context))
    }

    fun openCustomTab(context: Context, uriString: String): Boolean {
        // Any Exception thrown while parsing or launching is sent to ExceptionLogger and reported
        // as false.
        return try {
            val uri = Uri.parse(uriString)
            openCustomTab(context, uri)
        } catch (exception: java.lang.Exception) {
            ExceptionLogger.logException(exception)
            false
        }
    }

    fun openCustomTab(context: Context, link: ExternalLink): Boolean {
        // link.url is a string resource id, so the address comes from resources; a blank resource
        // returns false without launching anything.
        val linkString = context.getString(link.url)
        return if (linkString.isBlank()) {
            false
        } else {
            val uri = Uri.parse(linkString)
            openCustomTab(context, uri)
        }
    }

    fun openCustomTab(context: Context, uri: Uri): Boolean {

        // A Custom Tab is used only when some installed app provides the Custom Tabs service;
        // otherwise the uri is handed to a plain ACTION_VIEW intent.
        if (isCustomTabsSupported(context)) {
            CustomTabsIntent.Builder().run {
                val darkParams = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.ocean))
                    .build()
                // The ocean color is set as the default scheme, so the toolbar uses it unless a
                // specific scheme overrides it.
                setDefaultColorSchemeParams(darkParams)
                build()
            }.launchUrl(context, uri)
        } else {
            startActivitySafely(context, Intent(Intent.ACTION_VIEW, uri))
        }
        return true
    }

    fun openPlayStoreProfilePage(context: Context) {
        // It first targets the store app package with a market uri; if that throws, it retries
        // with the https listing for the same app id, with no package set.
        try {
            Intent(
                Intent.ACTION_VIEW,
                "market://details?id=com.example.selfcare".toUri()
            ).apply {
                setPackage("com.android.vending")
            }.run(context::startActivity)
        } catch (anf: Throwable) {
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=com.example.selfcare".toUri()
            ).run(context::startActivity)
        }
    }

    private fun isCustomTabsSupported(context: Context): Boolean {
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        // A non-empty result means at least one installed app answers the Custom Tabs service
        // action.
        val resolveInfos = context.packageManager.queryIntentServices(serviceIntent, 0)
        return !resolveInfos.isEmpty()
    }

    fun open(context: Context, uri: Uri): Boolean {
        return startActivitySafely(context, Intent(Intent.ACTION_VIEW, uri))
    }

    fun open(context: Context, url: String): Boolean {
        return open(context, url.toUri())
    }

    /**
     * Intents are tried in order, and the first one that starts returns true. Only
     * ActivityNotFoundException is caught, so other exceptions reach the caller. With no intents,
     * or when all fail, the list is logged and false is returned.
     */
    private fun startActivitySafely(context: Context, vararg intents: Intent): Boolean {
        intents.forEach {
            try {
                context.startActivity(it)
                ServiceProvider.get(LoggingService::class.java).log(TAG, "startActivitySafely $it")
                return true
            } catch (ex: ActivityNotFoundException) {
                ServiceProvider.get(LoggingService::class.java)
                    .log(TAG, "startActivitySafely - Intent couldn't be opened - $ex")
            }
        }
        ServiceProvider.get(LoggingService::class.java).log(TAG, "startActivitySafely - Intent couldn't be opened: ${intents.joinToString { it.toUri(0) }}")
        return false
    }
}
