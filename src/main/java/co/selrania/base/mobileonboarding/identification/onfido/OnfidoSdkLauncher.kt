/*
 * Starts the Onfido capture SDK from a ComponentActivity and turns its activity result into a
 * suspending call that returns an OnfidoSdkResult. The class must observe the activity lifecycle
 * so that onCreate registers the result launcher before launchOnfidoSdk runs, since the launcher
 * is lateinit. launchOnfidoSdk stores the caller's continuation, builds a document step and a face
 * photo step and launches the SDK intent. The result callback then passes the stored continuation
 * to handleOnfidoResult, which maps the SDK listener outcome to a result.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentType
import com.onfido.android.sdk.capture.DocumentType
import com.onfido.android.sdk.capture.ExitCode
import com.onfido.android.sdk.capture.Onfido
import com.onfido.android.sdk.capture.OnfidoConfig
import com.onfido.android.sdk.capture.OnfidoFactory
import com.onfido.android.sdk.capture.errors.OnfidoException
import com.onfido.android.sdk.capture.ui.camera.face.stepbuilder.FaceCaptureStepBuilder
import com.onfido.android.sdk.capture.ui.options.stepbuilder.DocumentCaptureStepBuilder
import com.onfido.android.sdk.capture.upload.Captures
import com.onfido.android.sdk.capture.utils.CountryCode
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class OnfidoSdkLauncher(
    private val activity: ComponentActivity,
) : DefaultLifecycleObserver {
  /**
   * Created on first use, so the SDK client is built only when a launch or a result needs it.
   */
  private val onfido: Onfido by lazy { OnfidoFactory.create(activity).client }
  /**
   * Assigned in onCreate, because androidx requires result launchers to be registered before the
   * activity is started rather than at launch time.
   */
  private lateinit var onfidoActivityResultLauncher: ActivityResultLauncher<Intent>
  /**
   * Holds the coroutine waiting on the current launch; the result callback does nothing while this
   * is null.
   */
  private var continuation: CancellableContinuation<OnfidoSdkResult>? = null

  override fun onCreate(owner: LifecycleOwner) {
    onfidoActivityResultLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
          val pending = continuation ?: return@registerForActivityResult
          handleOnfidoResult(
              continuation = pending,
              activityResultCode = result.resultCode,
              data = result.data,
          )
        }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    // Releases the pending continuation; a result arriving afterwards is ignored by the result
    // callback.
    continuation = null
  }

  /**
   * Suspends until the SDK reports completion, exit or error; the continuation is stored before
   * launching so the result callback can resume it.
   */
  suspend fun launchOnfidoSdk(data: OnfidoSdkConfigData): OnfidoSdkResult = suspendCancellableCoroutine { continuation ->
    this.continuation = continuation

    // Picks the document step: identity cards are fixed to country code BE, while passports take
    // no country.
    val flow = when (data.documentType) {
      OnfidoDocumentType.IdentityCard -> {
        DocumentCaptureStepBuilder.forNationalIdentity().withCountry(CountryCode.BE).build()
      }
      OnfidoDocumentType.Passport -> {
        DocumentCaptureStepBuilder.forPassport().build()
      }
    }

    // The custom flow runs the chosen document step first, then a photo face capture with its
    // intro screen.
    val onfidoConfig = OnfidoConfig.Builder(activity)
        .withCustomFlow(arrayOf(flow, FaceCaptureStepBuilder.forPhoto().withIntro(true).build()))
        .withAllowedDocumentTypes(listOf(DocumentType.NATIONAL_IDENTITY_CARD))
        .withSDKToken(data.token)
        .withCertificatePinning(arrayOf(data.certificatePinningHash))
        .build()

    val onfidoSdkIntent: Intent = onfido.createIntent(onfidoConfig)
    onfidoActivityResultLauncher.launch(onfidoSdkIntent)
  }

  private fun handleOnfidoResult(
    continuation: CancellableContinuation<OnfidoSdkResult>,
    activityResultCode: Int,
    data: Intent?,
  ) {
    // Each listener branch resumes with a success value rather than an exception, so even SDK
    // errors reach the caller as OnfidoSdkResult.Error.
    onfido.handleActivityResult(
        resultCode = activityResultCode,
        data = data,
        listener =
        object : Onfido.OnfidoResultListener {
          override fun userCompleted(captures: Captures) {
            continuation.resumeWith(Result.success(OnfidoSdkResult.UserCompleted))
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "Onfido - userCompleted - captures:$captures",
            )
          }

          override fun userExited(exitCode: ExitCode) {
            continuation.resumeWith(Result.success(OnfidoSdkResult.UserExited))
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "Onfido - userExited - exitCode:$exitCode",
            )
          }

          override fun onError(exception: OnfidoException) {
            continuation.resumeWith(Result.success(OnfidoSdkResult.Error))
            // The exception goes to the exception logger and is also written as text to the
            // logging service.
            ExceptionLogger.logException(exception)
            ServiceProvider.get(LoggingService::class.java).log(
              TAG,
              "Onfido - onError - $exception",
            )
          }
        },
    )
  }

  companion object {
    private const val TAG = "OnfidoSdkLauncher"
  }
}
