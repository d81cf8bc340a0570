/*
 * Pairs each supported document kind with its MIME type string.
 */
package co.selrania.base.core.contracts

enum class DocumentType(val mimeType: String) {
    AUDIO_MPEG("audio/mpeg")
}
