// Stand-in for the Tencent COS Android SDK's credential provider (com.tencent.qcloud.core.auth),
// which no registry serves: what a CosXmlService signs its requests with. The storage this
// stand-in talks to accepts the secret id as the Authorization header.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {

    /** The value of the Authorization header for a request to the storage. */
    String getAuthorization();
}
