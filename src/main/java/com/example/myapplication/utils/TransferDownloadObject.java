/*
 * Holds a private Android Context field and defines no methods.
 */
package com.example.myapplication.utils;

import android.content.Context;

public class TransferDownloadObject {

    private Context context;
}
