/*
 * Builds file names by joining a base name with an optional extension.
 */
package co.selrania.base.core.files

internal fun String.withFileExtension(extension: String?): String =
    if (extension == null || extension.isBlank()) this else "$this.$extension"
