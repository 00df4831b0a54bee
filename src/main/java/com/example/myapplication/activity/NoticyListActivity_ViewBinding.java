/*
 * Wires NoticyListActivity's annotated view fields and its two click handlers by looking each view
 * up by id under a root view, and undoes that wiring in unbind. The one-argument constructor uses
 * the activity window's decor view as that root.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;
import com.google.android.material.tabs.TabLayout;

public class NoticyListActivity_ViewBinding implements Unbinder {
  private NoticyListActivity target;

  private View backClickView;

  private View textRightClickView;

  public NoticyListActivity_ViewBinding(NoticyListActivity target) {
    // The decor view holds the whole content layout, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public NoticyListActivity_ViewBinding(final NoticyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is absent. A
    // layout change therefore shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClickfinish'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The view is kept only so that unbind can remove its listener.
    backClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on back calls
    // onClickfinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickfinish();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    textRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recy_list = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recy_list'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NoticyListActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textTitle = null;
    target.textRight = null;
    target.recy_list = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    textRightClickView.setOnClickListener(null);
    textRightClickView = null;
  }
}
