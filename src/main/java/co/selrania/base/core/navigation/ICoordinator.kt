package co.selrania.base.core.navigation

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ICoordinator {

}
