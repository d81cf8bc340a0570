package co.selrania.base.ocapi.customer.model

/** The business entities the customer service finds are the kernel's. */
typealias BusinessEntity = co.selrania.base.data.models.customer.BusinessEntity
