/*
 * Builds the contract-summary folder path inside the app's cache directory.
 */
package co.selrania.base.plan.order

import android.content.Context
import java.io.File

private const val CONTRACTSUMMARY_DIR_NAME: String = "contract-summary"

internal fun getContractSummaryDir(context: Context) = File(context.cacheDir, CONTRACTSUMMARY_DIR_NAME)
