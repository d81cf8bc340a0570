/*
 * Turns repository barring data into a BarringSettingsOverview for the UI and applies the user's
 * toggles. The all-services setting is held apart in the top-level settings, and all others are
 * grouped and sorted. getBarringSettings and updateBarringSettings read or write the repository
 * and rebuild the overview through parseBarringVo. setBarringSetting edits an overview in memory
 * and compares it with the stored settings to set hasPendingChanges. Each public flow first checks
 * a permission in onStart and then wraps the result with toMyBaseResultFlow on clientScope.
 */
package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.barring.BarringSetting
import co.selrania.base.data.models.product.BarringSettingVo
import co.selrania.base.MyBaseApp
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.models.barring.BarringSettingGroup
import co.selrania.base.data.models.barring.BarringSettingGroupType
import co.selrania.base.data.models.barring.BarringSettingsOverview
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.product.BarringVo
import co.selrania.base.data.repositories.BarringRepository
import co.selrania.base.data.repositories.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * True when the VO's name equals the all-services key, ignoring case. parseBarringVo uses it to
 * keep that setting out of the groups, because it is shown on its own.
 */
internal val BarringSettingVo.isRootSetting: Boolean
    get() = isBarAllServices(this)

private const val KEY_BARALLSERVICES = "Bar all incoming and outgoing calls, texting and mobile data"

private const val KEY_BARPAYBYMOBILE = "Bar PayByMobile"

private fun isBarAllServices(vo: BarringSettingVo): Boolean {
    return vo.name.equals(KEY_BARALLSERVICES, true)
}

private fun isBarPayByMobile(vo: BarringSettingVo): Boolean {
    return vo.name.equals(KEY_BARPAYBYMOBILE, true)
}

/**
 * This overload for domain settings matches on the key enum, not on the display name used for VOs.
 */
private fun isBarAllServices(setting: BarringSetting): Boolean {
    return setting.key == BarringSetting.Key.AllServices
}

