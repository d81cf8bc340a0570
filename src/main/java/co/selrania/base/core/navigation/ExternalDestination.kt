/*
 * A sealed set of destinations outside the app, each building its own Intent. Data classes carry a
 * URI or URL from the caller. Objects read a fixed URL or phone number from string resources, so
 * the value follows the context's resources. Intents are only built here.
 */
package co.selrania.base.core.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import co.selrania.base.core.R

/**
 * A place outside the app; [getIntent] builds the intent that ExternalNavigationUtil starts.
 */
sealed class ExternalDestination {

    /**
     * The context is used only for string lookups and the package name.
     */
    abstract fun getIntent(context: Context): Intent

    /** A web address given by the caller. */
    data class WebPage(val uri: Uri) : ExternalDestination() {
        override fun getIntent(context: Context) = Intent(Intent.ACTION_VIEW, uri)
    }

    /** The bank's page for setting up a direct debit. */
    data class DirectDebitDoccle(val url: String) : ExternalDestination() {
        /**
         * The url string is parsed as given.
         */
        override fun getIntent(context: Context) = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    /** A PDF the app has stored; the viewer gets read access to it. */
    data class Pdf(val uri: Uri) : ExternalDestination() {
        override fun getIntent(context: Context) = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** An mp3 the app has stored, to play ([ExternalActionType.VIEW]) or to share ([ExternalActionType.SEND]). */
    data class AudioMP3(val uri: Uri, val actionType: ExternalActionType = ExternalActionType.VIEW) : ExternalDestination() {
        /**
         * SEND shares the file: the type is set on its own and the URI goes in EXTRA_STREAM, where
         * share targets read it. VIEW sets data and type in one call, because setting them
         * separately would clear the other.
         */
        override fun getIntent(context: Context): Intent = Intent(actionType.intentAction).apply {
            if (actionType == ExternalActionType.SEND) {
                type = "audio/mpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
            } else {
                setDataAndType(uri, "audio/mpeg")
            }
            // Both branches grant read access to the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    object TermsConditions : ExternalDestination() {
        override fun getIntent(context: Context) = view(context, R.string.external_destination_termsconditions)
    }

    object PricesAndDocuments : ExternalDestination() {
        override fun getIntent(context: Context) = view(context, R.string.external_destination_pricesanddocuments)
    }

    object MessengerBase : ExternalDestination() {
        override fun getIntent(context: Context) = view(context, R.string.external_destination_messenger)
    }

    /** Dials customer care. */
    object CallBase : ExternalDestination() {
        /**
         * ACTION_DIAL only fills in the dialer and needs no call permission; the string resource
         * must hold a tel: URI.
         */
        override fun getIntent(context: Context) = Intent(Intent.ACTION_DIAL, Uri.parse(context.getString(R.string.external_destination_call_base)))
    }

    /** Dials the mobile-onboarding helpline. */
    object CallMobileOnboarding : ExternalDestination() {
        override fun getIntent(context: Context) = Intent(Intent.ACTION_DIAL, Uri.parse(context.getString(R.string.external_destination_call_mobileonboarding)))
    }

    /** An app's page in the Play Store. */
    data class PlayStore(val applicationId: String) : ExternalDestination() {
        override fun getIntent(context: Context) = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId"))
    }

    object SettingsWiFi : ExternalDestination() {
        override fun getIntent(context: Context) = Intent(Settings.ACTION_WIFI_SETTINGS)
    }

    /** The system settings of this app (permissions). */
    object AppSettings : ExternalDestination() {
        /**
         * fromParts gives package:<name>, which the details screen needs in order to pick this
         * app.
         */
        override fun getIntent(context: Context) =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }

    /**
     * Shared by the URL objects: turns a string resource id into a VIEW intent.
     */
    protected fun view(context: Context, url: Int) = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(url)))
}
