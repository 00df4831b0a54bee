// Stand-in for the Tencent COS Android SDK's TransferConfig (com.tencent.cos.xml.transfer), which no
// registry serves. The app only builds the default one; the stand-in sends every file in one PUT,
// so there is nothing to set.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
