package co.selrania.base.domain.dataproviders

/**
 * 365 days is 31,536,000,000 ms; 1000L keeps the product Long, past Int's range.
 */
private const val FIRST_TOP_UP_PROMO_VALIDITY_IN_MILLIS: Long = 1000L * 60 * 60 * 24 * 365
private const val THRESHOLD_TOPUPS_RECENT_AMOUNT = 3
