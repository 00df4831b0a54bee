// Stand-in for the Tencent COS Android SDK's TransferManager (com.tencent.cos.xml.transfer), which no
// registry serves: starts uploads of local files to the service's storage.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * Starts sending the file at {@code srcPath} to {@code cosPath} in {@code bucket} on a
     * background thread; the returned task reports its progress, state and result. The stand-in
     * has no resumable uploads, so {@code uploadId} is not used.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(
                service.getConfig().getObjectUrl(bucket, cosPath),
                service.getCredentialProvider().getAuthorization(),
                srcPath,
                service.getConfig().isDebuggable());
        task.start();
        return task;
    }
}
