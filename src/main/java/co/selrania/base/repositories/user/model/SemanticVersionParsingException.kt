/*
 * IllegalArgumentException whose message joins every given version string with semicolons.
 */
package co.selrania.base.repositories.user.model

class SemanticVersionParsingException(
    vararg version: String,
) : IllegalArgumentException("Unable to parse semantic version. ${version.joinToString(";")}")
