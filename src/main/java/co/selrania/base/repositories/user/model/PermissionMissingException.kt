package co.selrania.base.repositories.user.model

import co.selrania.base.mybase.user.Permission

/**
 * This class represents an exception where a specific Permission is not found in the user data
 */
class PermissionMissingException(
    vararg permission: Permission,
) : RuntimeException(
        "This user doesn't have the correct permission to execute this action. ${permission.toList().joinToString(";")}",
    )
