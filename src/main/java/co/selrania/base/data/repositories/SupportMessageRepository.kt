/*
 * Sends a customer support message to the customer API and supplies the fixed reasons a message
 * can be filed under. sendMessage builds a complaint from the chosen reason, the text, the email,
 * optional files and the constructor's language. It wraps the complaint as feedback, sends it
 * through the data source and reports the outcome as a result on a flow built with the injected
 * scope. getMessageReasons does no I/O.
 */
package co.selrania.base.data.repositories

import co.selrania.base.repositories.IRepository
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseFlow
import co.selrania.base.data.datasources.CustomerApiDataSource
import co.selrania.base.data.models.customer.ComplaintVo
import co.selrania.base.data.models.customer.FeedbackVo
import co.selrania.base.data.models.customer.FileVo
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.MessageReasonCategory
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.util.MyBaseResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SupportMessageRepository(
    private val customerApiDataSource: CustomerApiDataSource,
    private val scope: CoroutineScope,
    private val language: Language
) : IRepository {
    /**
     * On success one true result is emitted; any exception from building or sending is turned by
     * catch into one failed result rather than reaching the collector.
     */
    fun sendMessage(
        reason: MessageReason,
        message: String,
        email: String,
        files: List<FileVo>? = null
    ): MyBaseFlow<Boolean> {
        return flow {
            // Language comes from the constructor, so every message sent through one repository
            // carries the same language value.
            val complaint = ComplaintVo(
                email = email,
                files =  files,
                intent = reason.raw,
                language = language.value,
                remark = message
            )
            // getOrThrow turns a failed call into an exception, which skips the success emit
            // below.
            customerApiDataSource.suspendSaveCustomerFeedback(
                feedbackInput = FeedbackVo(complaint)
            ).getOrThrow()
            emit(MyBaseResult.from(true))
        }
            .catch { e ->
                emit(MyBaseResult.fromException(e))
            }
            .toMyBaseFlow(scope)
    }

    /**
     * SomethingElse is the last reason in each of the four categories, so no category is ever
     * empty.
     */
    fun getMessageReasons(): List<MessageReasonCategory> {
        return listOf(
            MessageReasonCategory(
                ReasonCategory.Invoice,
                listOf(
                    MessageReason.Bills,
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
}
