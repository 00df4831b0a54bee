/*
 * Shows an account screen with the current balance and a list of withdrawal records. initView
 * creates an empty list shared with WithDrawAdapter. Each onResume reloads both the user info and
 * the withdrawal log, so coming back from another screen refreshes them. The balance is kept in a
 * field so that the withdraw button can pass it on in a Bundle.
 */
package com.example.myapplication.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clent.merchant.R;
import com.example.myapplication.adapter.WithDrawAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.WithDrawRecordBean;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rl_account_manger)
    RelativeLayout rlAccountManger;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_kryong)
    TextView tvKryong;
    @BindView(R.id.tc_banlance)
    TextView tcBanlance;

    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }


    @Override
    protected void initView() {
        textTitle.setText("我的账户");
        // The adapter is built over this same list object, and getwithDrawLog clears and refills
        // it in place, so the field must not be reassigned to a new list.
        list = new ArrayList<>();
        recyList.setLayoutManager(new LinearLayoutManager(this));
        withDrawAdapter = new WithDrawAdapter(list);
        recyList.setAdapter(withDrawAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.rl_account_manger, R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_account_manger:
                startActivity(AccountListActivity.class);
                break;
            case R.id.tv_withdraw:
                Bundle bundle = new Bundle();
                // The key is "banlance" as written, and balance stays 0.0 until getUserinfo has
                // succeeded at least once.
                bundle.putDouble("banlance", balance);
                startActivity(WithDarawActivity.class, bundle);
                break;
        }
    }

    public double balance;

    @SuppressLint("CheckResult")
    public void getUserinfo() {
        demoApiService.getUserinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // String concatenation prints the double as it is, so 12.5 shows as "12.5"
                        // and 10 as "10.0".
                        balance = response.getResult().getBalance();
                        tcBanlance.setText(balance + "");

                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    public WithDrawAdapter withDrawAdapter;
    public ArrayList<WithDrawRecordBean> list;

    @SuppressLint("CheckResult")
    public void getwithDrawLog() {
        demoApiService.getwithDrawLog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // An empty result hides the list and shows the no-data view but leaves the
                        // old entries in list; a non-empty result replaces all of them.
                        if (response.getResult().size() > 0) {
                            recyList.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(response.getResult());
                            withDrawAdapter.notifyDataSetChanged();
                        } else {
                            recyList.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run in parallel on io, and each updates the screen on its own when it
        // finishes.
        getUserinfo();
        getwithDrawLog();
    }
}
