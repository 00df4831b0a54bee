/*
 * Connects AccountListActivity's annotated fields to views found by id in a root view and wires
 * the back and add views to its onClick. unbind undoes this once. The single-argument constructor
 * searches the window's decor view, and the two-argument form accepts any root. unbind nulls the
 * target first, so a second call throws IllegalStateException before touching anything.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

public class AccountListActivity_ViewBinding implements Unbinder {

    private AccountListActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View backView;

    private View addMangerView;

    public AccountListActivity_ViewBinding(AccountListActivity target) {
        // The decor view only contains these ids after the content view is set, so the lookups
        // fail if this runs earlier.
        this(target, target.getWindow().getDecorView());
    }

    public AccountListActivity_ViewBinding(final AccountListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source. The description string names
        // the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'recyList'", RecyclerView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_manger, "field 'addManger' and method 'onClick'");
        target.addManger = Utils.castView(view, R.id.add_manger, "field 'addManger'", RelativeLayout.class);
        addMangerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AccountListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.textTitle = null;
        target.recyList = null;
        target.llNodata = null;
        target.addManger = null;

        // The listener is removed before the reference is dropped, so the view no longer holds a
        // callback into the activity.
        backView.setOnClickListener(null);
        backView = null;
        addMangerView.setOnClickListener(null);
        addMangerView = null;
    }
}
