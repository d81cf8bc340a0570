/*
 * Sealed root for plan migration errors, passing its message to RuntimeException.
 */
package co.selrania.base.data.repositories

sealed class PlanMigrationException(message: String) : RuntimeException(message)
