package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * SIM number is incorrect. It should match regex ([0-9]{13})|([0-9]{4})
 */
object InvalidSimNumberException : SimException("SIM number is incorrect. It should match regex ([0-9]{13})|([0-9]{4})")