class BarringDataProvider(
  private val app: MyBaseApp,
  private val clientScope: CoroutineScope = app.target.clientScope,
  private val barringRepository: BarringRepository = app.repositories.barring,
  private val payByMobileDataProvider: PayByMobileDataProvider = app.dataProviders.payByMobile,
  private val userRepo: UserRepository = app.repositories.user,
) {
  /**
   * onStart runs before the body, so a missing BARRING_VIEW permission, or no active user (the
   * !!), fails before any network call. Each emission of the repository flow becomes one overview.
   */
  fun getBarringSettings(
    policy: FetchPolicy = FetchPolicy.default,
  ): MyBaseFlow<BarringSettingsOverview> = flow {
    val activeMsisdn = app.getActiveMsisdnOrThrow()
    // firstOrNull plus "== true" turns an empty count flow into false. For example, 0 transactions
    // and 2 upcoming payments gives true.
    val hasTransactionsOrSubscriptions =
      payByMobileDataProvider.getSubscriptionsAndTransactionsCountInformation(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().firstOrNull()
        ?.let {
          it.amountOfTransactions > 0 || it.amountOfUpcomingPayments > 0
        } == true
    emitAll(
      barringRepository.getBarringSettings(
        policy,
        activeMsisdn,
      ).map { parseBarringVo(it, hasTransactionsOrSubscriptions) },
    )
  }.onStart {
    userRepo.activeUser!!.hasPermissionOrThrow(Permission.BARRING_VIEW)
  }.toMyBaseResultFlow(clientScope)

  fun updateBarringSettings(
    overview: BarringSettingsOverview,
  ): MyBaseFlow<BarringSettingsOverview> = flow {
    val activeMsisdn = app.getActiveMsisdnOrThrow()
    // The current state is read with the default policy, and only its first emission is used as
    // the base for the write.
    val currentSettings = barringRepository.getBarringSettings(msisdn = activeMsisdn).first()
    val currentBarringSettings = currentSettings.barringSettings.orEmpty()
    // Unlike getBarringSettings, this uses first(), so an empty count flow throws instead of
    // giving false.
    val hasActivePayments =
      payByMobileDataProvider.getSubscriptionsAndTransactionsCountInformation(FetchPolicy.CACHE_ELSE_NETWORK).unwrap().first()
        .let {
          it.amountOfTransactions > 0 || it.amountOfUpcomingPayments > 0
        }
    val allSettingsToUpdate = overview.settings + overview.settingGroups.flatMap { it.settings }
    // Top-level settings are searched before grouped ones, and the first id match wins. A stored
    // setting is marked hasChanged only when its barred state differs. For example, stored A
    // unbarred and overview A barred gives a copy with hasChanged=true and isbarred=true. Overview
    // entries with no stored counterpart are ignored.
    val updatedSettings = currentBarringSettings.map { currentSetting ->
      val newSetting = allSettingsToUpdate.find { it.id == currentSetting.id }
      if (newSetting != null && newSetting.isBarred != currentSetting.isbarred) {
        currentSetting.copy(
          hasChanged = true,
          isbarred = newSetting.isBarred,
        )
      } else {
        currentSetting
      }
    }

    val updatedBarringSettings = currentSettings.copy(barringSettings = updatedSettings)
    val resultBarringSettings =
      barringRepository.updateBarringSettings(
        activeMsisdn,
        updatedBarringSettings,
      )

    // The emitted overview is rebuilt from what the repository returned, using the payment flag
    // read before the write.
    emit(parseBarringVo(resultBarringSettings, hasActivePayments))
  }.onStart {
    userRepo.activeUser!!.hasPermissionOrThrow(Permission.BARRING_UPDATE)
  }.toMyBaseResultFlow(clientScope)

  private fun parseBarringVo(
    barringVo: BarringVo,
    hasTransactionsOrSubscriptions: Boolean,
  ): BarringSettingsOverview {
    // Throws if there is no active user, even though the calling flows already checked
    // permissions.
    val user = userRepo.activeUser!!
    val callerHasPermission = user.hasPermission(Permission.BARRING_UPDATE)
    // The all-services setting is built with areAllServicesBarred=false, and its own barred state
    // then becomes the lock flag passed to every other setting.
    val barAllServices =
      barringVo.barringSettings?.find(::isBarAllServices)?.let { barAllServicesVo ->
        BarringSetting.from(
          settingVo = barAllServicesVo,
          hasUpdateBarringPermission = callerHasPermission,
          areAllServicesBarred = false,
        )
      }
    val isGroupLocked = barAllServices?.isBarred ?: false
    val settings =
      barringVo.barringSettings.orEmpty().filter { !it.isRootSetting }
    // Settings are grouped by group type. Within a group they are ordered by barringOrder, where
    // null counts as 1000 and so sorts after every lower order. Settings that BarringSetting.from
    // returns as null are dropped. Groups follow the ordinal of their type.
    val groupedBarringSettings = settings.groupBy { BarringSettingGroupType.from(it.barringGroup) }
    val sortedSettingGroupsByType =
      groupedBarringSettings.map { (type, settings) ->
        BarringSettingGroup(
          type,
          settings.sortedBy { it.barringOrder ?: 1000L }
            .mapNotNull { BarringSetting.from(it, callerHasPermission, isGroupLocked) },
        )
      }.sortedBy { it.type.ordinal }

    // hasPendingChanges is false because this overview mirrors the repository's data.
    return BarringSettingsOverview(
      settings = listOfNotNull(barAllServices),
      settingGroups = sortedSettingGroupsByType,
      hasPendingChanges = false,
      hasTransactionsOrSubscriptions = hasTransactionsOrSubscriptions,
    )
  }

  /**
   * Applies the toggle of the setting with [settingId] to the given overview: barring a setting
   * unbars its mutually exclusive settings, and the update button is enabled only when the result
   * differs from the currently stored barring settings.
   *
   * If the setting can't be found, the overview is emitted unchanged.
   */
  fun setBarringSetting(
    settingId: String,
    isBarred: Boolean,
    overview: BarringSettingsOverview,
  ): MyBaseFlow<BarringSettingsOverview> = flow {
    // An unknown id ends the flow after emitting the given overview unchanged.
    val pendingSetting =
      findSetting(overview) { it.id == settingId } ?: return@flow emit(overview)
    // Toggling all-services itself uses the new value. Otherwise the current all-services state in
    // the overview decides, and it counts as unbarred if missing.
    val areAllServicesBarred =
      if (isBarAllServices(pendingSetting)) {
        isBarred
      } else {
        findSetting(overview) { isBarAllServices(it) }?.isBarred ?: false
      }
    val updatedSettings =
      overview.settings.transformBarringSettings(
        settingId,
        isBarred,
        pendingSetting.mutualExclusionIdSet,
        areAllServicesBarred,
      )
    val updatedSettingsGroups =
      overview.settingGroups.transformBarringGroup(
        settingId,
        isBarred,
        pendingSetting.mutualExclusionIdSet,
        areAllServicesBarred,
      )

    // check for semantic changes and adjust button state accordingly
    val msisdn = app.getActiveMsisdnOrThrow()
    // The comparison uses the first emission of the stored settings, fetched cache else network.
    val currentSemanticSettings =
      barringRepository.getBarringSettings(FetchPolicy.CACHE_ELSE_NETWORK, msisdn).first().barringSettings
    // A setting counts as changed only if its id exists in the stored list with a different barred
    // state. So barring A and then unbarring it again gives false. A null stored list also gives
    // false.
    val changesExists =
      updatedSettings.any { element ->
        currentSemanticSettings?.find { it.id == element.id }
          ?.let { it.isbarred != element.isBarred } == true
      } ||
        updatedSettingsGroups.flatMap { it.settings }.any { element ->
          currentSemanticSettings?.find { it.id == element.id }
            ?.let { it.isbarred != element.isBarred } == true
        }

    emit(
      overview.copy(
        settings = updatedSettings,
        settingGroups = updatedSettingsGroups,
        hasPendingChanges = changesExists,
      ),
    )
  }.onStart {
    userRepo.activeUser!!.hasPermissionOrThrow(Permission.BARRING_UPDATE)
  }.toMyBaseResultFlow(clientScope)

  private fun BarringSetting.transform(
    settingId: String,
    isBarred: Boolean,
    mutualExclusionIds: List<String>,
    isBarAllServicesScenario: Boolean,
  ): BarringSetting {
    // This value goes to isEnabled. It is true for the all-services setting itself. Any other
    // setting is true only when it is not set by the fraud manager and all-services is not barred.
    val isLocked =
      isBarAllServices(this) || (!isSetByFraudManager && !isBarAllServicesScenario)
    return when {
      // The id match is checked first, so the target setting gets the requested value even if its
      // own id is in the exclusion list.
      id == settingId -> copy(isBarred = isBarred, isEnabled = isLocked)
      // Only barring clears the excluded settings. For example, barring X with exclusions [Y]
      // unbars Y, but unbarring X leaves Y as it is.
      isBarred && mutualExclusionIds.contains(id) -> copy(isBarred = false, isEnabled = isLocked)
      else -> copy(isEnabled = isLocked)
    }
  }

  private fun List<BarringSetting>.transformBarringSettings(
    settingId: String,
    isBarred: Boolean,
    mutualExclusionIds: List<String>,
    isBarAllServicesScenario: Boolean,
  ): List<BarringSetting> =
    map {
      it.transform(
        settingId,
        isBarred,
        mutualExclusionIds,
        isBarAllServicesScenario,
      )
    }

  /**
   * Each group keeps its type and order. Only its settings go through the same transform as the
   * top-level list.
   */
  private fun List<BarringSettingGroup>.transformBarringGroup(
    settingId: String,
    isBarred: Boolean,
    mutualExclusionIds: List<String>,
    isBarAllServicesScenario: Boolean,
  ): List<BarringSettingGroup> =
    map { group ->
      group.copy(
        settings =
          group.settings.transformBarringSettings(
            settingId,
            isBarred,
            mutualExclusionIds,
            isBarAllServicesScenario,
          ),
      )
    }

  /**
   * Top-level settings are searched first and grouped settings only when none match, so the first
   * match in that order is returned.
   */
  private fun findSetting(
    settingsOverview: BarringSettingsOverview,
    predicate: (BarringSetting) -> Boolean,
  ): BarringSetting? =
    settingsOverview.settings.find(predicate)
      ?: (settingsOverview.settingGroups.flatMap { it.settings }.find(predicate))
}
