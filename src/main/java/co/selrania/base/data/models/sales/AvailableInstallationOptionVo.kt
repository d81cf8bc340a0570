package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

/** An installation option of a feasibility check; the app reads none of its fields. */
@Serializable
class AvailableInstallationOptionVo
