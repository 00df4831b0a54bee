/*
 * Shows a bottom dialog with two selectable rows, marks one of them as chosen from the incoming
 * type code, and reports the row the user taps. createDialog inflates the layout and stores the
 * view, the dialog and the two indicator images in static fields. It then wires the handlers and
 * shows the dialog; setType reads those static images to swap the selected and unselected
 * backgrounds. Tapping a row updates the images, passes "1" or "2" to the callback and dismisses,
 * while the exit view only dismisses.
 */
package com.example.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.myapplication.R;
import com.example.myapplication.utils.DialogUtils;

public class OutTypeDialog {
    /**
     * Static, so each createDialog call replaces these, and the click handlers read whichever
     * dialog the latest call stored.
     */
    private static View inflate;
    private static Dialog releaseDialog;
    private static Context mcontext;
    public static ImageView image_flower, image_alipy;
    public static Dialog createDialog(Context context, String type, final OnClickBasicInterface onClickBasicInterface) {
        inflate = LayoutInflater.from(context).inflate(R.layout.pop_outtype, null, false);
        mcontext = context;
        releaseDialog = DialogUtils.showDialogBottom(context, inflate);
        RelativeLayout rela_alipy = inflate.findViewById(R.id.rela_alipy);
        RelativeLayout rela_flower = inflate.findViewById(R.id.rela_flower);
        image_flower = inflate.findViewById(R.id.image_flower);
        image_alipy = inflate.findViewById(R.id.image_alipy);
        inflate.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseDialog.dismiss();
            }
        });
        // Initial marking: "1" selects the alipy row, and any other code, such as "2" or "0",
        // selects the flower row.
        setType(type);
        rela_alipy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setType("1");
                onClickBasicInterface.OnClickConfirm("1");
                releaseDialog.dismiss();
            }
        });
        rela_flower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setType("2");
                onClickBasicInterface.OnClickConfirm("2");
                releaseDialog.dismiss();
            }
        });
        releaseDialog.show();
        return releaseDialog;
    }
    /**
     * type must not be null, because equals is called on it.
     */
    private static void setType(String type){
        if(type.equals("1")){
            image_alipy.setBackgroundResource(R.mipmap.payment_select);
            image_flower.setBackgroundResource(R.mipmap.payment_unselect);
        }else {
            image_alipy.setBackgroundResource(R.mipmap.payment_unselect);
            image_flower.setBackgroundResource(R.mipmap.payment_select);
        }
    }
}
