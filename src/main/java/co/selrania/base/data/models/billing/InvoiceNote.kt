package co.selrania.base.data.models.billing

/** A note over the invoices, as localization keys of its title and body. */
data class InvoiceNote(
    val titleLocalizationKey: String,
    val bodyLocalizationKey: String
)
