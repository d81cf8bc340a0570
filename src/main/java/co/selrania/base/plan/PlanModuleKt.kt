/*
 * Defines the Koin dependency module for the plan screens. A single PlanDataProvider is read from
 * the MyBaseApp instance's data providers, and each view model below receives that same provider
 * through get. PlanCoordinator is the one factory here: it is built anew on each request, and the
 * caller must pass a NavController as its parameter.
 */
@file:JvmName("PlanModuleKt")

package co.selrania.base.plan

import android.app.Application
import androidx.navigation.NavController
import co.selrania.base.MyBaseApp
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.domain.dataproviders.PlanDataProvider
import co.selrania.base.plan.detail.PlanDetailViewModel
import co.selrania.base.plan.handset.HandsetContractViewModel
import co.selrania.base.plan.migration.PlanMigrationViewModel
import co.selrania.base.plan.migration.missinginfo.MissingInfoViewModel
import co.selrania.base.plan.options.OptionsViewModel
import co.selrania.base.plan.order.OrderViewModel
import co.selrania.base.plan.overview.PlanOverviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The single block runs lazily on first lookup. It needs a MyBaseApp binding in a loaded module,
 * or that first lookup fails.
 */
val planModule = module {

    // Plan data provider
    single<PlanDataProvider> { get<MyBaseApp>().dataProviders.plan }

    // Plan Overview
    viewModel {
        // Each viewModel entry is created per ViewModelStoreOwner, so screens get separate
        // instances that share one provider.
        PlanOverviewViewModel(
            dataProvider = get<PlanDataProvider>()
        )
    }

    // Plan Detail
    viewModel {
        PlanDetailViewModel(
            dataProvider = get<PlanDataProvider>()
        )
    }

    // Coordinator
    factory<PlanCoordinator> { (navController: NavController) -> PlanCoordinator(navController = navController) }

   // Options
    viewModel {
        OptionsViewModel(
            dataProvider = get<PlanDataProvider>()
        )
    }

    // Migration flow
    viewModel {
        PlanMigrationViewModel(
            dataProvider = get<PlanDataProvider>()
        )
    }

    // Order
    viewModel {
        // The Application, CorePrefsManager and UserPermissionChecker come from other loaded
        // modules, or creating this view model fails.
        OrderViewModel(
            context = get<Application>(),
            dataProvider = get<PlanDataProvider>(),
            corePrefsManager = get<CorePrefsManager>(),
            userPermissionChecker = get<UserPermissionChecker>()
        )
    }

    // Missing contract info
    viewModel {
        MissingInfoViewModel(
            planDataProvider = get<PlanDataProvider>()
        )
    }

    // Handset contract
    viewModel {
        HandsetContractViewModel(
            dataProvider = get<PlanDataProvider>()
        )
    }
}
