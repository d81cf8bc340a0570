package co.selrania.base.core.generic.view

import android.content.Context
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel

/**
 * Generic view displaying a list of items, built for each [GenericState].
 *
 * @param DataType The type of data carried by the states.
 */
interface GenericListView<DataType> {
    /**
     * @see GenericState.Success Based on the data type, the list of UI components is generated.
     */
    val onSuccessComponentListBuilder: (Context.(GenericState.Success<DataType>) -> List<IComponentModel>)

    /**
     * Method to handle the success state.
     * @param context Context for the UI elements.
     * @param state Success state.
     */
    fun onSuccess(context: Context, state: GenericState.Success<DataType>) {
        // Every handler runs beforeAny, then bind, then afterAny. This lets the hooks see each
        // state, and afterAny always runs after the new list is bound.
        beforeAny(context, state)
        // Unlike the other states, success has no default builder, so headerModel is shown only if
        // the implementing builder adds it.
        bind(onSuccessComponentListBuilder(context, state))
        afterAny(context, state)
    }

    /**
     * @see GenericState.Idle Based on the data type, the list of UI components is generated.
     */
    val onIdleComponentListBuilder: (Context.(GenericState.Idle<DataType>) -> List<IComponentModel>)
        get() = { buildList { headerModel?.let { add(it) } } }

    /**
     * Method to handle the idle state.
     * @param context Context for the UI elements.
     * @param state Idle state.
     */
    fun onIdle(context: Context, state: GenericState.Idle<DataType>) {
        beforeAny(context, state)
        bind(onIdleComponentListBuilder(context, state))
        afterAny(context, state)
    }

    /**
     * Binds the given list of UI components.
     * @param models List of UI components.
     */
    fun bind(models: List<IComponentModel>)

    /**
     * Optional template hook, executed before any other, independent of the state.
     * @param context Context for the UI elements.
     * @param state Current state.
     */
    fun beforeAny(context: Context, state: GenericState<DataType>) {}

    /**
     * Optional template hook, executed after any other, independent of the state.
     * @param context Context for the UI elements.
     * @param state Current state.
     */
    fun afterAny(context: Context, state: GenericState<DataType>) {}

    /**
     * @see GenericState.Loading Based on the data type, the list of UI components is generated.
     */
    val onLoadingComponentListBuilder: (Context.(GenericState.Loading<DataType>) -> List<IComponentModel>)
        get() = { buildList {
            headerModel?.let { add(it) }
            // After the optional header, two list-item skeletons fill the list while loading.
            add(SkeletonLoadingModel(SkeletonLoadingModel.Type.LISTITEM))
            add(SkeletonLoadingModel(SkeletonLoadingModel.Type.LISTITEM))
        } }

    /**
     * Method to handle the loading state.
     * @param context Context for the UI elements.
     * @param state Loading state.
     */
    fun onLoading(context: Context, state: GenericState.Loading<DataType>) {
        beforeAny(context, state)
        bind(onLoadingComponentListBuilder(context, state))
        afterAny(context, state)
    }

    /**
     * @see GenericState.Error Based on the data type, the list of UI components is generated.
     */
    val onErrorComponentListBuilder: (Context.(GenericState.Error<DataType>) -> List<IComponentModel>)
        get() = { state -> buildList {
            headerModel?.let { add(it) }
            // The retry action is a lambda that reads onRetry only when invoked. A null onRetry
            // then makes retry do nothing instead of failing.
            add(state.message.toErrorModel({ state.onRetry?.invoke() }))
        } }

    /**
     * Method to handle the error state.
     * @param context Context for the UI elements.
     * @param state Error state.
     */
    fun onError(context: Context, state: GenericState.Error<DataType>) {
        beforeAny(context, state)
        bind(onErrorComponentListBuilder(context, state))
        afterAny(context, state)
    }

    /**
     * @see GenericState.Custom Based on the data type, the list of UI components is generated.
     */
    val onCustomComponentListBuilder: (Context.(GenericState.Custom<DataType>) -> List<IComponentModel>)
        get() = { buildList { headerModel?.let { add(it) } } }

    /**
     * Method to handle the custom state.
     * @param context Context for the UI elements.
     * @param state Custom state.
     */
    fun onCustom(context: Context, state: GenericState.Custom<DataType>) {
        beforeAny(context, state)
        bind(onCustomComponentListBuilder(context, state))
        afterAny(context, state)
    }

    /**
     * List of permissions the customer must have in order to allow the customer to view the currently implemented view.
     */
    val viewPermissions: List<Permission>

    /**
     * Header model, added at the top of the list for idle, loading, error and custom states.
     */
    val headerModel: HeaderModel?

    /**
     * Binds the generic view model state to UI components.
     * @param context Context for the UI elements.
     */
    fun GenericState<DataType>.bindViewStates(context: Context) {
        // Dispatches each state to its handler, which runs the hooks and bind. A state not listed
        // here binds nothing and triggers no hooks.
        when (this) {
            is GenericState.Success -> onSuccess(context, this)
            is GenericState.Error -> onError(context, this)
            is GenericState.Loading -> onLoading(context, this)
            is GenericState.Idle -> onIdle(context, this)
            is GenericState.Custom -> onCustom(context, this)
        }
    }
}
