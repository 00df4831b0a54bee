/*
 * Connects GoodsManageActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each required view by id under a root view, casts it to the field's type and
 * stores it in the activity. Five clickable views get debouncing listeners: back calls onClick(),
 * add_manger calls add_manger(), tv_type calls tv_type(), and ll_up and ll_down call
 * onClickIsUpop(View). unbind nulls every field, detaches every listener and may run only once.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private GoodsManageActivity target;

  /**
   * The clickable views are kept so unbind can later remove their listeners.
   */
  private View backClick;
  private View addMangerClick;
  private View tvTypeClick;
  private View llUpClick;
  private View llDownClick;

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so one tap triggers each handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyManger = Utils.findRequiredViewAsType(source, R.id.recy_manger, "field 'recyManger'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_manger, "field 'addManger' and method 'add_manger'");
    target.addManger = Utils.castView(view, R.id.add_manger, "field 'addManger'", LinearLayout.class);
    addMangerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_manger();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'tv_type'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap on tv_type flips the activity between normal and batch mode.
        target.tv_type();
      }
    });
    target.reCaozuo = Utils.findRequiredViewAsType(source, R.id.re_caozuo, "field 'reCaozuo'", RelativeLayout.class);
    target.checkboxAll = Utils.findRequiredViewAsType(source, R.id.checkboxAll, "field 'checkboxAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_up, "field 'llUp' and method 'onClickIsUpop'");
    target.llUp = Utils.castView(view, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    llUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both shelf buttons pass the clicked view, so onClickIsUpop can tell up from down by its
        // id.
        target.onClickIsUpop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onClickIsUpop'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    llDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsUpop(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    // A view with this id that is not a VerticalTabLayout fails the typed lookup.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", VerticalTabLayout.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManageActivity target = this.target;
    // Guards against a second unbind, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve view fields are cleared so the activity no longer holds views from this layout.
    target.back = null;
    target.textTitle = null;
    target.recyManger = null;
    target.addManger = null;
    target.tvType = null;
    target.reCaozuo = null;
    target.checkboxAll = null;
    target.llUp = null;
    target.llDown = null;
    target.editText = null;
    target.tab_layout = null;
    target.swipe_refresh = null;

    // The five listeners are removed so the views no longer reference the activity through them.
    backClick.setOnClickListener(null);
    backClick = null;
    addMangerClick.setOnClickListener(null);
    addMangerClick = null;
    tvTypeClick.setOnClickListener(null);
    tvTypeClick = null;
    llUpClick.setOnClickListener(null);
    llUpClick = null;
    llDownClick.setOnClickListener(null);
    llDownClick = null;
  }
}
