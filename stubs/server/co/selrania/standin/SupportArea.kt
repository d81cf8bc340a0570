// The support area of the stand-in server: the messages customers write to support (a category's
// reason, the text, the reply address and attachments), posted as customer feedback. They are kept in
// the server's state under "support.messages", in the order they came; a message without a text or a
// reply address, or with an attachment that isn't Base64, is refused.
package co.selrania.standin

import co.selrania.standin.StandInServer.Reply
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** An attachment as it was sent: its name, MIME type and bytes. */
class SupportAttachment(val name: String, val contentType: String, val bytes: ByteArray)

/** A message to support: [intent] is the reason's code (BILL, CHANGE_OF_ADDRESS, ...). */
class SupportMessage(
    val bearer: String?,
    val intent: String,
    val remark: String,
    val email: String,
    val language: String,
    val attachments: List<SupportAttachment>,
)

@Suppress("UNCHECKED_CAST")
val StandInServer.supportMessages: MutableList<SupportMessage>
    get() = state.getOrPut("support.messages") { CopyOnWriteArrayList<SupportMessage>() } as MutableList<SupportMessage>

fun supportArea(server: StandInServer) {
    server.route("POST", "/ocapi/public/customer/feedback") { call, _ ->
        val complaint = Json.parseToJsonElement(call.body).jsonObject["complaint"]?.jsonObject
            ?: return@route Reply(400, """{"message":"no complaint"}""")
        fun field(name: String) = complaint[name]?.jsonPrimitive?.contentOrNull.orEmpty()
        if (field("remark").isBlank() || field("email").isBlank() || field("intent").isBlank()) {
            return@route Reply(400, """{"message":"intent, remark and email are required"}""")
        }
        val attachments = (complaint["files"] as? JsonArray).orEmpty().map { element ->
            val file = element.jsonObject
            val bytes = try {
                Base64.getDecoder().decode(file["data"]?.jsonPrimitive?.contentOrNull.orEmpty())
            } catch (e: IllegalArgumentException) {
                return@route Reply(400, """{"message":"attachment is not Base64"}""")
            }
            SupportAttachment(
                file["file"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                file["contentType"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                bytes,
            )
        }
        server.supportMessages += SupportMessage(
            call.header("Authorization"), field("intent"), field("remark"), field("email"), field("language"), attachments,
        )
        Reply(200, "{}")
    }
}
