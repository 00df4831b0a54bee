/*
 * Shows a bottom dialog built from the payment layout, with two selectable rows, and reports the
 * row the user taps. createDialog stores the view, the dialog and the two indicator images in
 * static fields, marks the initial row through setType, wires the handlers and shows the dialog.
 * Tapping a row re-marks the images, sends "1" for the alipy row or "2" for the flower row to the
 * callback, and dismisses. The exit view only dismisses.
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

public class StaketTypeDialog {
    private static View inflate;
    private static Dialog releaseDialog;
    private static Context mcontext;
  /**
   * Static so that setType can reach the images of the most recently created dialog.
   */
  public static ImageView image_flower,image_alipy ;
    public static Dialog createDialog(Context context, String type,final OnClickBasicInterface onClickBasicInterface) {
        inflate = LayoutInflater.from(context).inflate(R.layout.pop_payment, null, false);
        mcontext = context;
        releaseDialog = DialogUtils.showDialogBottom(context, inflate);
        RelativeLayout rela_alipy=inflate.findViewById(R.id.rela_alipy);
        RelativeLayout rela_flower=inflate.findViewById(R.id.rela_flower);
        image_flower=inflate.findViewById(R.id.image_flower);
        image_alipy=inflate.findViewById(R.id.image_alipy);
        inflate.findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releaseDialog.dismiss();
            }
        });
        // "1" marks the alipy row, and any other code, such as "2", marks the flower row.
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
     * Swaps the two background images; type must be non-null since equals is called on it.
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
