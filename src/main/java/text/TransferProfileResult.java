/*
 * Transfer result extending SdkError with call result, ICCID, activation code and QR image
 * strings, all null until set.
 */
package text;

import error.SdkError;

public final class TransferProfileResult extends SdkError {

    /**
     * Prints one field per line with a two-space indent; errorCode comes from the inherited code,
     * and carrierSpecific is always printed as null.
     */
    @Override
    public final String toString() {
        String text = new StringBuilder("class TransferProfileResponse {\n").append("  callResult: ").append(callResult).append("\n  iccid: ").append(iccid).append("\n  qRImage: ").append(qrImage).append("\n  activationCode: ").append(activationCode).append("\n  errorCode: ").append(code).append("\n  carrierSpecific: null\n}\n").toString();

        return text;
    }

    public String callResult = null;

    public String iccid = null;

    public String activationCode = null;

    public String qrImage = null;
}
