package co.selrania.base.domain.dataproviders

import co.selrania.base.data.models.barring.BarringSetting
import co.selrania.base.data.models.product.BarringSettingVo

internal val BarringSettingVo.isRootSetting: Boolean
    get() = isBarAllServices(this)

/**
 * Matched ignoring letter case only, so the setting name must otherwise equal this text exactly.
 */
private const val KEY_BARALLSERVICES = "Bar all incoming and outgoing calls, texting and mobile data"

private const val KEY_BARPAYBYMOBILE = "Bar PayByMobile"

private fun isBarAllServices(vo: BarringSettingVo): Boolean {
    return vo.name.equals(KEY_BARALLSERVICES, true)
}

private fun isBarPayByMobile(vo: BarringSettingVo): Boolean {
    return vo.name.equals(KEY_BARPAYBYMOBILE, true)
}

/**
 * This overload matches by key, not by name text.
 */
private fun isBarAllServices(setting: BarringSetting): Boolean {
    return setting.key == BarringSetting.Key.AllServices
}
