/*
 * Defines the fixed set of in-app feature alerts as a sealed hierarchy of singleton objects. Each
 * object bundles an id, title, body and call-to-action text, the navigation destination the
 * call-to-action leads to, two display flags and an optional analytics hook. Remote alerts take
 * their id from a RemoteFeatureAlert value, so the view model can match them against the banner
 * the repository reports as active. The single local alert uses a fixed string id. Because the
 * class is sealed, a when expression over FeatureAlert must handle every object listed here.
 */
package co.selrania.base.onboarding

import androidx.annotation.IdRes
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.repositories.RemoteFeatureAlert
import co.selrania.base.model.Text

sealed class FeatureAlert(
    val id: String,
    val title: Text,
    val body: Text,
    val cta: Text,
    @IdRes val navGraphTarget: Int,
    val automaticallyMarkAsSeen: Boolean,
    val oncePerSession: Boolean,
    val trackAnalyticsEvents: ((MyBaseAnalytics) -> Unit)? = null
) {

    /**
     * Remote and Local are plain namespaces, not subclasses; every alert inside them extends
     * FeatureAlert directly.
     */
    object Remote {

        object BudgetCappingAnnouncement : FeatureAlert(
            id = RemoteFeatureAlert.BudgetCapping.value,
            title = Text.fromStringRes(R.string.featurealert_budget_capping_title),
            body = Text.fromStringRes(R.string.featurealert_budget_capping_body),
            cta = Text.fromStringRes(R.string.featurealert_budget_capping_cta),
            navGraphTarget = R.id.outOfBundleLimit,
            automaticallyMarkAsSeen = true,
            oncePerSession = true,
            trackAnalyticsEvents = { analytics -> analytics.trackUsageShowmehowBcClick(MyBaseAnalytics.UsageShowmehowBcClickDigitaldataEventEventinfoEventstatus.SUCCESS) }
        )

        object VoicemailMessagesAnnouncement : FeatureAlert(
            id = RemoteFeatureAlert.VoicemailSettings.value,
            title = Text.fromStringRes(R.string.featurealert_voicemail_messages_title),
            body = Text.fromStringRes(R.string.featurealert_voicemail_messages_body),
            cta = Text.fromStringRes(R.string.featurealert_voicemail_messages_cta),
            navGraphTarget = R.id.voicemailMessages,
            automaticallyMarkAsSeen = true,
            oncePerSession = true,
            trackAnalyticsEvents = { analytics -> analytics.trackUsagePageAction(MyBaseAnalytics.UsagePageActionDigitaldataEventEventinfoEventstatus.SUCCESS) }
        )

        object FirstTopUpPromoAnnouncement : FeatureAlert(
            id = RemoteFeatureAlert.FirstTopupPromo.value,
            title = Text.fromStringRes(R.string.featurealert_first_topup_promo_title),
            body = Text.fromStringRes(R.string.featurealert_first_topup_promo_body),
            cta = Text.fromStringRes(R.string.featurealert_first_topup_promo_cta),
            navGraphTarget = R.id.topUpOverview,
            automaticallyMarkAsSeen = true,
            oncePerSession = true,
        )

        object DarkTheme : FeatureAlert(
            id = RemoteFeatureAlert.DarkTheme.value,
            title = Text.fromStringRes(R.string.featurealert_darktheme_title),
            body = Text.fromStringRes(R.string.featurealert_darktheme_body),
            cta = Text.fromStringRes(R.string.featurealert_darktheme_cta),
            navGraphTarget = R.id.darkThemeSetting,
            automaticallyMarkAsSeen = true,
            oncePerSession = true,
        )

    }

    object Local {

        /**
         * Unlike the remote alerts, both flags are false and the id is a literal rather than a
         * RemoteFeatureAlert value. Its seen state is kept as a timestamp by the view model, not
         * through this id.
         */
        object VoicemailMessages : FeatureAlert(
            id = "voicemail-messages-announcement",
            title = Text.fromStringRes(R.string.featurealert_voicemail_messages_received_title),
            body = Text.fromStringRes(R.string.featurealert_voicemail_messages_received_body),
            cta = Text.fromStringRes(R.string.featurealert_voicemail_messages_received_cta),
            navGraphTarget = R.id.voicemailMessages,
            automaticallyMarkAsSeen = false,
            oncePerSession = false
        )
    }
}
