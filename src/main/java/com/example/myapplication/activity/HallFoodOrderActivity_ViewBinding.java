/*
 * Connects HallFoodOrderActivity to its layout: finds back, text_title and recy_order under a root
 * view, assigns them to the activity's fields, and sends debounced clicks on back and right to
 * onClick and onClickRight. unbind clears those fields, removes both listeners and throws if
 * called twice.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

public class HallFoodOrderActivity_ViewBinding implements Unbinder {
  private HallFoodOrderActivity target;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View backView;

  private View rightView;

  public HallFoodOrderActivity_ViewBinding(HallFoodOrderActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HallFoodOrderActivity_ViewBinding(final HallFoodOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyOrder = Utils.findRequiredViewAsType(source, R.id.recy_order, "field 'recyOrder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right, "method 'onClickRight'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
  }

  @Override
  public void unbind() {
    HallFoodOrderActivity target = this.target;
    // target is set to null below, so a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textTitle = null;
    target.recyOrder = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
