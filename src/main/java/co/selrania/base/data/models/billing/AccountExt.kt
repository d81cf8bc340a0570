package co.selrania.base.data.models.billing

import co.selrania.base.data.repositories.isActive

/**
 * Prefers the flagged default, then the first active account, then the first item; the list must
 * be non-empty.
 */
fun List<AccountVo>.getDefault(): AccountVo? {
    return find { it.defaultAccount == true }
        ?: find { it.isActive() }
        ?: first()
}

/** The same account as [getDefault], read as a property. */
val List<AccountVo>.default: AccountVo?
    @JvmName("defaultAccount") get() = getDefault()
