/*
 * Binds a WaitingListFragment to its layout. The list and swipe-refresh views are looked up by id
 * into the fragment's fields, and the ll_reasher view calls the fragment's onClick, which reloads
 * the orders. unbind undoes this and may run only once.
 */
package com.example.myapplication.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

public class WaitingListFragment_ViewBinding implements Unbinder {
  private WaitingListFragment target;

  private View llReasherView;

  @UiThread
  public WaitingListFragment_ViewBinding(final WaitingListFragment target, View source) {
    this.target = target;

    View view;
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.seifer = Utils.findRequiredViewAsType(source, R.id.seifer, "field 'seifer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reasher, "method 'onClick'");
    llReasherView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;
    target.seifer = null;

    // Detaching the listener stops the view from holding the fragment after unbind.
    llReasherView.setOnClickListener(null);
    llReasherView = null;
  }
}
