/*
 * Plan migration error whose message names the plan the user already has.
 */
package co.selrania.base.data.repositories

class SamePlanMigrationException(planId: String) :
    PlanMigrationException("Cannot migrate to the same plan the user is already on: $planId")
