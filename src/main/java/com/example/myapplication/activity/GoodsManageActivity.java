/*
 * Manages the shop's goods. A vertical tab list of shop categories, headed by an extra entry with
 * _id 0, selects which goods fill a RecyclerView. A search box queries by keyword, and a batch
 * mode lets the user tick goods and put them on or off shelf together. The shared list backs the
 * adapter: every fetch clears and refills it in place, and the check state used by select-all and
 * the batch actions lives on its GoodsinfoBean items. The id field remembers the selected
 * category, so refresh, clearing the search, onResume and a successful shelf change all reload the
 * same category.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myapplication.AddImageActivity;
import com.example.myapplication.R;
import com.example.myapplication.adapter.ClassfiyMenuTabAdapter;
import com.example.myapplication.adapter.TangshiMangerAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.GoodsinfoBean;
import com.example.myapplication.bean.ShopCateListBean;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class GoodsManageActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recy_manger)
    RecyclerView recyManger;
    @BindView(R.id.add_manger)
    LinearLayout addManger;
    @BindView(R.id.tab_layout)
    VerticalTabLayout tab_layout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.re_caozuo)
    RelativeLayout reCaozuo;
    /**
     * Starts in NORAL (0); tv_type switches between it and CAOZUO (1) and passes the value to the
     * adapter.
     */
    private int mEditMode = NORAL;
    private static final int NORAL = 0; // 未编辑状态
    private static final int CAOZUO = 1; // 已编辑状态
    /**
     * Passed to the adapter's constructor; the code changes it only in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<GoodsinfoBean> list;
    public TangshiMangerAdapter tangshiMangerAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.checkboxAll)
    CheckBox checkboxAll;
    @BindView(R.id.edit_text)
    EditText editText;
    /**
     * Starts as "0" until a tab is picked, which matches the _id 0 given to the extra leading tab
     * entry.
     */
    public String id = "0";
    public VerticalTabLayout.OnTabSelectedListener tabSelectedListener;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_up)
    LinearLayout llUp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // List and adapter are built before anything can call getproductList, which fills list.
        list = new ArrayList<>();
        tangshiMangerAdapter = new TangshiMangerAdapter(list);
        recyManger.setLayoutManager(new LinearLayoutManager(this));
        recyManger.setAdapter(tangshiMangerAdapter);
        tangshiMangerAdapter.setOnItemClickListener(new TangshiMangerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // After a row's check changes, the header checkbox is set to whether every loaded
                // row is now checked.
                boolean isChecked = checkisAll();
                checkboxAll.setChecked(isChecked);
            }

            @Override
            public void onClickListener(GoodsinfoBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // Opens AddImageActivity with the tapped goods under the "bean" extra.
                startActivity(AddImageActivity.class, bundle);
            }

            @Override
            public void onUpListener(GoodsinfoBean bean) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(bean.get_id());
                // Toggles shelf state. is_up 0 sends "1", and any other value sends "0", e.g.
                // is_up 1 sends "0".
                if (bean.getIs_up() == 0) {
                    UporDwon(arrayList, "1");
                } else {
                    UporDwon(arrayList, "0");
                }
            }
        });
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the header checkbox state to every loaded row when the user taps it;
                // setting it from a row's change does not come here.
                setAllChecked(checkboxAll.isChecked());
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Searches only on the keyboard's search action and only with non-empty text, passing
            // type "0". Returning false leaves the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    getproductList(editText.getText().toString(), "0");
                }
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the box is emptied, the current category is reloaded in place of the search
                // results.
                if (TextUtils.isEmpty(s.toString())) {
                    getproductList(id);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getproductList(id);
                // The refresh indicator is hidden as soon as the request is started, not when it
                // completes.
                swipe_refresh.setRefreshing(false);
            }
        });
        // Categories are loaded once here. The first goods list comes from onResume using id "0".
        getCateList();
    }

    /**
     * Marks every loaded goods checked or unchecked and redraws the whole list.
     */
    private void setAllChecked(boolean isChecked) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isChecked);
        }
        tangshiMangerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity after the base onCreate.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.add_manger)
    public void add_manger() {
        startActivity(AddImageActivity.class);
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        // In batch mode the add button is hidden and the batch action bar is shown; the other
        // branch restores the normal layout.
        if (mEditMode == NORAL) {
            tvType.setText("取消");
            addManger.setVisibility(View.GONE);
            reCaozuo.setVisibility(View.VISIBLE);
            mEditMode = CAOZUO;
        } else {
            tvType.setText("批量管理");
            addManger.setVisibility(View.VISIBLE);
            reCaozuo.setVisibility(View.GONE);
            mEditMode = NORAL;
        }
        // The adapter receives the new mode after every toggle.
        tangshiMangerAdapter.setEditMode(mEditMode);
    }

    public void getCateList() {
        demoApiService.getShopCateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // With an empty category list no tabs or selection listener are installed.
                        if (response.getResult().size() > 0) {
                            ShopCateListBean bean = new ShopCateListBean();
                            bean.name = "全部";
                            bean._id = 0;
                            List<ShopCateListBean> result = response.getResult();
                            // The synthetic entry takes position 0, so tab position n maps to
                            // result.get(n). For example, position 0 gives id "0" and position 2
                            // gives the second server category.
                            result.add(0, bean);
                            ClassfiyMenuTabAdapter adapter = new ClassfiyMenuTabAdapter(result);
                            tab_layout.setTabAdapter(adapter);
                            tabSelectedListener = new VerticalTabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabView tab, int position) {
                                    ShopCateListBean beanpo = result.get(position);
                                    // id is stored before the request so later reloads use the
                                    // same category.
                                    id = String.valueOf(beanpo._id);
                                    getproductList(id);
                                }

                                @Override
                                public void onTabReselected(TabView tab, int position) {
                                }
                            };
                            tab_layout.addOnTabSelectedListener(tabSelectedListener);
                        }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }

    public void getproductList(String pid) {
        demoApiService.getproductList(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // The result replaces the list, so an empty result empties it.
                        list.clear();
                        list.addAll(response.getResult());
                        tangshiMangerAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }

    /**
     * Shares list and adapter with the category load, so search results and category results
     * replace each other in the same view.
     */
    public void getproductList(String keyword, String type) {//搜索
        demoApiService.SearchproductList(keyword, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // The result replaces the list, so an empty result empties it.
                        list.clear();
                        list.addAll(response.getResult());
                        tangshiMangerAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }

    /**
     * Returns false at the first unchecked item; an empty list counts as all checked.
     */
    private boolean checkisAll() {
        boolean isAll = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck()) {
                isAll = false;
                return isAll;
            }
        }
        return isAll;
    }

    /**
     * Collects the ids of the checked goods in list order. If none are checked it returns an empty
     * list, which is still passed to UporDwon.
     */
    private ArrayList<String> getcheckList() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GoodsinfoBean bean = list.get(i);
            if (bean.isCheck()) {
                arrayList.add(bean.get_id());
            }
        }
        return arrayList;
    }

    @OnClick({R.id.ll_down, R.id.ll_up})
    public void onClickIsUpop(View view) {
        // ll_down sends state "0" and ll_up sends "1" for the checked goods.
        switch (view.getId()) {
            case R.id.ll_down:
                UporDwon(getcheckList(), "0");
                break;
            case R.id.ll_up:
                UporDwon(getcheckList(), "1");
                break;
        }
    }

    public void UporDwon(ArrayList<String> ids, String state) {
        // IdentityHashMap compares keys by reference, so several "ids[]" entries can coexist. For
        // example, ids [a, b] produce three entries: two under "ids[]" and one under "is_up".
        IdentityHashMap<String, String> map = new IdentityHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            // a distinct key instance per id, so IdentityHashMap keeps every "ids[]" entry
            map.put(new String("ids[]"), ids.get(i));
        }
        map.put("is_up", state);
        demoApiService.UporDwon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        ToastUtils.showToast(response.getMessage());
                        // On success the current category is reloaded so the new shelf state is
                        // shown.
                        getproductList(id);
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> {
                    Log.i("wtf", e.toString());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current category each time the screen returns, including after
        // AddImageActivity closes, and on first start with id "0".
        getproductList(id);
    }
}
