/*
 * Launches the PictureSelector gallery with two fixed presets: one picks images or videos with
 * compression and no cropping, and the other picks a single image and crops it under a circular
 * mask. Both static methods build the whole option chain on each call and end with forResult, so
 * the chosen media comes back to the calling activity through its activity result, tagged with the
 * given request code. The private constructor and the lazily created instance take no part in
 * either launch.
 */
package com.example.myapplication.utils;

import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.List;

public class PictureSelectorUnits
{
    /**
     * Private, so outside code can get an object only through createPictureSelector.
     */
    private PictureSelectorUnits(){}

    private  static PictureSelectorUnits instance;

    /**
     * choosemode goes straight to openGallery and so sets which media types the gallery lists.
     * maxnum caps the whole selection, at most one of the picks may be a video, and at least one
     * item is required. selectorlist is handed to selectionData, so items picked earlier show as
     * already selected. Cropping is off here and compression is on.
     */
    public static void  SelectorImageOrVideo(AppCompatActivity fa, int choosemode, int maxnum, List<LocalMedia> selectorlist,int requestcode)
    {
        PictureWindowAnimationStyle animationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        // Every option is set on the builder before forResult, which opens the gallery, so
        // forResult has to stay last in the chain.
        PictureSelector.create(fa)
                .openGallery(choosemode)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(animationStyle)
                .isWeChatStyle(true)
                .isUseCustomCamera(true)
                .isPageStrategy(false)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxnum)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(false)
                .selectionData( selectorlist)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(requestcode);
    }
    /**
     * Images only, exactly one pick, and no preselected items. Unlike SelectorImageOrVideo,
     * cropping is on, with a circular dimmed layer and no crop frame or grid, and the
     * minimumCompressSize value is 1000 instead of 100.
     */
    public static void  SelectHead(AppCompatActivity fa,int requestcode)
    {
        PictureWindowAnimationStyle animationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        PictureSelector.create(fa)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(animationStyle)
                .isWeChatStyle(true)
                .isUseCustomCamera(true)
                .isPageStrategy(false)
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .minimumCompressSize(1000)
                .forResult(requestcode);
    }



//获取唯一的实例
    public static   PictureSelectorUnits createPictureSelector()
    {
        // Double-checked creation: the outer test skips the lock once instance exists, and the
        // second test inside the lock stops two threads that both saw null from each creating an
        // object.
        if(instance==null)
        {
            synchronized (PictureSelectorUnits.class)
            {
                if(instance==null)
                {
                    instance=new PictureSelectorUnits();
                }
            }

        }
        return instance;
    }
}
