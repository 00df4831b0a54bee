/*
 * Connects EditClassifyActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each view by id under a root view, casts it to the field's type and stores it
 * in the activity. For back and go_confirm it also installs a debouncing click listener that
 * forwards to target.onClick(View). unbind undoes all of this and may run only once.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;
import com.suke.widget.SwitchButton;

public class EditClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private EditClassifyActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backClick;
  private View goConfirmClick;

  @UiThread
  public EditClassifyActivity_ViewBinding(EditClassifyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClassifyActivity_ViewBinding(final EditClassifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.sbReadFire = Utils.findRequiredViewAsType(source, R.id.sb_read_fire, "field 'sbReadFire'", SwitchButton.class);
    target.editRank = Utils.findRequiredViewAsType(source, R.id.edit_rank, "field 'editRank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_confirm, "field 'goConfirm' and method 'onClick'");
    target.goConfirm = Utils.castView(view, R.id.go_confirm, "field 'goConfirm'", TextView.class);
    goConfirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.back = null;
    target.textTitle = null;
    target.editName = null;
    target.sbReadFire = null;
    target.editRank = null;
    target.goConfirm = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    backClick.setOnClickListener(null);
    backClick = null;
    goConfirmClick.setOnClickListener(null);
    goConfirmClick = null;
  }
}
