/*
 * Connects the views of AddImageActivity's layout to the activity's fields and sends their clicks
 * back into it. The constructor finds each view by ID under a root view, checks its type and
 * stores it on the activity. For six of those views it also attaches a debounced listener that
 * calls target.onClick(View). unbind() reverses all of this once: it nulls every field on the
 * activity and detaches each listener, using the view references this class keeps for that
 * purpose. Create the binding only after the layout exists, and unbind it at most once.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.utils.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;

public class AddImageActivity_ViewBinding implements Unbinder {
    private AddImageActivity target;
    /**
     * These click-view references exist only so unbind() can detach the listeners; nothing else
     * reads them.
     */
    private View backClickView;
    private View roundAddGoodsClickView;
    private View saveCommidtyClickView;
    private View shopTypeClickView;
    private View deleteShopClickView;
    private View rlAddClickView;

    /**
     * Uses the window's decor view as the search root, so every ID is looked up across the whole
     * window. If the content view has not been set yet, the first lookup fails and the constructor
     * throws.
     */
    public AddImageActivity_ViewBinding(AddImageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AddImageActivity_ViewBinding(AddImageActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the ID is not under source, and puts this description string
        // in the error message. If that happens, the fields and listeners set before it stay in
        // place, but no binding object is returned to unbind them.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        // castView checks that the view found is an ImageView and fails with the "field 'back'"
        // description if it is not.
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        this.backClickView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one, so a fast double tap reaches the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                // The clicked view itself is passed on, and all six listeners call the same
                // method, so onClick has to tell the views apart by their ID.
                target.onClick(clickedViews);
            }
        });
        // A view that is stored but has no listener needs only the combined find-and-cast call.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.round_add_goods, "field 'roundAddGoods' and method 'onClick'");
        target.roundAddGoods = Utils.castView(view, R.id.round_add_goods, "field 'roundAddGoods'", RoundedImageView.class);
        this.roundAddGoodsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClick(clickedViews);
            }
        });
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
        target.editYuanjia = Utils.findRequiredViewAsType(source, R.id.edit_yuanjia, "field 'editYuanjia'", EditText.class);
        target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
        target.rl_kucun = Utils.findRequiredViewAsType(source, R.id.rl_kucun, "field 'rl_kucun'", RelativeLayout.class);
        target.sbReadFire = Utils.findRequiredViewAsType(source, R.id.sb_read_fire, "field 'sbReadFire'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.save_commidty, "field 'saveCommidty' and method 'onClick'");
        target.saveCommidty = Utils.castView(view, R.id.save_commidty, "field 'saveCommidty'", TextView.class);
        this.saveCommidtyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClick(clickedViews);
            }
        });
        target.myGrid = Utils.findRequiredViewAsType(source, R.id.my_grid, "field 'myGrid'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onClick'");
        target.shopType = Utils.castView(view, R.id.shop_type, "field 'shopType'", TextView.class);
        this.shopTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClick(clickedViews);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_shop, "field 'deleteShop' and method 'onClick'");
        target.deleteShop = Utils.castView(view, R.id.delete_shop, "field 'deleteShop'", TextView.class);
        this.deleteShopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClick(clickedViews);
            }
        });
        // rl_add gets a listener but no activity field, so the activity can react to its clicks
        // but never holds the view; unbind() clears only its listener.
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
        this.rlAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClick(clickedViews);
            }
        });
    }

    @Override
    public void unbind() {
        AddImageActivity target = this.target;
        // A second call fails here because the first call set target to null, so fields are never
        // cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so even if a later step throws, a repeat call
        // still hits the check above.
        this.target = null;
        // After this point the activity's view fields are null, and any code in the activity that
        // still uses them will fail with a NullPointerException.
        target.back = null;
        target.textTitle = null;
        target.roundAddGoods = null;
        target.editName = null;
        target.editPrice = null;
        target.editYuanjia = null;
        target.edit_num = null;
        target.rl_kucun = null;
        target.sbReadFire = null;
        target.saveCommidty = null;
        target.myGrid = null;
        target.shopType = null;
        target.deleteShop = null;
        // Each listener captured the constructor's target parameter rather than this.target. Only
        // removing the listener stops later clicks from reaching the activity once it has been
        // unbound.
        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
        this.roundAddGoodsClickView.setOnClickListener(null);
        this.roundAddGoodsClickView = null;
        this.saveCommidtyClickView.setOnClickListener(null);
        this.saveCommidtyClickView = null;
        this.shopTypeClickView.setOnClickListener(null);
        this.shopTypeClickView = null;
        this.deleteShopClickView.setOnClickListener(null);
        this.deleteShopClickView = null;
        this.rlAddClickView.setOnClickListener(null);
        this.rlAddClickView = null;
    }
}
