/*
 * Groups the features, invoice note, support methods and app versions of the remote config into
 * one serializable value.
 */
package co.selrania.base.repositories.remoteconfig.model

import co.selrania.base.repositories.appversion.model.AppVersions
import co.selrania.base.repositories.support.model.SupportMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing; supportMethods uses the
 * serialized name "support".
 */
@Serializable
data class RemoteConfigV2(
    val features: Features,
    val invoiceNote: InvoiceNote,
    @SerialName("support") val supportMethods: SupportMethods,
    val appVersions: AppVersions
)
