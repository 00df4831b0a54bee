/*
 * Shows two tabs in a ViewPager, each holding a form fragment, AddCardFragment first and then
 * AddAliFragment, with XTabLayout labels taken from tabName. initView sets the title and then
 * builds the tabs. Labels and fragments are matched by index, so both lists must keep the same
 * length and order. The back button just finishes the activity.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.clent.merchant.R;
import com.example.myapplication.ZgwApplication;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.base.adapter.TabLayoutAdapter;
import com.example.myapplication.fragment.AddAliFragment;
import com.example.myapplication.fragment.AddCardFragment;

import java.util.ArrayList;

public class AddWithdrawTypeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_withdraw_type;
    }

    @Override
    protected void initView() {
        textTitle.setText("添加提现方式");
        initTab();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void initTab() {
        ArrayList<String> tabName = new ArrayList<String>();
        tabName.add("银行卡");
        tabName.add("支付宝");

        ArrayList<Fragment> fragments = new ArrayList<>();

        // Both fragments are created with an empty string and null, and how those arguments are
        // used is decided inside each fragment's newInstance.
        fragments.add(AddCardFragment.newInstance("", null));
        fragments.add(AddAliFragment.newInstance("", null));


        // The adapter receives the application context from ZgwApplication rather than this
        // activity.
        TabLayoutAdapter baseFragmentPagerAdapter = new TabLayoutAdapter(ZgwApplication.getContext(), getSupportFragmentManager(), fragments, tabName);
        // Setting the limit to the tab count, 2 here, keeps both fragments alive while switching,
        // so input typed into one form survives a swipe to the other.
        viewPager.setOffscreenPageLimit(tabName.size());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // This runs after setAdapter so the tab layout has the adapter's pages to build its tabs
        // from.
        xTabLayout.setupWithViewPager(viewPager);
        // Every callback is empty, so page changes trigger no extra work here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
