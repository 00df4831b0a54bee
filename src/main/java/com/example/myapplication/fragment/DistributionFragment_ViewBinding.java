/*
 * Binds a DistributionFragment to its layout. The constructor looks up the list and swipe-refresh
 * views by id and stores them in the fragment's fields, and makes the ll_reasher view call the
 * fragment's onClick. unbind reverses all of this and may run only once per binding.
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

public class DistributionFragment_ViewBinding implements Unbinder {
  private DistributionFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View llReasherView;

  @UiThread
  public DistributionFragment_ViewBinding(final DistributionFragment target, View source) {
    this.target = target;

    View view;
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.seifer = Utils.findRequiredViewAsType(source, R.id.seifer, "field 'seifer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reasher, "method 'onClick'");
    llReasherView = view;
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
    DistributionFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyList = null;
    target.seifer = null;

    llReasherView.setOnClickListener(null);
    llReasherView = null;
  }
}
