package co.selrania.base.data.repositories

/**
 * Single shared instance, like OptionNotExhaustedException.
 */
internal object InsufficientCreditException :
    OptionOrderException("There is not enough credit to order this option")
