/*
 * Defines a closed, unchecked exception base whose only state is its message.
 */
package co.selrania.base.data.models.topup

/**
 * Being sealed, subclasses must sit in this module and package.
 */
public sealed class TopUpException(message: String) : RuntimeException(message)
