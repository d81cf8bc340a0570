/*
 * String constants, each holding exactly its own name as its value, so callers can refer to these
 * key strings through checked identifiers instead of repeating literals. The name prefixes group
 * them by area: usage consultation, money bundles, consultation cards, migration product details,
 * usage history and option categories.
 */
package co.selrania.base.mybase

/**
 * Unit labels for usage amounts; time units, currency and larger and smaller data units follow as
 * separate groups below.
 */
val consult_usage_txt_mb = "consult_usage_txt_mb"
val consult_usage_txt_sms = "consult_usage_txt_sms"

val consult_usage_txt_seconds = "consult_usage_txt_seconds"
val consult_usage_txt_minutes = "consult_usage_txt_minutes"

val consult_usage_txt_euro = "consult_usage_txt_euro"

val consult_usage_txt_gb = "consult_usage_txt_gb"
val consult_usage_txt_kb = "consult_usage_txt_kb"

val consult_usage_txt_unbilled = "consult_usage_txt_unbilled"

val consult_moneybundle_txt_oob_eu = "consult_moneybundle_txt_oob_eu"
val consult_moneybundle_txt_oob_national = "consult_moneybundle_txt_oob_national"

val consult_card_txt_description_unlimited = "consult_card_txt_description_unlimited"

/**
 * One remaining-amount key for each usage kind: data, text and voice.
 */
val consult_card_data_txt_remaining = "consult_card_data_txt_remaining"
val consult_card_text_txt_remaining = "consult_card_text_txt_remaining"
val consult_card_voice_txt_remaining = "consult_card_voice_txt_remaining"

val migration_product_details_txt_price = "migration_product_details_txt_price"
val migration_product_details_txt_minmax = "migration_product_details_txt_minmax"
val migration_product_details_txt_unlimited = "migration_product_details_txt_unlimited"
val migration_product_details_txt_misc = "migration_product_details_txt_misc"
val migration_product_details_txt_sms = "migration_product_details_txt_sms"

val usage_history_txt_paybymobile = "usage_history_txt_paybymobile"
val usage_history_txt_seconds = "usage_history_txt_seconds"
val usage_history_txt_minutes = "usage_history_txt_minutes"

val options_category_title_other = "options_category_title_other"
