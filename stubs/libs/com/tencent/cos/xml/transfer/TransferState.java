// Stand-in for the Tencent COS Android SDK's TransferState (com.tencent.cos.xml.transfer), which no
// registry serves: the states an upload of the stand-in passes through.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
