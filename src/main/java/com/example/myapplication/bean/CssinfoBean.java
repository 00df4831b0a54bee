/*
 * Holds the object storage settings: bucket, region, id, key and base address, all nested under
 * config.
 */
package com.example.myapplication.bean;

/**
 * Object storage settings from common/cos_info: the bucket, region, keys and storage address sit
 * under "config".
 */
public class CssinfoBean {

    /**
     * Null until the object is filled; getConfig then returns null.
     */
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean {

        /**
         * The settings are read only through the getters, whose names keep the fields' spelling,
         * for example getcOS_BUCKET.
         */
        private String cOS_BUCKET;
        private String cOS_REGION;
        private String cOS_SECRET_ID;
        private String cOS_SECRET_KEY;
        private String cOS_URL;

        public String getcOS_BUCKET() {
            return cOS_BUCKET;
        }

        public String getcOS_REGION() {
            return cOS_REGION;
        }

        public String getcOS_SECRET_ID() {
            return cOS_SECRET_ID;
        }

        public String getcOS_SECRET_KEY() {
            return cOS_SECRET_KEY;
        }

        public String getcOS_URL() {
            return cOS_URL;
        }
    }
}
