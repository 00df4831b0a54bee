/*
 * Lists the goods categories and lets the user delete or add them, or pick one. The list shown is
 * the same object the adapter holds. getCateList refills it in place on every onResume, so the
 * rows are fresh after the add or edit screens return. It also refills after each successful
 * delete. Picking only happens when an int "id" extra gave type a value other than -1. The picked
 * id and name go back as String extras with RESULT_OK.
 */
package com.example.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.R;
import com.example.myapplication.adapter.ClassifyMangerAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.CateListBean;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The goods categories: list, edit (EditClassifyActivity), delete and add
 * (AddGoodsClassifyActivity). Opened with an int extra "id" (the product's current category, -2
 * for none) it is a picker: the current category is marked and a tapped row is returned as String
 * extras "id" and "name". Opened without extras the marks are hidden and rows only offer edit and
 * delete.
 */
public class ClassifyMangeActivity extends BaseActivity {

    /**
     * Hidden while the list is empty; llNodata is shown in its place.
     */
    public RecyclerView recyList;
    public View llNodata;
    public ClassifyMangerAdapter classifyMangerAdapter;
    /**
     * Shared by reference with classifyMangerAdapter, so it must be refilled in place and never
     * replaced.
     */
    public ArrayList<CateListBean> list;
    /**
     * -1: management mode (no marks); any other value: pick mode, marking the category with this id.
     */
    public int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_mange;
    }

    @Override
    protected void initView() {
        // Extras that lack an int "id" leave type at the default -1, management mode. An "id"
        // stored as another type also reads as -1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("id", -1);
        }
        TextView textTitle = findViewById(R.id.text_title);
        // The title follows the mode: management when type is -1, picking otherwise.
        textTitle.setText(type == -1 ? "分类管理" : "选择分类");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without extras, so the add screen opens empty.
                startActivity(AddGoodsClassifyActivity.class);
            }
        });
        recyList = findViewById(R.id.recy_list);
        llNodata = findViewById(R.id.ll_nodata);

        list = new ArrayList<>();
        // The adapter receives type so it can mark the current category, or hide the marks when
        // type is -1.
        classifyMangerAdapter = new ClassifyMangerAdapter(list, this, type);
        // The first callback deletes a category by id. The second is a row tap, which matters only
        // in pick mode.
        classifyMangerAdapter.setOnMusicClickListener(new ClassifyMangerAdapter.OnClickListener() {
            @Override
            public void onClicked(String id) {
                deleteCate(id);
            }

            @Override
            public void onClickedItem(String id, String name) {
                // In management mode a row tap is ignored here.
                if (type != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    // The result carries id as a String even though the incoming extra was an int,
                    // so callers read it with getStringExtra.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.setAdapter(classifyMangerAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads the list on start and again after an edit or an add screen closes.
     */
    @Override
    protected void onResume() {
        // Runs after initView on the first start and again whenever an add or edit screen closes,
        // so the list is always reloaded from the server.
        super.onResume();
        getCateList();
    }

    public void getCateList() {
        demoApiService.getCateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // The list is cleared before refilling, so the rows match the response
                        // exactly. A failed response leaves the old rows in place.
                        list.clear();
                        list.addAll(response.getResult());
                        classifyMangerAdapter.notifyDataSetChanged();
                        // An empty result swaps the list for the no-data view.
                        if (list.size() > 0) {
                            recyList.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                        } else {
                            recyList.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> Log.i("wtf", e.toString()));
    }

    public void deleteCate(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The server takes the id in a form map under the key "id".
        demoApiService.DeleteCateStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        ToastUtils.showToastCorrect(response.getMessage());
                        // After a successful delete the whole list is fetched again, rather than
                        // the row being removed locally.
                        getCateList();
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> Log.i("wtf", e.toString()));
    }
}
