// Stand-in for the Tencent COS Android SDK's TransferStateListener (com.tencent.cos.xml.transfer),
// which no registry serves. Called on the upload's background thread.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
