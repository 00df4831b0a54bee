package com.example.myapplication.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.myapplication.R;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.AccountBean;
import com.example.myapplication.fragment.AddAliFragment;
import com.example.myapplication.fragment.AddCardFragment;

/**
 * Edits one withdrawal account: extra "type" is "card" (bank card form) or "ali" (Alipay form),
 * extra "bean" the AccountBean, which puts the form in edit mode. The form finishes this screen
 * when its request succeeds.
 */
public class BaseFragmentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    protected void initView() {
        TextView textTitle = findViewById(R.id.text_title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String type = getIntent().getStringExtra("type");
        AccountBean bean = (AccountBean) getIntent().getSerializableExtra("bean");
        Fragment fragment;
        if ("card".equals(type)) {
            textTitle.setText("编辑银行卡");
            fragment = AddCardFragment.newInstance("", bean);
        } else {
            textTitle.setText("编辑支付宝");
            fragment = AddAliFragment.newInstance("", bean);
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    protected void initData() {

    }
}
