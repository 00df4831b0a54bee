/*
 * Plain View with only the code and XML-inflation constructors; it adds no drawing, sizing or
 * state of its own.
 */
package com.example.myapplication.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
