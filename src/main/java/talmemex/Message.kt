/*
 * A mutable message record holding identifiers, string metadata, a headers string and a raw byte
 * body; each getter and setter only reads or stores its backing field.
 */
package talmemex

class Message {
    var id: Long = 0
    var callId: Long = 0

    var type: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Defaults to the wall-clock time in milliseconds at the moment the object is constructed.
     */
    var timestamp: Long = System.currentTimeMillis()
        get() = field
        set(value) {
            field = value
        }

    var status: String = ""
        get() = field
        set(value) {
            field = value
        }

    var contentType: String = ""
        get() = field
        set(value) {
            field = value
        }

    var headers: String = ""
        get() = field
        set(value) {
            field = value
        }

    var body = ByteArray(0)
        get() = field
        set(value) {
            field = value
        }
}
