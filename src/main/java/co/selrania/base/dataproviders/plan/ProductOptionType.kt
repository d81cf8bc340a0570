/*
 * Classifies option ids into types by substring.
 */
package co.selrania.base.dataproviders.plan

enum class ProductOptionType {
    BaseCloud,
    Spotify,
    Other;

    companion object {
        fun fromId(id: String): ProductOptionType {
            // CLOD wins over SPPR when an id contains both, and any other id is Other.
            return when {
                id.contains("CLOD") -> BaseCloud
                id.contains("SPPR") -> Spotify
                else -> Other
            }
        }
    }
}
