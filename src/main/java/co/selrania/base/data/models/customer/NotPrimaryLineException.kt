/*
 * Single shared RuntimeException reporting that an inactive primary line blocks access to a
 * feature.
 */
package co.selrania.base.data.models.customer

object NotPrimaryLineException : RuntimeException(
    "Primary line isn't active, the user cannot access this feature."
)
