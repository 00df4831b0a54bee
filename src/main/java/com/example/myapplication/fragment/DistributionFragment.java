/*
 * Shows one page of orders, fetched by big type and son type, in a pull-to-refresh list, and sends
 * actions on single orders back to the server. initView reads both types from the arguments,
 * builds the adapter through createAdapter, which subclasses override to wire their own buttons,
 * and starts the first load. Loads start from a swipe, from a tap on the reload area with the
 * loading indicator shown, and from the page turning visible in the pager. Each action goes
 * through send, which reloads the list once the server accepts it, so a change ends in a fresh
 * fetch into the shared list.
 */
package com.example.myapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myapplication.R;
import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.adapter.DistributionAdapter;
import com.example.myapplication.base.BaseFragment;
import com.example.myapplication.bean.Orderinfobean;
import com.example.myapplication.httpunits.BaseResponse;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders in delivery for one big type (param1) and son type (param2). A row can ask the platform
 * to deliver (help_order) or cancel the order. DeliveredFragment and AfterSaleFragment list their
 * orders the same way.
 */
public class DistributionFragment extends BaseFragment {
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.seifer)
    SwipeRefreshLayout seifer;
    public String mParam1;
    public String mParam2;
    /**
     * The argument keys are package-private so that the subclasses' newInstance methods store the
     * types under the same names initView reads.
     */
    static final String ARG_PARAM1 = "param1";
    static final String ARG_PARAM2 = "param2";
    /**
     * Handed to the adapter by reference, so a load replaces its contents in place and never the
     * list object, or the adapter would keep showing the old rows.
     */
    public ArrayList<Orderinfobean> list;

    public static DistributionFragment newInstance(String param1, String param2) {
        DistributionFragment fragment = new DistributionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_distribution;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created before createAdapter runs, because the adapter is given this very list.
        list = new ArrayList<>();
        // Without arguments both types stay null and are passed to the order request as they are.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        recyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // createAdapter reads mParam1 and mParam2, so it has to come after the arguments are read
        // above.
        recyList.setAdapter(createAdapter());
        getorderList();
        seifer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getorderList();
            }
        });
    }

    /**
     * The rows over list, with their buttons wired.
     */
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter takes the son type first and the big type second.
        DistributionAdapter adapter = new DistributionAdapter(list, getContext(), mParam2, mParam1);
        adapter.setOnMusicClickListener(new DistributionAdapter.OnClickListener() {
            @Override
            public void onClickedaccept(String id) {
                helpOrder(id);
            }

            @Override
            public void onClickedresumer(String id) {
                canleOrder(id);
            }
        });
        return adapter;
    }

    public void getorderList() {
        loadOrders(false);
    }

    /**
     * withLoading: the loading indicator was shown for this load and is hidden when it ends.
     */
    private void loadOrders(boolean withLoading) {
        // The fetch runs on an io thread and is handled on the main thread, since both handlers
        // touch views. Either way the swipe spinner stops, and so does the loading indicator when
        // withLoading is set, so neither stays on after a failure.
        demoApiService.getorderList(mParam1, mParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (withLoading) {
                        hideLoading();
                    }
                    seifer.setRefreshing(false);
                    if (response.isOk()) {
                        // The rows are replaced, not merged: clear, addAll, then a full notify,
                        // since orders may have moved to another page or gone.
                        list.clear();
                        list.addAll(response.getResult());
                        recyList.getAdapter().notifyDataSetChanged();
                    } else {
                        // A 401 empties the saved access_token and opens LoginActivity as a new
                        // task with the old one cleared, so the back key cannot return to this
                        // list; the error message is still shown.
                        if (response.getCode() == 401) {
                            SharedPreferencesUtils.getInstance().saveData("access_token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, throwable -> {
                    if (withLoading) {
                        hideLoading();
                    }
                    seifer.setRefreshing(false);
                    // A thrown error is only logged, and the list keeps the rows it had.
                    Log.i("wtf", throwable.toString());
                });
    }

    /**
     * 请求平台配送
     */
    public void helpOrder(String id) {
        send(demoApiService.help_order(idMap(id)));
    }

    /**
     * 取消订单
     */
    public void canleOrder(String id) {
        send(demoApiService.CanleOrder(idMap(id)));
    }

    /**
     * The body of each order action is a single entry "id"; for example id "1024" gives {id=1024}.
     */
    static Map<String, String> idMap(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }

    /**
     * Sends an action on an order: on success the list reloads; the reply's message is shown.
     */
    void send(Observable<BaseResponse> request) {
        // On success the list reload starts before the toast is shown. Errors thrown by the
        // request are only logged, and no spinner is involved here.
        request.subscribeOn(Schedulers.io())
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

    /**
     * Shows the loading indicator first; loadOrders(true) hides it when the reply or the error
     * arrives.
     */
    @OnClick(R.id.ll_reasher)
    public void onClick() {
        showLoading();
        loadOrders(true);
    }

    /**
     * Reloads each time the page becomes visible in the pager; before the view exists there is no
     * service yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only turning visible reloads; turning hidden does nothing.
        if (isVisibleToUser) {
            if (demoApiService != null) {
                getorderList();
            }
        }
    }
}
