/*
 * Binds a NoticyListFragment to its layout by looking up seven views by id and storing them in the
 * fragment's fields. Clicks on the empty-data container and on the load-failure panel go to the
 * fragment's onClick(View) through a debouncing listener. unbind clears all fields, detaches both
 * listeners and may run only once.
 */
package com.example.myapplication.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NoticyListFragment_ViewBinding implements Unbinder {
  private NoticyListFragment target;

  /**
   * The two click views are kept so unbind can still remove their listeners after the fragment's
   * fields are cleared.
   */
  private View noDataContainerClickView;

  private View loadFailureClickView;

  @UiThread
  public NoticyListFragment_ViewBinding(final NoticyListFragment target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Found as a plain View first so the same object serves both the field, after the type-checked
    // cast, and the click listener; the description names both uses for the error thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.no_data_container, "field 'noDataContainer' and method 'onClick'");
    target.noDataContainer = Utils.castView(view, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
    noDataContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell the two sources apart by id.
        target.onClick(p0);
      }
    });
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.load_failure, "field 'loadFailure' and method 'onClick'");
    target.loadFailure = Utils.castView(view, R.id.load_failure, "field 'loadFailure'", LinearLayout.class);
    loadFailureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticyListFragment target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.noDataContainer = null;
    target.btnReload = null;
    target.loadFailure = null;
    target.footer = null;
    target.refreshLayout = null;

    // Listeners are detached so the views no longer hold a reference back to the fragment.
    noDataContainerClickView.setOnClickListener(null);
    noDataContainerClickView = null;
    loadFailureClickView.setOnClickListener(null);
    loadFailureClickView = null;
  }
}
