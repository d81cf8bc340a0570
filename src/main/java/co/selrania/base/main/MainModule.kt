/*
 * Koin module wiring the main screen's dependencies. Use cases and repositories are read from the
 * MyBaseApp instance in the graph, view-models are built by passing resolved arguments to their
 * constructors, and notification services are singletons tied to the Android context. With
 * createdAtStart = false, nothing here is built eagerly.
 */
package co.selrania.base.main

import co.selrania.base.MyBaseApp
import co.selrania.base.data.repositories.ActiveBannerRepository
import co.selrania.base.datajump.DataJumpViewModel
import co.selrania.base.freedataday.FddManager
import co.selrania.base.freedataday.countdown.FddCountdownViewModel
import co.selrania.base.freedataday.live.FddLiveViewModel
import co.selrania.base.more.personalinfo.PersonalInfoViewModel
import co.selrania.base.notifications.NotificationConsentsViewModel
import co.selrania.base.notifications.NotificationPermissionService
import co.selrania.base.notifications.NotificationPrefsManager
import co.selrania.base.notifications.NotificationService
import co.selrania.base.onboarding.OnboardingViewModel
import co.selrania.base.overlay.OverlayViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModule = module(createdAtStart = false) {
    /*
    * USE CASES AND REPOSITORIES
    * */

    factory {
        // Because this is a factory, the property is read again on every resolution, and the bound
        // type is inferred from it.
        get<MyBaseApp>().useCases.sales.hasRecentlyMigratedToPostpaidPlanUseCase
    }
    factory<ActiveBannerRepository> {
        get<MyBaseApp>().repositories.activeBanner
    }

    /*
    * VIEW-MODELS
    * */

    viewModel { BottomNavViewModel(get(), get()) }
    // As a factory rather than viewModel, each injection creates a new instance.
    factory { OnboardingViewModel(get(), get(), get(), get(), get(), get(), get()) }


    /**
     * Notifications
     */
    single { NotificationPrefsManager(androidContext()) }
    single { NotificationService(androidContext()) }
    // This singleton takes two more dependencies resolved from the graph.
    single { NotificationPermissionService(androidContext(), get(), get()) }
    factory { FddLiveViewModel(get(), get()) }
    factory { FddCountdownViewModel(get()) }
    viewModel { NotificationConsentsViewModel(get(), get(), get(), get()) }

    /**
     * OVERLAY
     */
    viewModel {
        // PersonalInfoViewModel, FddManager and DataJumpViewModel are not declared in this module,
        // so resolution fails unless another loaded module provides them.
        OverlayViewModel(
            notificationConsentOverlayManager = get<NotificationConsentsViewModel>(),
            emailCollectionOverlayManager = get<PersonalInfoViewModel>(),
            fddOverlayManager = get<FddManager>(),
            dataJumpOverlayManager = get<DataJumpViewModel>()
        )
    }
}
