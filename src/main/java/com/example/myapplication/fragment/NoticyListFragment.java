/*
 * Shows a list of notices for one parameter in a RecyclerView and marks a notice read when the
 * adapter reports a click on it. The factory stores two strings in the arguments, and onCreate
 * copies them into fields. initView then builds the adapter with the first string and starts the
 * first load. Both requests run on an IO thread and deliver their reply on the main thread, where
 * a failed reply shows the server's message in an error toast.
 */
package com.example.myapplication.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.myapplication.R;
import com.example.myapplication.adapter.NoiftyAdapter;
import com.example.myapplication.base.BaseFragment;
import com.example.myapplication.bean.NotifyBean;
import com.example.myapplication.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticyListFragment extends BaseFragment {


    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public NoiftyAdapter noiftyAdapter;
    public ArrayList<NotifyBean> list;
    private String mParam1;
    private String mParam2;
    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone leaves the
     * matching field null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_default;
    }
    public static NoticyListFragment newInstance(String param1, String param2) {
        NoticyListFragment fragment = new NoticyListFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, so both fields stay null and
        // the notices are requested with a null parameter.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The same list object is handed to the adapter and later refilled by getNoticeList before
        // notifyDataSetChanged.
        list=new ArrayList<>();
        noiftyAdapter=new NoiftyAdapter(list,mParam1);
        // A click on an item sends that item's id to NoticyRead; the list itself is not reloaded
        // afterwards.
        noiftyAdapter.setOnMusicClickListener(new NoiftyAdapter.OnClickListener() {
            @Override
            public void onClicked(String id) {
                NoticyRead(id);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(noiftyAdapter);
        getNoticeList();

    }

    @OnClick({R.id.no_data_container, R.id.load_failure})
    public void onClick(View v) {
    }


    /**
     * 新闻消息
     */
    public void getNoticeList(){
        demoApiService.getNoticeList(mParam1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Contents are replaced only when the result has at least one entry, so an
                    // empty result leaves earlier notices on screen: 3 shown notices stay when the
                    // server returns 0.
                    if (response.isOk()) {
                       if (response.getResult().size()>0){
                           list.clear();
                           list.addAll(response.getResult());
                           noiftyAdapter.notifyDataSetChanged();
                       }

                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));

    }

    /**
     * 新闻阅读
     */
    public void NoticyRead(String id){
        // Sends the id as a one-entry map; on success the server's message is shown as a
        // confirmation toast, and network errors are only logged.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        demoApiService.NoticyRead(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                              ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));

    }

}
