/*
 * Shows a bottom dialog with two wheels over the same list of time strings, for choosing a start
 * value and an end value. createDialog preselects each wheel at its given index and seeds the
 * static startTime and endTime from those entries. Each wheel's listener then overwrites its field
 * when the user settles on an item. The finish view hands both current values to the nested
 * two-argument callback and dismisses, and the cancel view only dismisses. Every list entry is
 * also written to the debug log.
 */
package com.example.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.myapplication.R;
import com.example.myapplication.utils.DialogUtils;
import com.example.myapplication.utils.WheelView;

import java.util.ArrayList;

public class SetTimeDialog {
    private static View inflate;
    private static Dialog releaseDialog;
    private static Context mcontext;
    public static ImageView image_flower, image_alipy;
    /**
     * Hold the values reported on finish, shared through static state between the wheel listeners
     * and the finish handler.
     */
    public static String startTime,endTime;
    public static Dialog createDialog(Context context, final OnClickBasicInterface onClickBasicInterface,final int startIndex,final int endIndex,ArrayList<String> time) {
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pinker, null, false);
        mcontext = context;
        releaseDialog = DialogUtils.showDialogBottom(context, inflate);
        WheelView recy_start = inflate.findViewById(R.id.recy_list);
        WheelView recy_end = inflate.findViewById(R.id.recy_list2);
        for (int i = 0; i < time.size(); i++) {
            Log.d("=================", time.get(i));
        }
        // Both indexes must lie within time, or get throws IndexOutOfBoundsException; with time
        // ["08:00","09:00"] and indexes 0 and 1, those two strings are reported if the wheels are
        // never moved.
        startTime=time.get(startIndex);
        endTime=time.get(endIndex);

        recy_start.setOffset(3);
        recy_start.setSeletion(startIndex);
        recy_start.setItems(time);
        recy_start.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
               startTime=item;
            }
        });
        recy_end.setOffset(3);
        recy_end.setSeletion(endIndex);
        recy_end.setItems(time);
        recy_end.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                endTime=item;
            }
        });

        inflate.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBasicInterface.OnClickConfirm(startTime,endTime);
                releaseDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_canle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseDialog.dismiss();
            }
        });

        releaseDialog.show();
        return releaseDialog;
    }

    /**
     * Nested two-value callback; inside this class it is the type createDialog takes, not the
     * package's single-string interface.
     */
    public interface OnClickBasicInterface {
        public void OnClickConfirm(String startTime,String endTime);
    }
}
