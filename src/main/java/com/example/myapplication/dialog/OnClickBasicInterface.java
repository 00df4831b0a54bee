/*
 * Callback a dialog calls with the single string value the user confirmed.
 */
package com.example.myapplication.dialog;

public interface OnClickBasicInterface {
    public void OnClickConfirm(String method);
}
