/*
 * Fills {name} or {{name}} placeholders, spaces allowed inside the braces, first from the call's
 * pairs and then from the shared globals map. Values are escaped, so $ and backslashes stay
 * literal.
 */
package co.selrania.android.application.util

object Translations {
    @JvmStatic
    @get:JvmName("globals")
    val globals: MutableMap<String, String> = mutableMapOf()

    @JvmStatic
    fun translate(input: String, vararg pairs: Pair<String, String>): String {
        var filled = input
        pairs.filter { (key, _) -> input.contains(key) }
            .forEach { (argName, argValue) ->
                filled = filled.replace(Regex("(\\{){1,2}( )*$argName( )*(\\}){1,2}"), Regex.escapeReplacement(argValue))
            }
        // Keys are matched against the original input, so a placeholder brought in by a pair value
        // is filled only if its key was already there.
        globals.filter { (key, _) -> input.contains(key) }.forEach { (argName, argValue) ->
            filled = filled.replace(Regex("(\\{){1,2}( )*$argName( )*(\\}){1,2}"), Regex.escapeReplacement(argValue))
        }
        return filled
    }
}
