package com.example.myapplication.utils.CustomDialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an item of an ActionSheetDialog; position is the index in the items it was given.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
