/*
 * Shows the activity_edit_goods layout; the initData and initView hooks are empty, so nothing is
 * loaded or set up.
 */
package com.example.myapplication.activity;

import com.example.myapplication.R;
import com.example.myapplication.base.BaseActivity;

public class EditGoodsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_goods;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
