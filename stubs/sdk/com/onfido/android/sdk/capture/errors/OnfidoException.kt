// Stand-in for the Onfido capture SDK: its error type.
package com.onfido.android.sdk.capture.errors

class OnfidoException(message: String) : Exception(message)
