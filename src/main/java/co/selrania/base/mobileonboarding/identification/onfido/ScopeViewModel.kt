/*
 * Gets a ViewModel from a Koin scope through a ViewModelProvider over the owner's store, using a
 * factory that resolves the class in this scope.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * The view model of [clazz] kept in the owner's store, built by the factory Koin picks for this
 * scope (Koin 3.1.6 has no `Scope.getViewModel`).
 */
internal fun <T : ViewModel> Scope.getViewModel(
    qualifier: Qualifier? = null,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    state: (() -> Bundle)? = null,
    parameters: ParametersDefinition? = null,
): T {
    // owner is called here for its store; the factory receives the lambda itself, along with the
    // qualifier, parameters and state.
    val provider = ViewModelProvider(owner().storeOwner, getViewModelFactory(owner, clazz, qualifier, parameters, state, this))
    // With a qualifier, its value becomes the store key, so one class gets a separate instance for
    // each qualifier.
    return if (qualifier != null) provider.get(qualifier.value, clazz.java) else provider.get(clazz.java)
}

/**
 * A reified shorthand that passes no state bundle.
 */
internal inline fun <reified T : ViewModel> Scope.getViewModel(
    qualifier: Qualifier? = null,
    noinline owner: () -> ViewModelOwner,
    noinline parameters: ParametersDefinition? = null,
): T = getViewModel(qualifier, owner, T::class, null, parameters)
