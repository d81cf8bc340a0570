/*
 * Holds the plan-options screen state: refreshOptions loads the eligible option categories into a
 * state flow and caches them, then enableOption and disableOption record pending changes as two id
 * sets measured against each option's server status. Every change rebuilds an OptionModifications
 * summary, grouped by category id and counted per category rule, which collectors receive (and
 * log) through optionModifications. createOptionsOrder sends both pending sets to the data
 * provider, and clearData drops them. Lookups by option id return nothing until a load has cached
 * the categories, so the toggle and query methods depend on refreshOptions having emitted first.
 */
package co.selrania.base.plan.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.migration.EligibleOption
import co.selrania.base.data.models.migration.EligibleOptionCategory
import co.selrania.base.data.models.migration.EligibleOptionStatus
import co.selrania.base.data.models.product.EligibleOptionsOverviewData
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.domain.dataproviders.PlanDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class OptionsViewModel(private val dataProvider: PlanDataProvider) : ViewModel() {
    /**
     * Always rebuilt whole by updateOptionModifications and never edited in place;
     * hasPendingChanges reads its current count.
     */
    private val _optionModifications = MutableStateFlow(OptionModifications())
    /**
     * The log runs once per emitted value for each active collector, so nothing is logged while no
     * one collects.
     */
    val optionModifications: Flow<OptionModifications> = _optionModifications
        .onEach { logOptionModifications(it) }
    val hasPendingChanges: Boolean
        get() = _optionModifications.value.count > 0

    /**
     * Null until the first successful load, and each later emission replaces it; while null every
     * option lookup yields null or an empty list.
     */
    private var eligibleOptionCategories: List<EligibleOptionCategory>? = null

    /**
     * The two sets hold pending changes relative to server status: an id is added to
     * optionsToActivate only if it is not already Active, and to optionsToDeactivate only if it
     * is, so toggling back cancels the change.
     */
    private val optionsToActivate = mutableSetOf<String>()
    private val optionsToDeactivate = mutableSetOf<String>()

    sealed class OptionDataState {
        object Loading : OptionDataState()
        data class Success(val value: EligibleOptionsOverviewData) : OptionDataState()
        class Error(val message: ErrorMessage) : OptionDataState()
    }

    private val _optionDataState = MutableStateFlow<OptionDataState?>(null)
    val optionDataState: Flow<OptionDataState?> = _optionDataState

    /**
     * Each call launches a new collection in viewModelScope and returns its Job; the state goes to
     * Loading first, and any failure is logged and replaced by a generic error message.
     */
    fun refreshOptions(policy: FetchPolicy = FetchPolicy.default): Job {
        return dataProvider
            .getOptionsOverview(policy)
            .unwrap()
            .onStart { _optionDataState.value = OptionDataState.Loading }
            .onEach { data ->
                eligibleOptionCategories = data.optionCategories.flatMap { it.options }
                _optionDataState.value = OptionDataState.Success(data)
            }
            .catch { error ->
                ExceptionLogger.logException(error)
                _optionDataState.value = OptionDataState.Error(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Removing the id from optionsToDeactivate first lets re-enabling a pending removal simply
     * cancel it.
     */
    fun enableOption(optionId: String, emitChanges: Boolean = true) {
        optionsToDeactivate.remove(optionId)
        if (!isOptionActive(optionId)) {
            optionsToActivate.add(optionId)
        }

        // If option's category does not allow multiple options, we disable all others (if any)
        getCategoryForOption(optionId)?.let { category ->
            if (!category.multipleOptionsAllowed) {
                // Siblings are disabled with emitChanges false so only one summary is emitted;
                // e.g. enabling B where A is Active in a single-choice category leaves B pending
                // to add and A pending to remove.
                category.options
                    .filter { it.id != optionId }
                    .forEach { disableOption(it.id, emitChanges = false) }
            }
        }
        if (emitChanges) {
            updateOptionModifications()
        }
    }

    fun disableOption(optionId: String, emitChanges: Boolean = true) {
        optionsToActivate.remove(optionId)
        if (isOptionActive(optionId)) {
            optionsToDeactivate.add(optionId)
        }
        if (emitChanges) {
            updateOptionModifications()
        }
    }

    /**
     * Ids whose category cannot be found are skipped, so they stay in the sets and are sent by
     * createOptionsOrder but never counted.
     */
    private fun updateOptionModifications() {
        val categoryModifications = mutableMapOf<EligibleOptionCategory, List<OptionModification>>()

        optionsToActivate.forEach { optionId ->
            val category = getCategoryForOption(optionId) ?: return@forEach
            categoryModifications[category] = (categoryModifications[category] ?: emptyList()).toMutableList() +
                    OptionModification(optionId, OptionModification.Status.ADDED)
        }

        optionsToDeactivate.forEach { optionId ->
            val category = getCategoryForOption(optionId) ?: return@forEach
            categoryModifications[category] = (categoryModifications[category] ?: emptyList()).toMutableList() +
                    OptionModification(optionId, OptionModification.Status.REMOVED)
        }

        // Example: a multi-option category with 2 added and 1 removed adds 3, while a
        // single-choice category with 1 added and 1 removed adds 1.
        val modificationsCount = categoryModifications.toList().fold(0) { acc, (category, options) ->
            // A category where multipleOptionsAllowed is false counts as 1 when it has any options
            // changed. If multipleOptionsAllowed is true, each changed option is counted.
            acc + (if (category.multipleOptionsAllowed) options.size else 1)
        }
        val mapped = categoryModifications.mapKeys { it.key.id }
        val newValue = OptionModifications(modificationsCount, mapped)
        _optionModifications.value = newValue
    }

    private fun isOptionActive(optionId: String): Boolean {
        return getOption(optionId)?.status == EligibleOptionStatus.Active
    }

    /**
     * A pending activation wins over a pending deactivation, and the server status applies only
     * when neither set holds the id.
     */
    private fun isOptionEnabled(optionId: String): Boolean {
        return when {
            optionsToActivate.contains(optionId) -> true
            optionsToDeactivate.contains(optionId) -> false
            else -> isOptionActive(optionId)
        }
    }

    fun getEnabledOptionsForCategory(categoryId: String): List<EligibleOption> {
        // Returns an empty list before any load or when the id matches no category.
        val category = eligibleOptionCategories?.find { it.id == categoryId } ?: return emptyList()
        return category.options.filter { isOptionEnabled(it.id) }
    }

    private fun getCategoryForOption(optionId: String): EligibleOptionCategory? {
        // Returns the first category whose options contain the id.
        return eligibleOptionCategories?.find { category ->
            category.options.map { it.id }.contains(optionId)
        }
    }

    private fun getOption(optionId: String): EligibleOption? {
        return eligibleOptionCategories?.flatMap { category -> category.options }?.find {
            it.id == optionId
        }
    }

    private fun logOptionModifications(value: OptionModifications) {
        ServiceProvider.get(LoggingService::class.java)
            .log(
                TAG,
                "-- ${value.count} OPTION (CATEGORY) MODIFICATIONS --\n" +
                        value.categories.entries.joinToString("\n") { (key, value) ->
                            "$key - ${value.joinToString(", ") {
                                "{${it.optionId}: ${it.status}}"
                            }}"
                        }
            )
    }

    /**
     * Sends snapshots of both sets and suspends for the first result; a failing or empty flow
     * throws to the caller, and the pending sets are kept either way.
     */
    suspend fun createOptionsOrder(): ReviewOrderData {
        return dataProvider
            .createOptionsOrder(
                optionsToActivate.toList(),
                optionsToDeactivate.toList()
            )
            .unwrap()
            .first()
    }

    fun getChangedOptionIds(): Set<String> {
        return optionsToActivate + optionsToDeactivate
    }

    /**
     * True only for a Data category containing at least one of the listed option ids.
     */
    fun isMobileInternetBelgiumEuCategory(category: EligibleOptionCategory): Boolean {
        val internetMobileBelgiumEuIds = listOf("SURF0005", "SURF0010", "SURF0015", "SURF0025")
        return category.eligibleOptionsType == EligibleOptionsType.Data &&
                category.options.any { internetMobileBelgiumEuIds.contains(it.id) }
    }

    /**
     * Only pending changes are reset; the cached categories and optionDataState stay as loaded.
     */
    fun clearData() {
        ServiceProvider.get(LoggingService::class.java).log(TAG, "clearData")
        optionsToActivate.clear()
        optionsToDeactivate.clear()
        _optionModifications.value = OptionModifications()
    }

    companion object {
        private const val TAG = "OptionsViewModel"
    }
}
