/*
 * Private helpers recognise the bar-all and PayByMobile settings by comparing a raw setting's name
 * with fixed labels, ignoring case. A mapped setting is recognised by its key instead. Only
 * isRootSetting is visible to the module.
 */
package co.selrania.base.dataproviders.barring

import co.selrania.base.data.models.product.BarringSettingVo

/**
 * This label is identical to BarringSetting.Key.AllServices, so both bar-all checks agree only
 * while the two strings stay equal.
 */
private const val KEY_BARALLSERVICES = "Bar all incoming and outgoing calls, texting and mobile data"
private const val KEY_BARPAYBYMOBILE = "Bar PayByMobile"

private fun BarringSettingVo.isBarAllServices(): Boolean =
    name.equals(KEY_BARALLSERVICES, true)

private fun BarringSetting.isBarAllServices(): Boolean = key == BarringSetting.Key.AllServices

private fun BarringSettingVo.isBarPayByMobile(): Boolean {
    return name.equals(KEY_BARPAYBYMOBILE, true)
}

internal fun BarringSettingVo.isRootSetting(): Boolean =
    this.isBarAllServices()
