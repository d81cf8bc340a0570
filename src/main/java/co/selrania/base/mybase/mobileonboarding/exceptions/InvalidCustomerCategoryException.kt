package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * Customer Category should be either Residential or Business
 */
object InvalidCustomerCategoryException : CustomerException("Customer Category should be either Residential or Business")
