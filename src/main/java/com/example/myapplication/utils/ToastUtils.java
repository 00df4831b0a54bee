/*
 * Shows short toast messages through one Toast held in a static field. The first call of any of
 * the three methods creates it from the application context, and later calls reuse that same
 * object by setting new text and a short duration before showing it.
 */
package com.example.myapplication.utils;

import android.widget.Toast;

import com.example.myapplication.ZgwApplication;

public class ToastUtils {

    /**
     * Created by whichever method runs first, then shared: all three methods write to and show
     * this one instance.
     */
    private static Toast mToast;
    public static Toast mErrorToast; // 错误提示
    public static Toast mCorrectToast; // 正确提示

    public static void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(ZgwApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Same steps as showToast, on the same shared instance.
     */
    public static void showToastError(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(ZgwApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Same steps as showToast, on the same shared instance.
     */
    public static void showToastCorrect(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(ZgwApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
