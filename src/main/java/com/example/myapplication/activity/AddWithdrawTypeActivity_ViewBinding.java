/*
 * Binds AddWithdrawTypeActivity's back, title, tab layout and pager fields from a root view and
 * wires the back view to its no-argument onClick. unbind clears these once and throws
 * IllegalStateException if called a second time.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.clent.merchant.R;

public class AddWithdrawTypeActivity_ViewBinding implements Unbinder {

    private AddWithdrawTypeActivity target;

    /**
     * Kept only so unbind can detach the back view's listener.
     */
    private View backView;

    public AddWithdrawTypeActivity_ViewBinding(AddWithdrawTypeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set for
        // the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public AddWithdrawTypeActivity_ViewBinding(final AddWithdrawTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // clickedView is not passed on because the target's onClick takes no view. Back is
                // the only clickable view bound here.
                target.onClick();
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
        // A missing id, or a view whose class is not ViewPager, makes this lookup fail with a
        // message naming viewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AddWithdrawTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind throws before any field is touched.
        this.target = null;

        target.back = null;
        target.textTitle = null;
        target.xTabLayout = null;
        target.viewPager = null;

        // The listener is detached before the reference is dropped, so the view no longer calls
        // back into the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
