// Stand-in for the Tencent COS Android SDK's CosXmlProgressListener (com.tencent.cos.xml.listener),
// which no registry serves. Called on the upload's background thread with the bytes sent so far
// and the file's size.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
