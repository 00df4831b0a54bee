/*
 * Builds a storage client from the region, host format and key pair held in
 * ZgwApplication.cssinfoBean, signing each request with keys that stay valid for KEY_DURATION
 * seconds.
 */
package com.example.myapplication.utils;

import android.content.Context;

import com.example.myapplication.ZgwApplication;
import com.example.myapplication.bean.CssinfoBean;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

/**
 * Builds the image storage service from the settings common/cos_info returned
 * (ZgwApplication.cssinfoBean).
 */
public class CosServiceFactory {

    /**
     * Signed requests are valid for this many seconds.
     */
    private static final long KEY_DURATION = 600;

    public static CosXmlService getCosXmlService(Context context, boolean isHttps) {
        // cssinfoBean has to be loaded before this runs. It is read on each call, so each new
        // client uses the settings current at that moment.
        CssinfoBean.ConfigBean config = ZgwApplication.cssinfoBean.getConfig();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(config.getcOS_REGION())
                .isHttps(isHttps)
                .setHostFormat(config.getcOS_URL())
                .builder();
        // Short-lived signatures are computed on the device from the stored key pair.
        QCloudCredentialProvider credentialProvider = new ShortTimeCredentialProvider(
                config.getcOS_SECRET_ID(), config.getcOS_SECRET_KEY(), KEY_DURATION);
        return new CosXmlService(context, serviceConfig, credentialProvider);
    }
}
