package co.selrania.base.core.navigation

/**
 * A screen flow's navigation. onStart is called once its host has its navigation ready; it does
 * nothing unless the coordinator overrides it.
 */
interface ICoordinator {
    fun onStart() {}
}
