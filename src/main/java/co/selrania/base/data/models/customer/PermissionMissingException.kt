/*
 * Unchecked exception whose message ends with the given permissions' names joined by semicolons,
 * for example "TOPUP_VIEW;BARRING_UPDATE".
 */
package co.selrania.base.data.models.customer

class PermissionMissingException(vararg permission: Permission) : RuntimeException(
    "This user doesn't have the correct permission to execute this action. ${
        permission.toList().joinToString(";")
    }"
)
