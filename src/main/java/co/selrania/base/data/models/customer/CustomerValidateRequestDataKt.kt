/*
 * Turns a validation request into a CustomerVo by branching on its sealed subtype. Residential
 * requests fill names, birthday and address id. Business requests fill company name, formatted
 * enterprise number and billing address id. Both upper-case the language value.
 */
@file:JvmName("CustomerValidateRequestDataKt")

package co.selrania.base.data.models.customer

import co.selrania.base.core.formatting.EnterpriseNumberFormatter
import co.selrania.base.data.models.customer.CustomerValidateRequestData.Business
import co.selrania.base.data.models.customer.CustomerValidateRequestData.Residential

/**
 * The when needs no else branch because the sealed interface has exactly these two subtypes, so
 * adding a subtype stops compiling until it is handled here.
 */
fun CustomerValidateRequestData.toCustomerVo(lang: Language): CustomerVo = when (this) {
    is Residential -> toCustomerVo(lang)
    is Business -> toCustomerVo(lang)
}

private fun Residential.toCustomerVo(lang: Language): CustomerVo {
    return CustomerVo(
        language = lang.value.uppercase(),
        customerCategory = customerCategory.value,
        firstName = firstName,
        lastName = lastName,
        customerAddress = CustomerAddressVo(
            id = addressId
        ),
        birthday = dateOfBirth
    )
}

private fun Business.toCustomerVo(lang: Language): CustomerVo {
    return CustomerVo(
        language = lang.value.uppercase(),
        customerCategory = customerCategory.value,
        companyName = companyData.companyName,
        belgianEnterpriseNumber = EnterpriseNumberFormatter.format(companyData.belgianEnterpriseNumber),
        billingAddress = AddressVo(
            addressid = companyData.billingAddressId
        )
    )
}
