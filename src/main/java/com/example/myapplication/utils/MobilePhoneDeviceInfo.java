package com.example.myapplication.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Facts about the installed app.
 */
public class MobilePhoneDeviceInfo {

    /**
     * The app's versionName from the manifest, e.g. "1.0.11"; empty if the package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("wtf", e.toString());
            return "";
        }
    }
}
