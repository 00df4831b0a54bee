/*
 * Shows the orders waiting to be accepted for one sub-type and lets each one be accepted or
 * cancelled. initView reads the two arguments, builds the adapter, loads the list and wires
 * pull-to-refresh. getorderList also runs from the refresh button, from setUserVisibleHint when
 * the page becomes visible, and after every successful accept or cancel. Requests run on an IO
 * thread and replies arrive on the main thread, where the list is refilled and the adapter
 * notified.
 */
package com.example.myapplication.fragment;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.clent.merchant.R;
import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.adapter.WaitingAdapter;
import com.example.myapplication.base.BaseFragment;
import com.example.myapplication.bean.Orderinfobean;
import com.example.myapplication.bean.ResherEvent;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WaitingListFragment extends BaseFragment {
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.seifer)
    SwipeRefreshLayout seifer;
    /**
     * Query values for getorderList; mParam1 is also given to the adapter, and mParam2 is the
     * sub-type id as text when SonTypeFragment creates the page.
     */
    public String mParam1;
    public String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public WaitingAdapter waitingAdapter;
    public ArrayList<Orderinfobean> list;
    public MediaPlayer mediaPlayer;
    public AssetFileDescriptor mAssetFileDescriptor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waiting_list;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created before the adapter so the adapter receives the same list that getorderList later
        // refills.
        list = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        waitingAdapter = new WaitingAdapter(list, getContext(), mParam1);
        // The adapter's two callbacks map to the two order actions: onClickedresumer cancels and
        // onClickedaccept accepts.
        waitingAdapter.setOnMusicClickListener(new WaitingAdapter.OnClickListener() {
            @Override
            public void onClickedresumer(String id) {
                canleOrder(id);

            }

            @Override
            public void onClickedaccept(String id) {
                Affirmorder(id);
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyList.setAdapter(waitingAdapter);
        // The first load runs as soon as the views are set up; each later load replaces the list
        // contents rather than appending to them.
        getorderList();
        // A pull-down starts the same load as the button and page visibility.
        seifer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getorderList();

            }
        });
    }
    /**
     * Stores the two strings in the arguments, which initView reads; creating the fragment any
     * other way leaves both query values null.
     */
    public static WaitingListFragment newInstance(String param1, String param2) {
        WaitingListFragment fragment = new WaitingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 商家待接单列表
     */
    public void getorderList() {

        demoApiService.getorderList(mParam1, mParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The spinner and the loading indicator stop on every server response and on
                    // a network error.
                    seifer.setRefreshing(false);
                    hideLoading();
                    if (response.isOk()) {
                        list.clear();
                        list.addAll(response.getResult());
                        waitingAdapter.notifyDataSetChanged();

                    } else {
                        // A 401 reply clears the stored access token and opens LoginActivity in a
                        // fresh task, which drops the current back stack; the error message is
                        // still shown after that.
                        if (response.getCode()==401){
                            SharedPreferencesUtils.getInstance().saveData("access_token","");
                            startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        }
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> {
                    seifer.setRefreshing(false);
                    hideLoading();
                    Log.i("wtf", throwable.toString());
                });

    }

    /**
     * 接单
     */
    public void Affirmorder(String id){
        // Both map entries carry the same order id.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("num", id);
        demoApiService.Affirmorder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // Any SonTypeFragment registered with EventBus switches to its second page
                        // on this event; this list is then reloaded.
                        EventBus.getDefault().post(new ResherEvent());
                        getorderList();
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));

    }
    /**
     * 取消订单
     */
    public void canleOrder(String id){
        // On success only this list is reloaded; unlike accepting, no event is posted.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        demoApiService.CanleOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        getorderList();
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));

    }

    @OnClick(R.id.ll_reasher)
    public void onClick() {
        // The loading indicator is hidden when the reply or the error arrives.
        showLoading();
        getorderList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page is shown in a pager; the null check skips calls that arrive
        // before demoApiService is set.
        if (isVisibleToUser) {
            if (demoApiService != null) {
                getorderList();
            }

        }
    }

}
