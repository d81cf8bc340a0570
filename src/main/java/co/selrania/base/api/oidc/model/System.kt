/*
 * Maps a bss_system string to a System value; unknown strings and null give null.
 */
package co.selrania.base.api.oidc.model

enum class System {
    DARWIN,
    LEGACY;

    companion object {
        fun from(bss_system: String?): System? = when {
            bss_system == "BASE_LEGACY" -> LEGACY
            bss_system == "NETCRACKER" -> DARWIN
            else -> null
        }
    }
}
