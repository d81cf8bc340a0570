package co.selrania.base.storage

/*
 * Avoid adding keys from here, represent the data class with its owners.
 */
public sealed class StorageKeyExceptionValues(public val key: StorageKey) {
    /**
     * The Pre2Post and Post2Post prefixes differ, so both timestamps can exist for one number.
     */
    public class Pre2PostPlanMigrationTimestamp(msisdn: String) :
        StorageKeyExceptionValues(
            StorageKey.withMsisdn("PlanMigration.Pre2Post", msisdn),
        )

    public class Post2PostPlanMigrationTimestamp(msisdn: String) :
        StorageKeyExceptionValues(
            StorageKey.withMsisdn("PlanMigration.Post2Post", msisdn),
        )

    /**
     * Carries no msisdn, so one value is shared by all numbers.
     */
    public object GlobalPlanMigration : StorageKeyExceptionValues(StorageKey("PlanMigration.Global"))
}
