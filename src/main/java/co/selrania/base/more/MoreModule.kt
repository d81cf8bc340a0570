/*
 * Registers the "more" section's dependencies with Koin: a navigation coordinator, a sign-out use
 * case, the screens' view models and the data providers they read. Providers are taken from
 * MyBaseApp's dataProviders as singletons, so the untyped get() calls in view model definitions
 * can resolve them by type.
 */
package co.selrania.base.more

import androidx.navigation.NavController
import co.selrania.base.MyBaseApp
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.files.LocalFilesRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.domain.dataproviders.UsageAlertDataProvider
import co.selrania.base.domain.dataproviders.UsageLimitsDataProvider
import co.selrania.base.domain.usecases.authentication.SignOutUseCase
import co.selrania.base.login.usecase.SignOutAppUseCase
import co.selrania.base.more.barring.BarringViewModel
import co.selrania.base.more.barring.limits.OutOfBundleLimitViewModel
import co.selrania.base.more.barring.limits.PremiumServiceLimitViewModel
import co.selrania.base.more.darktheme.DarkThemeSettingViewModel
import co.selrania.base.more.fiveg.FiveGOverviewViewModel
import co.selrania.base.more.mobilelines.MobileLineOverviewViewModel
import co.selrania.base.more.overview.MoreViewModel
import co.selrania.base.more.paybymobile.PayByMobileViewModel
import co.selrania.base.more.personalinfo.PersonalInfoViewModel
import co.selrania.base.more.privacy.PrivacySettingViewModel
import co.selrania.base.more.siminfo.SimInfoViewModel
import co.selrania.base.more.usagealerts.UsageAlertViewModel
import co.selrania.base.more.usagealerts.channels.UsageAlertChannelViewModel
import co.selrania.base.more.voicemail.messages.VoicemailMessagesViewModel
import co.selrania.base.more.voicemail.settings.VoicemailSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moreModule = module {
    // The NavController is not in the graph, so callers must pass it as an injection parameter.
    // Each request builds a fresh coordinator bound to that controller.
    factory { (navController: NavController) ->
        MoreCoordinator(navController)
    }
    factory {
        // Because this is a factory, every injection gets a new use case. None of its three
        // collaborators is defined in this module, so other loaded modules must supply them.
        SignOutAppUseCase(
            get<SignOutUseCase>(),
            get<MyBaseAnalyticsEnvironment>(),
            get<AlertManager>()
        )
    }
    viewModel {
        // Each untyped get() resolves from the constructor's parameter type. If no definition
        // matches one of them, Koin fails when the view model is created, not when the module
        // loads.
        MoreViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        PersonalInfoViewModel(
            get<UserRepository>(),
            get<CorePrefsManager>()
        )
    }
    viewModel { SimInfoViewModel(get<UserRepository>()) }
    // Read from the application's dataProviders on first request, then kept, so later lookups
    // return that same instance.
    single {
        get<MyBaseApp>().dataProviders.voicemail
    }
    viewModel {
        VoicemailMessagesViewModel(
            get(),
            get<ContactsManager>(),
            get<LocalFilesRepository>()
        )
    }
    viewModel {
        VoicemailSettingsViewModel(get())
    }
    viewModel { PrivacySettingViewModel(get<UserRepository>()) }
    single { get<MyBaseApp>().dataProviders.usageAlert }
    viewModel { UsageAlertViewModel(get<UsageAlertDataProvider>()) }
    viewModel { UsageAlertChannelViewModel(get()) }
    single { get<MyBaseApp>().dataProviders.barring }
    viewModel { BarringViewModel(get(), get(), get()) }
    single { get<MyBaseApp>().dataProviders.mobileLines }
    viewModel {
        MobileLineOverviewViewModel(get())
    }
    viewModel {
        DarkThemeSettingViewModel(
            get()
        )
    }
    single { get<MyBaseApp>().dataProviders.fiveG }
    viewModel {
        FiveGOverviewViewModel(
            get(),
            get()
        )
    }
    // This provider is built here from the application object rather than taken from
    // dataProviders, but as a single it is still shared by all consumers.
    single { UsageLimitsDataProvider(get<MyBaseApp>()) }
    viewModel { OutOfBundleLimitViewModel(get()) }
    viewModel { PremiumServiceLimitViewModel(get()) }
    single { get<MyBaseApp>().dataProviders.payByMobile }
    viewModel {
        PayByMobileViewModel(
            get()
        )
    }
}
