package co.selrania.base.validation

/**
 * The app's shared patterns, each made anew on call.
 */
object MyBaseRegex {
    /** A "{{name}}" placeholder of a localized string. */
    fun Placeholder() = Regex("\\{\\{[^{}]*\\}\\}")

    /** An email address: local part, "@", and a domain of at least two labels. */
    fun Email() = Regex(
        "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    )
}
