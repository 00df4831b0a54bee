package com.example.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.myapplication.R;
import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.adapter.DistributionAdapter;
import com.example.myapplication.base.BaseFragment;
import com.example.myapplication.bean.Orderinfobean;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * After-sale and finished orders for one big type (param1) and son type (param2, 4 or 6), in the
 * delivery rows of DistributionAdapter: its platform-delivery bar stays hidden for these son types,
 * and the cancel button cancels the order.
 */
public class AfterSaleFragment extends BaseFragment {
    RecyclerView recyList;
    SwipeRefreshLayout seifer;
    public String mParam1;
    public String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public DistributionAdapter afterSaleAdapter;
    public ArrayList<Orderinfobean> list;

    public static AfterSaleFragment newInstance(String param1, String param2) {
        AfterSaleFragment fragment = new AfterSaleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_sale;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyList = view.findViewById(R.id.recy_list);
        seifer = view.findViewById(R.id.seifer);
        view.findViewById(R.id.ll_reasher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadOrders(true);
            }
        });

        list = new ArrayList<>();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The adapter takes the son type first and the big type second.
        afterSaleAdapter = new DistributionAdapter(list, getContext(), mParam2, mParam1);
        afterSaleAdapter.setOnMusicClickListener(new DistributionAdapter.OnClickListener() {
            @Override
            public void onClickedaccept(String id) {
                helpOrder(id);
            }

            @Override
            public void onClickedresumer(String id) {
                canleOrder(id);
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyList.setAdapter(afterSaleAdapter);
        getorderList();
        seifer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getorderList();
            }
        });
    }

    /**
     * 售后订单列表
     */
    public void getorderList() {
        loadOrders(false);
    }

    /**
     * withLoading: the loading indicator was shown for this load and is hidden when it ends.
     */
    private void loadOrders(boolean withLoading) {
        demoApiService.getorderList(mParam1, mParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (withLoading) {
                        hideLoading();
                    }
                    seifer.setRefreshing(false);
                    if (response.isOk()) {
                        list.clear();
                        list.addAll(response.getResult());
                        afterSaleAdapter.notifyDataSetChanged();
                    } else {
                        if (response.getCode() == 401) {
                            SharedPreferencesUtils.getInstance().saveData("access_token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, tHR -> {
                    if (withLoading) {
                        hideLoading();
                    }
                    seifer.setRefreshing(false);
                    Log.i("wtf", tHR.toString());
                });
    }

    /**
     * 请求平台配送
     */
    public void helpOrder(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        demoApiService.help_order(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        getorderList();
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, tHR -> Log.i("wtf", tHR.toString()));
    }

    /**
     * 取消订单
     */
    public void canleOrder(String id) {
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
                }, tHR -> Log.i("wtf", tHR.toString()));
    }

    /**
     * Reloads each time the page becomes visible in the pager; before the view exists there is no
     * service yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (demoApiService != null) {
                getorderList();
            }
        }
    }
}
