// Stand-in for the Tencent COS Android SDK's CosXmlClientException (com.tencent.cos.xml.exception),
// which no registry serves: a request that failed on this side (file not readable, no connection).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
