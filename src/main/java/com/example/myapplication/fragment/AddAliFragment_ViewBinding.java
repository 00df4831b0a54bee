/*
 * Binds AddAliFragment's two text fields and two action views from the given root view, and routes
 * clicks on both action views to the fragment's onClick. unbind reverses this by clearing the
 * fields and listeners, after which the binding cannot be unbound again.
 */
package com.example.myapplication.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.R;

public class AddAliFragment_ViewBinding implements Unbinder {
  private AddAliFragment target;

  private View tvConfirmView;

  private View tvDeleteView;

  public AddAliFragment_ViewBinding(final AddAliFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent or the view has another type, naming the
    // field in the message.
    target.editAliamment = Utils.findRequiredViewAsType(source, R.id.edit_aliamment, "field 'editAliamment'", EditText.class);
    target.editAliname = Utils.findRequiredViewAsType(source, R.id.edit_aliname, "field 'editAliname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAliFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAliamment = null;
    target.editAliname = null;
    target.tvConfirm = null;
    target.tvDelete = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
