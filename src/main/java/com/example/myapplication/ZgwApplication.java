package com.example.myapplication;

import android.app.Application;
import android.content.Context;

import com.example.myapplication.bean.CssinfoBean;

import update.UpdateAppUtils;

/**
 * The application: keeps the application context for the utils and the storage settings that
 * MainActivity loads from common/cos_info.
 */
public class ZgwApplication extends Application {

    private static Context context;

    /**
     * Filled by MainActivity from common/cos_info; the upload screens read the bucket from it.
     */
    public static CssinfoBean cssinfoBean;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Sets up the SDKs once the user has agreed to the privacy terms (LoginActivity).
     */
    public static void initSdk() {
        // The update library keeps the context for its dialog and download.
        UpdateAppUtils.init(context);
    }
}
