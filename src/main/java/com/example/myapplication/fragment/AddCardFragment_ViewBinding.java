/*
 * Links the AddCardFragment fields to their views in the layout and sends clicks on the two
 * buttons to the fragment's onClick. Building the binding fills every field. unbind clears them
 * and the listeners, and a second unbind throws.
 */
package com.example.myapplication.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.R;

/**
 * Binds the AddCardFragment fields and its click handler to the views in the layout.
 */
public class AddCardFragment_ViewBinding implements Unbinder {
  private AddCardFragment target;

  private View tvConfirmView;

  private View tvDeleteView;

  public AddCardFragment_ViewBinding(final AddCardFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout throws IllegalStateException, with the description naming the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, so the fragment must branch on the view's id.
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
    // The three inputs are bound as EditText; a view of another type fails the cast here.
    target.editKhmc = Utils.findRequiredViewAsType(source, R.id.edit_khmc, "field 'editKhmc'", EditText.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.editKhcard = Utils.findRequiredViewAsType(source, R.id.edit_khcard, "field 'editKhcard'", EditText.class);
  }

  @Override
  public void unbind() {
    AddCardFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvDelete = null;
    target.editKhmc = null;
    target.editCard = null;
    target.editKhcard = null;

    // Removing the listeners drops the views' references to the fragment, so the fragment is no
    // longer held after unbind.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
