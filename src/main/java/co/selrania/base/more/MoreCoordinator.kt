/*
 * Turns user actions in the More area into navigation steps. Most methods push a destination on
 * the NavController passed to the constructor, some with a typed argument bundle. A few leave the
 * graph instead, by opening a custom tab or starting MOActivity. The only state is that
 * NavController and a use case resolved through Koin, which only the usage-alerts path uses. The
 * completion callbacks for usage alerts, barring and line switching pop the back stack instead of
 * navigating forward, so where they land depends on what is already on the stack.
 */
package co.selrania.base.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import co.selrania.base.R
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.navigation.popToUsageOverview
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.barring.BarringSettingGroupType
import co.selrania.base.data.models.customer.SimCard
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.data.models.usagealert.UsageAlertCategoryType
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.domain.usecases.environment.GetDynamicUrlForEnvironmentUseCase
import co.selrania.base.esim.activation.model.ESimSwapActivationData
import co.selrania.base.esim.swap.SimSwapFragmentArgs
import co.selrania.base.esim.swap.SimType
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.more.barring.BarringGroupFragmentArgs
import co.selrania.base.more.personalinfo.UpdateEmailFragmentArgs
import co.selrania.base.more.personalinfo.model.UpdateEmailScreenSource
import co.selrania.base.more.usagealerts.UsageAlertCategoryFragmentArgs
import co.selrania.base.more.usagealerts.channels.AddUsageAlertChannelFragmentArgs
import co.selrania.base.payment.model.PaymentType
import co.selrania.base.payment.someoneelse.PhoneNumberSelectionFragmentArgs
import co.selrania.base.support.message.SupportMessageFragmentArgs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoreCoordinator(
    private val navController: NavController,
) : ICoordinator, KoinComponent {

    /**
     * Koin's by inject() is lazy, so the use case is resolved on first access, which happens only
     * on the feature-flag branch of onClickUsageAlerts.
     */
    private val getDynamicUrlForEnvironmentUseCase: GetDynamicUrlForEnvironmentUseCase by inject()

    fun onLogOutSuccessful(activity: Activity) {
        MOActivity.startActivity(activity) {
            // With SINGLE_TOP, an existing MOActivity instance at the top of the task is reused
            // instead of stacking a second one.
            it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Finishing after the start removes this activity from the task, so Back does not return
        // to it after logout.
        activity.finish()
    }

    fun onClickLegalInformation(context: Context): Boolean {
        // Returns the Boolean from openCustomTab unchanged; callers decide what true or false
        // means.
        return ExternalNavigationUtil.openCustomTab(context, ExternalLink.LEGAL_INFO)
    }

    fun onClickPersonalInformation() {
        navController.navigate(
            R.id.personalInformation
        )
    }

    fun onClickSimInformation() {
        navController.navigate(R.id.simInformation)
    }

    fun onClickSwapToESim(msisdn: String) {
        // Sets simType to ESIM explicitly; onClickReplaceSimCard opens the same destination with
        // simType left at its default.
        navController.navigate(
            R.id.simSwap,
            SimSwapFragmentArgs(
                msisdn = msisdn,
                simType = SimType.ESIM,
            ).toBundle()
        )
    }

    fun onClickReplaceSimCard(msisdn: String) {
        navController.navigate(
            R.id.simSwap,
            SimSwapFragmentArgs(msisdn = msisdn).toBundle()
        )
    }

    fun onClickContinueESimActivation(sim: SimCard.ESim) {
        // This can be null, in which case the activationData argument is passed as null rather
        // than as an encoded value.
        val activationData = ESimSwapActivationData.from(sim)
        navController.navigate(
            R.id.simSwap,
            SimSwapFragmentArgs(
                msisdn = sim.msisdn,
                activationData = activationData?.let {
                    // The activation data reaches the swap screen as a JSON string produced with
                    // the shared myBaseJson instance, so the receiver must decode it with the same
                    // serializer.
                    myBaseJson.encodeToString(ESimSwapActivationData.serializer(), it)
                },
            ).toBundle()
        )
    }

    fun onClickVoicemailMessages() {
        navController.navigate(R.id.voicemailMessages)
    }

    fun onClickVoicemailSettings() {
        navController.navigate(R.id.voicemailSettings)
    }

    fun onClickPrivacySettings() {
        navController.navigate(R.id.privacySettings)
    }

    fun onClickExtraSim() {
        // Starts MOActivity from the NavController's context rather than navigating inside this
        // graph.
        MOActivity.startActivityForOrderOrActivateSelection(
            context = navController.context,
        )
    }

    /**
     * Callers that pass no source get OTHER.
     */
    fun onClickUpdateEmail(updateEmailScreenSource: UpdateEmailScreenSource = UpdateEmailScreenSource.OTHER) {
        navController.navigate(
            R.id.updateEmail,
            UpdateEmailFragmentArgs(
                updateEmailScreenSource = updateEmailScreenSource,
            ).toBundle()
        )
    }

    fun onClickContactUsAddressChange() {
        // Opens the support form with the category and reason already chosen.
        navController.navigate(
            R.id.newSupportMessage,
            SupportMessageFragmentArgs(
                category = ReasonCategory.PersonalData,
                reason = MessageReason.ChangeOfAddress,
            ).toBundle()
        )
    }

    fun onClickPayInvoiceSomeoneElse() {
        // Shares its destination with onClickTopUpSomeoneElse; only the paymentType argument
        // differs.
        navController.navigate(
            R.id.paymentPhoneNumberSelection,
            PhoneNumberSelectionFragmentArgs(
                paymentType = PaymentType.Invoice.SomeoneElse,
            ).toBundle()
        )
    }

    fun onClickTopUpSomeoneElse() {
        navController.navigate(
            R.id.paymentPhoneNumberSelection,
            PhoneNumberSelectionFragmentArgs(
                paymentType = PaymentType.TopUp.SomeoneElse,
            ).toBundle()
        )
    }

    fun onClickUsageAlerts() {
        // The flag is read on every click, so a runtime change takes effect on the next tap
        // without rebuilding the coordinator.
        if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)) {
            //PID dynamic URLs
            val dynamicUrl = getDynamicUrlForEnvironmentUseCase.execute(
                RemoteConfigKeys.DynamicUrls.CuZoUsageNotifications
            )
            // The Boolean from openCustomTab is ignored here, unlike in onClickLegalInformation.
            ExternalNavigationUtil.openCustomTab(navController.context, dynamicUrl)
        } else {
            navController.navigate(R.id.usageAlertOverview)
        }
    }

    fun onClickUsageAlertCategory(categoryType: UsageAlertCategoryType) {
        navController.navigate(
            R.id.usageAlertCategory,
            UsageAlertCategoryFragmentArgs(categoryType).toBundle()
        )
    }

    fun onUsageAlertUpdateSuccess() {
        // With inclusive set to false, usageAlertOverview stays on top and the screens above it
        // are removed. If it is not on the stack, popBackStack returns false and leaves the stack
        // unchanged.
        navController.popBackStack(R.id.usageAlertOverview, false)
    }

    fun onClickUsageAlertChannels() = navController.navigate(R.id.usageAlertChannels)

    /**
     * The channel type selects which kind of channel the add screen creates.
     */
    fun onClickAddUsageAlertChannel(channelType: UsageAlertChannelType) {
        navController.navigate(
            R.id.usageAlertChannelAdd,
            AddUsageAlertChannelFragmentArgs(channelType).toBundle()
        )
    }

    fun onClickBarring() {
        navController.navigate(R.id.barringOverview)
    }

    fun onBarringSettingGroupClick(groupType: BarringSettingGroupType) {
        navController.navigate(
            R.id.barringGroup,
            BarringGroupFragmentArgs(groupType).toBundle()
        )
    }

    fun onBarringUpdated() {
        // This returns false when moreOverview is not on the back stack, for example when barring
        // was opened from elsewhere. Only in that case does the usage-overview fallback run.
        if (!navController.popBackStack(R.id.moreOverview, false)) {
            // Fall back to the usage overview
            navController.popToUsageOverview()
        }
    }

    fun onClickOutOfBundleLimit() {
        navController.navigate(R.id.outOfBundleLimit)
    }

    fun onClickPremiumServiceLimit() {
        navController.navigate(R.id.premiumServiceLimit)
    }

    fun onClickPayByMobile() {
        navController.navigate(R.id.payByMobile)
    }

    fun onClickUpdatePremiumServiceLimit() {
        navController.navigate(R.id.updatePremiumServiceLimit)
    }

    fun onClickMobileLineSwitch() {
        navController.navigate(R.id.mobileLineOverview)
    }

    fun onSuccessfulMobileLineSwitch() {
        // Unlike onBarringUpdated, this always goes to the usage overview and has no attempt to
        // return to moreOverview first.
        navController.popToUsageOverview()
    }

    fun onClickAppearance() {
        navController.navigate(R.id.darkThemeSetting)
    }

    fun onClickFiveGOverview() {
        navController.navigate(R.id.fiveGOverview)
    }
}
