/*
 * Binds WithDarawActivity's annotated fields to views found by id under a root view. It routes
 * five clickable views to the activity's single onClick(View), which picks its action by the
 * clicked view's id. The constructor fills every field before the activity uses them, and unbind
 * reverses all of it so the views stop referencing the activity.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

public class WithDarawActivity_ViewBinding implements Unbinder {
  private WithDarawActivity target;

  private View backClickView;

  private View tvAllClickView;

  private View addTvWithdrawClickView;

  private View tvConfirmClickView;

  private View imagrRightClickView;

  public WithDarawActivity_ViewBinding(WithDarawActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public WithDarawActivity_ViewBinding(final WithDarawActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time with a message naming the field and method when the
    // id is missing, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the found view really is an ImageView and names the field in the error
    // if it is not.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so the activity's switch on its id decides whether to
        // finish, fill the amount, open the add-account screen, submit or fetch the text.
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Each clickable view is kept in its own field only so that unbind can remove its listener.
    tvAllClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the fill button runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tv_withdraw, "field 'addTvWithdraw' and method 'onClick'");
    target.addTvWithdraw = Utils.castView(view, R.id.add_tv_withdraw, "field 'addTvWithdraw'", TextView.class);
    addTvWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    // Debouncing here also keeps a quick double tap on confirm from sending two withdrawal
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagr_right, "field 'imagr_right' and method 'onClick'");
    target.imagr_right = Utils.castView(view, R.id.imagr_right, "field 'imagr_right'", ImageView.class);
    imagrRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDarawActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textTitle = null;
    target.tvMon = null;
    target.editMoney = null;
    target.tvAll = null;
    target.tvWithdrawMoney = null;
    target.addTvWithdraw = null;
    target.llNodata = null;
    target.recyList = null;
    target.tvConfirm = null;
    target.imagr_right = null;

    // Clearing each listener drops the anonymous classes' references to the activity, then the
    // view field itself is released.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvAllClickView.setOnClickListener(null);
    tvAllClickView = null;
    addTvWithdrawClickView.setOnClickListener(null);
    addTvWithdrawClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    imagrRightClickView.setOnClickListener(null);
    imagrRightClickView = null;
  }
}
