/*
 * One shared Json instance with lenient parsing.
 */
package co.selrania.base.core.util

import kotlinx.serialization.json.Json

/**
 * The one Json configuration of the app: what one side encodes (navigation arguments, stored
 * values) the other decodes with the same instance. Unknown keys from the backends are skipped.
 */
val myBaseJson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    // A null for a non-null property, or an unknown enum value, falls back to the property's
    // default.
    coerceInputValues = true
}
