/*
 * Sends a customer message to the backend and supplies the fixed grouping of reasons to choose
 * from. sendMessage builds a feedback body from the reason's raw string, the configured language,
 * the email, optional files and the text. It sends that body through the customer interactor
 * chosen by the session and wraps success or failure in a result flow built with the repository's
 * scope. getMessageReasons makes no network call and returns the same four categories on every
 * call.
 */
package co.selrania.base.repositories.messaging

import co.selrania.base.api.MyBaseApi
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.util.MyBaseResult
import co.selrania.base.core.flow.toMyBaseFlow
import co.selrania.base.mybase.user.Language
import co.selrania.base.data.models.customer.ComplaintVo
import co.selrania.base.data.models.customer.FeedbackVo
import co.selrania.base.data.models.customer.FileVo
import co.selrania.base.repositories.IRepository
import co.selrania.base.session.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MessagingRepository(
    private val api: MyBaseApi,
    private val session: Session,
    private val scope: CoroutineScope,
    private val language: Language,
) : IRepository {
    fun sendMessage(
        reason: MessageReason,
        message: String,
        email: String,
        files: List<FileVo>? = null,
    ): MyBaseFlow<Boolean> = flow<MyBaseResult<Boolean>> {
        // getOrThrow turns a failed call into an exception, so the catch below reports it instead
        // of the success emit running.
        api.myBase1x[session].customerInteractor.suspendSaveCustomerFeedback(
            body = FeedbackVo(
                ComplaintVo(
                    email,
                    files,
                    reason.raw,
                    language.value,
                    message,
                )
            )
        ).getOrThrow()

        emit(MyBaseResult.from(true))
    }.catch {
        // Any exception from building or sending the request ends the flow with one failure result
        // rather than propagating to the collector.
        emit(MyBaseResult.fromException(it))
    }.toMyBaseFlow(scope)

    /**
     * SomethingElse closes every category's list, so it appears four times across the returned
     * categories.
     */
    fun getMessageReasons(): List<MessageReasonCategory> = listOf(
            MessageReasonCategory(
                ReasonCategory.Invoice,
                listOf(
                    MessageReason.Bills,
                    MessageReason.SocialTariff,
                    MessageReason.SomethingElse
                )
            ),
            MessageReasonCategory(
                ReasonCategory.TariffPlan,
                listOf(
                    MessageReason.CancelSubscription,
                    MessageReason.ChangeOwnership,
                    MessageReason.ChangeSubscription,
                    MessageReason.SomethingElse
                )
            ),
            MessageReasonCategory(
                ReasonCategory.PersonalData,
                listOf(
                    MessageReason.ChangeOfAddress,
                    MessageReason.NumberPortabilty,
                    MessageReason.SomethingElse
                )
            ),
            MessageReasonCategory(
                ReasonCategory.SomethingElse,
                listOf(
                    MessageReason.TechnicalQuestion,
                    MessageReason.Complaint,
                    MessageReason.SomethingElse
                )
            )
        )
}
