/*
 * Shows a centered, full-width dialog with one text field and passes the entered text to the
 * callback when the confirm view is tapped. The dialog stays open until the text is accepted or
 * the exit view is tapped. The inflated view and the dialog are kept in static fields that the
 * click handlers read.
 */
package com.example.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.myapplication.R;
import com.example.myapplication.utils.DialogUtils;
import com.example.myapplication.utils.ToastUtils;

public class ShopNoticyDialog {
    private static View inflate;
    private static Dialog releaseDialog;
    private static Context mcontext;

    public static Dialog createDialog(Context context, final OnClickBasicInterface onClickBasicInterface) {
        inflate = LayoutInflater.from(context).inflate(R.layout.pop_update_notice, null, false);
        mcontext = context;
        releaseDialog = DialogUtils.showDialogCenter(context, inflate, WindowManager.LayoutParams.MATCH_PARENT);
        final EditText edit_name = inflate.findViewById(R.id.edit_name);
        inflate.findViewById(R.id.image_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = edit_name.getText().toString();
                // TextUtils.isEmpty only rejects an empty field, so whitespace such as "  " is
                // passed on untrimmed; an empty field shows an error toast and leaves the dialog
                // open.
                if (!TextUtils.isEmpty(name)) {
                    onClickBasicInterface.OnClickConfirm(name);
                    releaseDialog.dismiss();
                } else {
                    ToastUtils.showToastError("请输入您的公告");
                }
            }
        });

        releaseDialog.show();
        return releaseDialog;
    }

}
