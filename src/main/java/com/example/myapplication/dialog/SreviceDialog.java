/*
 * Shows a centered, full-width dialog displaying a phone number. On the confirm view it opens the
 * phone dialer prefilled with that number, then dismisses; the exit view only dismisses.
 */
package com.example.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.utils.DialogUtils;

public class SreviceDialog {
    private static View inflate;
    private static Dialog releaseDialog;
    private static Context mcontext;
    public static Dialog createDialog(Context context, final String telphone) {
        inflate = LayoutInflater.from(context).inflate(R.layout.pop_servrce, null, false);
        mcontext = context;
        releaseDialog = DialogUtils.showDialogCenter(context, inflate, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tv_phone=inflate.findViewById(R.id.tv_phone);
        tv_phone.setText(telphone);
        inflate.findViewById(R.id.image_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed; the number goes into the URI as given, so "12345" becomes
                // tel:12345.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + telphone));
                // Uses the caller's Context, which the handler captures, to start the dialer.
                context.startActivity(intent);
                releaseDialog.dismiss();
            }
        });

        releaseDialog.show();
        return releaseDialog;
    }

}
