/*
 * Plan migration error for moving from postpaid to prepaid, with the plan id in its message.
 */
package co.selrania.base.data.repositories

class PostpaidToPrepaidMigrationException(planId: String) : PlanMigrationException("Cannot migrate from postpaid to prepaid ($planId), contact support")
