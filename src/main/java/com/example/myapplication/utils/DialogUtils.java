package com.example.myapplication.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds dialogs around a content view; the caller shows and dismisses them.
 */
public class DialogUtils {

    /**
     * A dialog in the middle of the screen; width is a pixel size or
     * WindowManager.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
     */
    public static Dialog showDialogCenter(Context context, View view, int width) {
        return createDialog(context, view, Gravity.CENTER, width);
    }

    /**
     * A full-width dialog at the bottom of the screen.
     */
    public static Dialog showDialogBottom(Context context, View view) {
        return createDialog(context, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private static Dialog createDialog(Context context, View view, int gravity, int width) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The content view draws its own background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
