/*
 * Classifies product options by substrings found in their ids.
 */
package co.selrania.base.data.models.product

enum class ProductOptionType{
    BaseCloud,Spotify,Other;

    companion object {
        /**
         * CLOD is checked first, so an id containing both substrings yields BaseCloud; any other
         * id yields Other.
         */
        fun fromId(id: String): ProductOptionType = when {
            id.contains("CLOD") -> BaseCloud
            id.contains("SPPR") -> Spotify
            else -> Other
        }
    }
}
