/*
 * Wraps a given ViewModelOwner in a lambda that always returns that same instance.
 */
package co.selrania.base.plan.options.review

import org.koin.androidx.viewmodel.ViewModelOwner

private fun ViewModelOwnerProvider(storeOwner: ViewModelOwner): () -> ViewModelOwner = { storeOwner }
