/*
 * Binds the dialog's four TextViews from the inflated view and sends clicks on both buttons to
 * onViewClicked through debouncing listeners. It keeps the two clickable views so that unbind can
 * remove their listeners, and unbind clears every binding.
 */
package com.example.myapplication.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.R;

public class UserPolicyAndPrivacyDialog_ViewBinding implements Unbinder {
  private UserPolicyAndPrivacyDialog target;

  private View userDisagreeView;

  private View userAgreeView;

  public UserPolicyAndPrivacyDialog_ViewBinding(UserPolicyAndPrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or it is not a TextView; the quoted name appears in
    // the error message.
    target.userPolicyInfo = Utils.findRequiredViewAsType(source, R.id.user_policy_info, "field 'userPolicyInfo'", TextView.class);
    target.userRead = Utils.findRequiredViewAsType(source, R.id.user_read, "field 'userRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_disagree, "field 'userDisagree' and method 'onViewClicked'");
    target.userDisagree = Utils.castView(view, R.id.user_disagree, "field 'userDisagree'", TextView.class);
    userDisagreeView = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // which keeps a quick double tap from running both label steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agree, "field 'userAgree' and method 'onViewClicked'");
    target.userAgree = Utils.castView(view, R.id.user_agree, "field 'userAgree'", TextView.class);
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserPolicyAndPrivacyDialog target = this.target;
    // Setting target to null first makes any later unbind fail here instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPolicyInfo = null;
    target.userRead = null;
    target.userDisagree = null;
    target.userAgree = null;

    userDisagreeView.setOnClickListener(null);
    userDisagreeView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
  }
}
