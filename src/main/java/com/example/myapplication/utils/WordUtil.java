/*
 * Returns string resources by id using the application's Resources, which are read once when the
 * class is first loaded.
 */
package com.example.myapplication.utils;

import android.content.res.Resources;

import com.example.myapplication.ZgwApplication;

public class WordUtil {

    private static Resources sResources =  ZgwApplication.getContext().getResources();

    public static String getString(int strId) {
        return sResources.getString(strId);
    }
}
