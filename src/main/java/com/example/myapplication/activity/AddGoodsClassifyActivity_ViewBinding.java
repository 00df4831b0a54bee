/*
 * Binds AddGoodsClassifyActivity's six fields to views found in a root view. Clicks on the back
 * and confirm views go to its onClick along with the clicked view, and the view's id picks the
 * action. unbind clears fields and listeners once and throws if called again.
 */
package com.example.myapplication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clent.merchant.R;
import com.suke.widget.SwitchButton;

public class AddGoodsClassifyActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and the null check in unbind relies on that to detect a repeated call.
     */
    private AddGoodsClassifyActivity target;

    private View backView;

    /**
     * Kept only so unbind can detach the confirm view's listener.
     */
    private View goConfirmView;

    public AddGoodsClassifyActivity_ViewBinding(AddGoodsClassifyActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view is set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddGoodsClassifyActivity_ViewBinding(final AddGoodsClassifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        // The view in the layout must be a SwitchButton. Otherwise findRequiredViewAsType fails
        // with a message naming sbReadFire.
        target.sbReadFire = Utils.findRequiredViewAsType(source, R.id.sb_read_fire, "field 'sbReadFire'", SwitchButton.class);
        target.editRank = Utils.findRequiredViewAsType(source, R.id.edit_rank, "field 'editRank'", EditText.class);
        view = Utils.findRequiredView(source, R.id.go_confirm, "field 'goConfirm' and method 'onClick'");
        target.goConfirm = Utils.castView(view, R.id.go_confirm, "field 'goConfirm'", TextView.class);
        goConfirmView = view;
        // The clicked view is passed through unchanged, so onClick's switch sees the go_confirm id
        // and runs validation and submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddGoodsClassifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before its fields are cleared, so any second call hits the
        // exception above.
        this.target = null;

        target.back = null;
        target.textTitle = null;
        target.editName = null;
        target.sbReadFire = null;
        target.editRank = null;
        target.goConfirm = null;

        // Listeners are detached before the view references are dropped, so neither view keeps
        // calling back into the activity.
        backView.setOnClickListener(null);
        backView = null;
        goConfirmView.setOnClickListener(null);
        goConfirmView = null;
    }
}
