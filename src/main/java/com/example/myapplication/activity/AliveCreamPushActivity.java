/*
 * Shows the shop's live state and push address, and opens or closes the shop's live on the server
 * as the screen is shown and left. initData asks once for the push address. onStart opens the live
 * on every start, including returning from another screen. onStop closes it on every stop. Each
 * request runs on the io scheduler and reports back on the main thread. A response that is not ok
 * shows the server's message as an error toast. A failed request is only logged under "wtf" and
 * leaves the labels as they were.
 */
package com.example.myapplication.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The shop's live screen: shows the push address the server gives the shop and the live state.
 * The shop's live is opened on the server while the screen is started and closed when the screen
 * is left. The stream itself is not handled here.
 */
public class AliveCreamPushActivity extends BaseActivity {

    /**
     * Stays empty until getTuiUrl gets an ok response.
     */
    public TextView tvPushUrl;
    public TextView tvLiveState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alive_cream_push;
    }

    @Override
    protected void initView() {
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText("直播");
        tvPushUrl = findViewById(R.id.tv_push_url);
        tvLiveState = findViewById(R.id.tv_live_state);
        // This label holds until openLive succeeds; onStart runs after onCreate, so both labels
        // exist before the first request returns.
        tvLiveState.setText("未开播");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getTuiUrl();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reopened on every start, so leaving for another screen and coming back gives a close
        // request followed by a new open.
        openLive();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with openLive in onStart; each stop sends one close request.
        closeLive();
    }

    /**
     * 获取推流地址
     */
    public void getTuiUrl() {
        // Passes the text "rtmp" to the service and shows the result text as it comes, with no
        // parsing.
        demoApiService.getTuiUrl("rtmp")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        tvPushUrl.setText(response.getResult());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> Log.i("wtf", e.toString()));
    }

    /**
     * 开播
     */
    public void openLive() {
        demoApiService.getShopopen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        tvLiveState.setText("直播中");
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> Log.i("wtf", e.toString()));
    }

    /**
     * 关播
     */
    public void closeLive() {
        demoApiService.closeopen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        tvLiveState.setText("已下播");
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> Log.i("wtf", e.toString()));
    }
}
