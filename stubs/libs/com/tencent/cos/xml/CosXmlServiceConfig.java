// Stand-in for the Tencent COS Android SDK's CosXmlServiceConfig (com.tencent.cos.xml), which no
// registry serves: where objects live. An object's address is <host format><bucket>/<key>; a host
// format with a scheme is used as it is, one without gets http:// or https:// as isHttps says.
package com.tencent.cos.xml;

import android.net.Uri;

public class CosXmlServiceConfig {

    private final boolean https;
    private final boolean debuggable;
    private final String hostFormat;

    private CosXmlServiceConfig(Builder builder) {
        https = builder.https;
        debuggable = builder.debuggable;
        hostFormat = builder.hostFormat;
    }

    /** True when each request is logged. */
    public boolean isDebuggable() {
        return debuggable;
    }

    /** The address of the object {@code key} in {@code bucket}. */
    public String getObjectUrl(String bucket, String key) {
        String base = hostFormat.contains("://") ? hostFormat : (https ? "https://" : "http://") + hostFormat;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + bucket + "/" + Uri.encode(key, "/");
    }

    public static class Builder {
        private String region;
        private boolean https = true;
        private boolean debuggable;
        private String hostFormat;

        /** Kept for the call shape: the host format already names the storage, so the region is not used. */
        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.https = isHttps;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setHostFormat(String hostFormat) {
            this.hostFormat = hostFormat;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
