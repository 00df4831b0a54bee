/*
 * Connects LoginActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id under the source view, which defaults to the window's
 * decor view, and assigns it to the matching field. It wraps the five clickable views in
 * debouncing listeners that all forward to target.onClick. unbind reverses this by clearing the
 * fields, detaching the listeners and dropping the references, and it can run only once.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the target's fields
   * have been nulled.
   */
  private View backClickView;

  private View sendCodeClickView;

  private View tvLoginClickView;

  private View tvUsermemmentClickView;

  private View tvYinsiClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The whole window's decor view is the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message includes the given description;
    // castView then checks the type before assignment.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still pending
    // in the same frame, so a quick double tap usually runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isAgree = Utils.findRequiredViewAsType(source, R.id.is_agree, "field 'isAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_usermemment, "field 'tvUsermemment' and method 'onClick'");
    target.tvUsermemment = Utils.castView(view, R.id.tv_usermemment, "field 'tvUsermemment'", TextView.class);
    tvUsermemmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onClick'");
    target.tvYinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tvYinsi'", TextView.class);
    tvYinsiClickView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textTitle = null;
    target.editPhone = null;
    target.editCode = null;
    target.sendCode = null;
    target.tvLogin = null;
    target.isAgree = null;
    target.tvUsermemment = null;
    target.tvYinsi = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvUsermemmentClickView.setOnClickListener(null);
    tvUsermemmentClickView = null;
    tvYinsiClickView.setOnClickListener(null);
    tvYinsiClickView = null;
  }
}
