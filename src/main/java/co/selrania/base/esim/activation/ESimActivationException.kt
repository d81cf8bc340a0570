/*
 * Unchecked exception whose message combines an activation failure code and text.
 */
package co.selrania.base.esim.activation

class ESimActivationException(code: String, message: String) :
    RuntimeException("ESim activation failed with code $code and message $message")
