// Stand-in for the Tencent COS Android SDK's CosXmlServiceException (com.tencent.cos.xml.exception),
// which no registry serves: the storage answered a request with an HTTP error.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final String requestId;

    public CosXmlServiceException(String message, String requestId) {
        super(message);
        this.requestId = requestId;
    }

    /** The storage's id of the failed request ("" when it sent none). */
    public String getRequestId() {
        return requestId;
    }
}
