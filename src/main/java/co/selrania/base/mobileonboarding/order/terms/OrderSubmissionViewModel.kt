/*
 * Drives the order-terms screen's two background jobs and exposes each as a Compose-observable
 * GenericState: submitting an order and fetching a contract summary PDF. submitOrder calls the
 * submit use case with a channel that depends on the flow type. For non-eSIM orders, it then
 * destroys the session if no primary MSISDN can be resolved. getContractSummaryPdf caches the PDF
 * in a file named after the orderId and publishes it as a FileProvider URI. The whole cache folder
 * is deleted when the view model is cleared.
 */
package co.selrania.base.mobileonboarding.order.terms

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.MyBaseApp
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.myBaseFileProviderAuthority
import co.selrania.base.domain.dataproviders.PlanDataProvider
import co.selrania.base.domain.usecases.sales.SubmitOrderUseCase
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.MOFlowType
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OrderSubmissionViewModel(
    private val flowType: MOFlowType,
    private val simType: SimType,
    internal val context: Application,
    private val submitOrderUseCase: SubmitOrderUseCase,
    internal val planDataProvider: PlanDataProvider,
    private val app: MyBaseApp,
) : ViewModel() {

    object LoadingOrder : GenericState.Custom<Unit>

    object LoadingVoucher : GenericState.Custom<Unit>

    var orderState: GenericState<Unit> by mutableStateOf(GenericState.Idle())
        private set

    var contractSummaryState: GenericState<Uri> by mutableStateOf(GenericState.Idle())
        internal set

    fun submitOrder(orderId: String) {
        viewModelScope.launch {
            orderState = getLoadingState(flowType)
            orderState = try {
                submitOrderUseCase.execute(orderId, getDistributionChannel(flowType))

                // Only non-eSIM orders run the session check; eSIM orders leave the session
                // untouched.
                if (simType != SimType.ESIM) {
                    destroySessionIfNotAuthenticated()
                }

                GenericState.Success(Unit)
            } catch (e: CancellationException) {
                // A cancelled submission goes back to Idle instead of Error, so no error message
                // is shown.
                GenericState.Idle()
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                GenericState.Error(ErrorMessage.generic)
            }
        }
    }

    fun resetOrderState() {
        orderState = GenericState.Idle()
    }

    fun getContractSummaryPdf(orderId: String) {
        viewModelScope.launch {
            coroutineScope {
                // The onStop callback cancels this coroutineScope, which aborts the download, and
                // resets the state to Idle.
                contractSummaryState = GenericState.Loading(onStop = {
                    this@coroutineScope.cancel()
                    contractSummaryState = GenericState.Idle()
                })

                var pdfFile: File? = null

                try {
                    pdfFile = getContractSummaryFile(orderId)

                    // An existing file is reused, so repeat requests for the same orderId skip the
                    // download until the folder is deleted in onCleared.
                    if (!pdfFile.exists()) {
                        // Only the first value emitted by the provider's flow is written to the
                        // file.
                        pdfFile.writeBytes(planDataProvider.getContractSummaryPdf(orderId).unwrap().first())
                    }

                    contractSummaryState = GenericState.Success(
                        FileProvider.getUriForFile(
                            context,
                            context.myBaseFileProviderAuthority,
                            pdfFile,
                        )
                    )
                } catch (e: CancellationException) {
                    // Cancellation leaves the state as it is.
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                    // Deleting the file after a failure keeps the exists check above from serving
                    // a partial PDF on the next request.
                    pdfFile?.delete()
                    contractSummaryState = GenericState.Error(ErrorMessage.generic)
                }
            }
        }
    }

    fun resetContractSummaryState() {
        contractSummaryState = GenericState.Idle()
    }

    /**
     * Destroys the session when no primary MSISDN can be resolved for the user.
     */
    private suspend fun destroySessionIfNotAuthenticated() {
        try {
            // The returned MSISDN is ignored; only whether this call throws decides if the session
            // is destroyed.
            app.getPrimaryMsisdnOrThrow()
        } catch (e: Exception) {
            app.session.destroy()
        }
    }

    /**
     * Creates the contract-summary folder with mkdir if it is missing and returns the
     * orderId-named file inside it.
     */
    internal fun getContractSummaryFile(orderId: String) =
        context.getContractSummaryDir().apply { if (!exists()) mkdir() }.resolve(orderId)

    override fun onCleared() {
        super.onCleared()
        // Removes every cached PDF together with its folder, so the files do not outlive this view
        // model.
        context.getContractSummaryDir().deleteRecursively()
    }

    /**
     * Online orders show LoadingOrder and GreyChannel orders show LoadingVoucher.
     */
    private fun getLoadingState(flowType: MOFlowType) = when (flowType) {
        MOFlowType.Online -> LoadingOrder
        MOFlowType.GreyChannel -> LoadingVoucher
    }
}
