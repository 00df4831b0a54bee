package com.example.myapplication.bean;

/**
 * The version record of init/getVersion; the Android entry sits under "android". updateType 1
 * forces the update.
 */
public class VersionBean {

    private AndroisBean android;

    public AndroisBean getAndroid() {
        return android;
    }

    public static class AndroisBean {

        public String versionCode;
        public String versionName;
        public String versionInfo;
        public String downloadUrl;
        public int updateType;
    }
}
