/*
 * Shared contract for these validators: true means the input passes.
 */
package co.selrania.base.core.validation

internal sealed interface InputValidator {
    fun validate(input: String): Boolean
}
