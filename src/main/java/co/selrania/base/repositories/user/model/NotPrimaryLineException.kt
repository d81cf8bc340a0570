/*
 * Shared singleton RuntimeException signalling an inactive primary line, which blocks the feature.
 */
package co.selrania.base.repositories.user.model

object NotPrimaryLineException : RuntimeException("Primary line isn't active, the user cannot access this feature.")
