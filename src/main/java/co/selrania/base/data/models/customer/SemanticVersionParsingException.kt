/*
 * Argument exception whose message appends every given version string, joined with ", ".
 */
package co.selrania.base.data.models.customer

class SemanticVersionParsingException(vararg version: String) : IllegalArgumentException("Unable to parse semantic version. ${version.joinToString()}")
