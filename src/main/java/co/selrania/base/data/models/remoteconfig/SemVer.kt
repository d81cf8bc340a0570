/*
 * Compares and parses three-part versions. parse is the only way in from text, and toString writes
 * the same form back.
 */
package co.selrania.base.data.models.remoteconfig

import co.selrania.base.data.models.customer.SemanticVersionParsingException

/**
 * A semantic version "major.minor.patch", as the remote config gives the minimal app version;
 * versions order by major, then minor, then patch.
 */
data class SemVer(val major: Int, val minor: Int, val patch: Int) : Comparable<SemVer> {

    /**
     * Compares each part as a number, so 1.10.0 is above 1.9.9.
     */
    override fun compareTo(other: SemVer): Int =
        compareValuesBy(this, other, SemVer::major, SemVer::minor, SemVer::patch)

    override fun toString() = "$major.$minor.$patch"

    companion object {
        /** Throws SemanticVersionParsingException, an IllegalArgumentException, for other text. */
        fun parse(version: String): SemVer {
            // Only outer blanks are trimmed: "1.2", "1.2.3-rc" and "1.-2.3" throw, while "01.2.3"
            // parses as 1.2.3.
            val parts = version.trim().split('.').map { it.toIntOrNull()?.takeIf { n -> n >= 0 } }
            if (parts.size != 3 || parts.any { it == null }) throw SemanticVersionParsingException(version)
            return SemVer(parts[0]!!, parts[1]!!, parts[2]!!)
        }
    }
}
