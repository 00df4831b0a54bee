/*
 * Binds MyAccountActivity's eight view fields from its layout and routes clicks on the back,
 * withdraw and account-manager views to target.onClick through debouncing listeners. The default
 * constructor searches the window's decor view. unbind clears every field, detaches the three
 * listeners and can be called only once.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null target marks the bindings as already released.
   */
  private MyAccountActivity target;

  private View backClickView;

  /**
   * The click views are stored because unbind needs them to remove listeners after the target
   * fields are nulled.
   */
  private View withdrawClickView;

  private View accountManagerClickView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing id or a view of the wrong type throws an exception
    // naming the field, so a layout mismatch shows up as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvKryong = Utils.findRequiredViewAsType(source, R.id.tv_kryong, "field 'tvKryong'", TextView.class);
    target.tcBanlance = Utils.findRequiredViewAsType(source, R.id.tc_banlance, "field 'tcBanlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_manger, "field 'rlAccountManger' and method 'onClick'");
    target.rlAccountManger = Utils.castView(view, R.id.rl_account_manger, "field 'rlAccountManger'", RelativeLayout.class);
    accountManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and empty-state views are bound without click handlers; getwithDrawLog switches
    // their visibility.
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textTitle = null;
    target.tvKryong = null;
    target.tcBanlance = null;
    target.tvWithdraw = null;
    target.rlAccountManger = null;
    target.recyList = null;
    target.llNodata = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    backClickView.setOnClickListener(null);
    backClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
    accountManagerClickView.setOnClickListener(null);
    accountManagerClickView = null;
  }
}
