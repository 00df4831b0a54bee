/*
 * Connects MainActivity's layout views to the activity's fields and to its click-handler methods.
 * The constructor finds each view by ID under a root view, type-checks and stores the ones the
 * activity keeps as fields, and gives nineteen views a debounced listener. Each listener calls its
 * own no-argument method on the activity instead of one shared handler. Twelve of those nineteen
 * views are bound for clicks only and are never stored on the activity. unbind() undoes all of it
 * exactly once, nulling the activity's fields and detaching each listener through the view
 * references held here.
 */
package com.example.myapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;

/**
 * Holds the activity until unbind(); a null target marks the binding as already released.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * One field per clickable view. They are kept only so unbind() can remove the listeners,
     * including those on views the activity never stores.
     */
    private View iconMineClickView;
    private View reEditnotiftyClickView;
    private View reStakettypeClickView;
    private View rlAliveClickView;
    private View tangshiHexiaoClickView;
    private View goodsMangerClickView;
    private View rlClassifyMangerClickView;
    private View loginOutClickView;
    private View rlUserClickView;
    private View rlUserYinsiClickView;
    private View loginZhuxiaoClickView;
    private View reStatusOutClickView;
    private View reMyacesstClickView;
    private View waimaiHexiaoClickView;
    private View rlSteaClickView;
    private View rlNoticyClickView;
    private View reServicrClickView;
    private View setTimeClickView;
    private View updateCoverClickView;

    /**
     * Searches the whole window through its decor view. This must run after the activity has set
     * its content view, or the first required lookup throws.
     */
    public MainActivity_ViewBinding(MainActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order, and any missing ID or wrong type throws partway through. The
     * fields and listeners assigned before the failure stay on the activity, while the caller gets
     * no binding with which to unbind them.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType combines the lookup and the type check. The quoted description
        // only appears in the exception message when the view is missing or of the wrong class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // The view stored as mainLeftDrawerLayout must be a NestedScrollView, not a DrawerLayout,
        // and the cast fails otherwise.
        target.mainLeftDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_left_drawer_layout, "field 'mainLeftDrawerLayout'", NestedScrollView.class);
        target.mainDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mainDrawerLayout'", DrawerLayout.class);
        // For a view that is both a field and a click target, the view is found once and that same
        // instance is both cast into the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.icon_mine, "field 'iconMine' and method 'onClick'");
        target.iconMine = Utils.castView(view, R.id.icon_mine, "field 'iconMine'", ImageView.class);
        this.iconMineClickView = view;
        // Debouncing drops extra clicks until the main thread has processed the first, so repeated
        // taps on any bound view call the handler once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                // Unlike AddImageActivity's handler, onClick() here takes no argument. The
                // listener ignores clickedViews, so the handler cannot tell which view fired and
                // is tied to iconMine alone.
                target.onClick();
            }
        });
        target.roundImage = Utils.findRequiredViewAsType(source, R.id.round_image, "field 'roundImage'", RoundedImageView.class);
        // The description names both the field and the method, so an error message shows which
        // binding the missing ID belonged to.
        view = Utils.findRequiredView(source, R.id.re_editnotifty, "field 'reEditnotifty' and method 'onClickeditnotift'");
        target.reEditnotifty = Utils.castView(view, R.id.re_editnotifty, "field 'reEditnotifty'", RelativeLayout.class);
        this.reEditnotiftyClickView = view;
        // The anonymous listener captures the constructor's target parameter, so it keeps calling
        // the activity even after this.target is nulled, until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickeditnotift();
            }
        });
        target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
        target.tvStakettype = Utils.findRequiredViewAsType(source, R.id.tv_stakettype, "field 'tvStakettype'", TextView.class);
        target.tv_outtype = Utils.findRequiredViewAsType(source, R.id.tv_outtype, "field 'tv_outtype'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_stakettype, "field 'reStakettype' and method 'onClickstakettype'");
        target.reStakettype = Utils.castView(view, R.id.re_stakettype, "field 'reStakettype'", RelativeLayout.class);
        this.reStakettypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickstakettype();
            }
        });
        // sbReadFire, shopName, telPhone and tv_bannlce are stored without listeners, so any
        // reaction to them must be set up by the activity itself.
        target.sbReadFire = Utils.findRequiredViewAsType(source, R.id.sb_read_fire, "field 'sbReadFire'", SwitchButton.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.telPhone = Utils.findRequiredViewAsType(source, R.id.tel_phone, "field 'telPhone'", TextView.class);
        target.tv_bannlce = Utils.findRequiredViewAsType(source, R.id.tv_bannlce, "field 'tv_bannlce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_alive, "field 'rl_alive' and method 'onClickrl_alive'");
        target.rl_alive = Utils.castView(view, R.id.rl_alive, "field 'rl_alive'", RelativeLayout.class);
        this.rlAliveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickrl_alive();
            }
        });
        view = Utils.findRequiredView(source, R.id.tangshi_hexiao, "field 'tangshiHexiao' and method 'onClickstaktangshihexiao'");
        target.tangshiHexiao = Utils.castView(view, R.id.tangshi_hexiao, "field 'tangshiHexiao'", RelativeLayout.class);
        this.tangshiHexiaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickstaktangshihexiao();
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_manger, "field 'goodsManger' and method 'onClickgoods_manger'");
        target.goodsManger = Utils.castView(view, R.id.goods_manger, "field 'goodsManger'", RelativeLayout.class);
        this.goodsMangerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickgoods_manger();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_classify_manger, "field 'rlClassifyManger' and method 'onClickrl_classify_manger'");
        target.rlClassifyManger = Utils.castView(view, R.id.rl_classify_manger, "field 'rlClassifyManger'", RelativeLayout.class);
        this.rlClassifyMangerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickrl_classify_manger();
            }
        });
        // The three radio buttons are stored individually alongside their RadioGroup, so the
        // activity can read or change either the single buttons or the group.
        target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
        target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
        target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
        target.radioAddress = Utils.findRequiredViewAsType(source, R.id.radio_address, "field 'radioAddress'", RadioGroup.class);
        target.isHaveOne = Utils.findRequiredViewAsType(source, R.id.is_have_one, "field 'isHaveOne'", TextView.class);
        target.isHaveTwo = Utils.findRequiredViewAsType(source, R.id.is_have_two, "field 'isHaveTwo'", TextView.class);
        target.isHaveThree = Utils.findRequiredViewAsType(source, R.id.is_have_three, "field 'isHaveThree'", TextView.class);
        target.is_mark = Utils.findRequiredViewAsType(source, R.id.is_mark, "field 'is_mark'", TextView.class);
        // From here on, views are bound for clicks only. The "method" description has no field
        // part, nothing is written to the activity, and unbind() only detaches the listener.
        view = Utils.findRequiredView(source, R.id.login_out, "method 'onClicklogin_out'");
        this.loginOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClicklogin_out();
            }
        });
        // The ID rl_user_ ends in an underscore and is used exactly as declared in the resources;
        // it differs from rl_user_yinsi below.
        view = Utils.findRequiredView(source, R.id.rl_user_, "method 'onClicklogin_rl_user_'");
        this.rlUserClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClicklogin_rl_user_();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_yinsi, "method 'onClicklogin_rl_user_yinsi'");
        this.rlUserYinsiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClicklogin_rl_user_yinsi();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_zhuxiao, "method 'onClicklogin_zhuxiao'");
        this.loginZhuxiaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClicklogin_zhuxiao();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_status_out, "method 'onClickOuttype'");
        this.reStatusOutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickOuttype();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_myacesst, "method 'onClickstaketre_myacesst'");
        this.reMyacesstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickstaketre_myacesst();
            }
        });
        view = Utils.findRequiredView(source, R.id.waimai_hexiao, "method 'onClickwaimai_hexiao'");
        this.waimaiHexiaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickwaimai_hexiao();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_stea, "method 'onClickrl_stea'");
        this.rlSteaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickrl_stea();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_noticy, "method 'onClickrl_noticyr'");
        this.rlNoticyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickrl_noticyr();
            }
        });
        // This handler is named re_servicr, the same as its view ID, and is called with no
        // arguments like every other handler here.
        view = Utils.findRequiredView(source, R.id.re_servicr, "method 're_servicr'");
        this.reServicrClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.re_servicr();
            }
        });
        view = Utils.findRequiredView(source, R.id.set_time, "method 'onClickrlset_time'");
        this.setTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.onClickrlset_time();
            }
        });
        // update_cover is the last lookup, so if any earlier required view is missing, this
        // listener is never attached.
        view = Utils.findRequiredView(source, R.id.update_cover, "method 'update_cover'");
        this.updateCoverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clickedViews) {
                target.update_cover();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local, so the fields can still be cleared after this.target is set
        // to null below.
        MainActivity target = this.target;
        if (target == null) {
            // Thrown on a second unbind(). Callers must unbind exactly once, typically when the
            // activity is torn down.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above rejects any later call even if a following line
        // throws.
        this.target = null;
        // Only the twenty-seven stored views are nulled. The twelve click-only views were never
        // written to the activity, so they have no field to clear.
        target.viewPager = null;
        target.tabLayout = null;
        target.mainLeftDrawerLayout = null;
        target.mainDrawerLayout = null;
        target.iconMine = null;
        target.roundImage = null;
        target.reEditnotifty = null;
        target.rlTool = null;
        target.tvStakettype = null;
        target.tv_outtype = null;
        target.reStakettype = null;
        target.sbReadFire = null;
        target.shopName = null;
        target.telPhone = null;
        target.tv_bannlce = null;
        target.rl_alive = null;
        target.tangshiHexiao = null;
        target.goodsManger = null;
        target.rlClassifyManger = null;
        target.rbOne = null;
        target.rbTwo = null;
        target.rbThree = null;
        target.radioAddress = null;
        target.isHaveOne = null;
        target.isHaveTwo = null;
        target.isHaveThree = null;
        target.is_mark = null;
        // Each listener holds the activity through its captured parameter. Setting it to null
        // breaks that link, so a view that outlives the activity cannot call into it.
        this.iconMineClickView.setOnClickListener(null);
        this.iconMineClickView = null;
        this.reEditnotiftyClickView.setOnClickListener(null);
        this.reEditnotiftyClickView = null;
        this.reStakettypeClickView.setOnClickListener(null);
        this.reStakettypeClickView = null;
        this.rlAliveClickView.setOnClickListener(null);
        this.rlAliveClickView = null;
        this.tangshiHexiaoClickView.setOnClickListener(null);
        this.tangshiHexiaoClickView = null;
        this.goodsMangerClickView.setOnClickListener(null);
        this.goodsMangerClickView = null;
        this.rlClassifyMangerClickView.setOnClickListener(null);
        this.rlClassifyMangerClickView = null;
        this.loginOutClickView.setOnClickListener(null);
        this.loginOutClickView = null;
        this.rlUserClickView.setOnClickListener(null);
        this.rlUserClickView = null;
        this.rlUserYinsiClickView.setOnClickListener(null);
        this.rlUserYinsiClickView = null;
        this.loginZhuxiaoClickView.setOnClickListener(null);
        this.loginZhuxiaoClickView = null;
        this.reStatusOutClickView.setOnClickListener(null);
        this.reStatusOutClickView = null;
        this.reMyacesstClickView.setOnClickListener(null);
        this.reMyacesstClickView = null;
        this.waimaiHexiaoClickView.setOnClickListener(null);
        this.waimaiHexiaoClickView = null;
        this.rlSteaClickView.setOnClickListener(null);
        this.rlSteaClickView = null;
        this.rlNoticyClickView.setOnClickListener(null);
        this.rlNoticyClickView = null;
        this.reServicrClickView.setOnClickListener(null);
        this.reServicrClickView = null;
        this.setTimeClickView.setOnClickListener(null);
        this.setTimeClickView = null;
        // After this line the binding holds no views or activity, and any further use of it fails
        // at the null check above.
        this.updateCoverClickView.setOnClickListener(null);
        this.updateCoverClickView = null;
    }
}
