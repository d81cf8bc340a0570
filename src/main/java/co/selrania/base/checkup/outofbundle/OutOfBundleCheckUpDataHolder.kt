/*
 * Holds Compose state for the out-of-bundle check-up, so composables that read the loaded data,
 * the new limit or the update flag recompose when any of them changes.
 */
package co.selrania.base.checkup.outofbundle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.selrania.base.data.models.usage.OutOfBundleCheckupData

class OutOfBundleCheckUpDataHolder() {
    var outOfBundleCheckupData by mutableStateOf<OutOfBundleCheckupData?>(null)
    var newLimit by mutableStateOf<Int?>(null)
    var didUpdateLimit by mutableStateOf(false)
}
