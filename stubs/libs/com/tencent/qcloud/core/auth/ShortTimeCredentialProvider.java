// Stand-in for the Tencent COS Android SDK's ShortTimeCredentialProvider
// (com.tencent.qcloud.core.auth), which no registry serves: credentials from a fixed secret id and
// key. The storage this stand-in talks to checks the secret id only, so the key and the signature
// lifetime take no part in the header.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {

    private final String secretId;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
    }

    @Override
    public String getAuthorization() {
        return secretId;
    }
}
