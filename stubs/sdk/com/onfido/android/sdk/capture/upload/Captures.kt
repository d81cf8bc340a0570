// Stand-in for the Onfido capture SDK: what a finished capture hands back (the steps taken).
package com.onfido.android.sdk.capture.upload

data class Captures(val steps: List<String>)
