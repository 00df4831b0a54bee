/*
 * Lets the user edit an existing category. It reads a CateListBean from the "bean" intent extra
 * and fills the name, sort and visibility controls from it. On confirm it checks the two text
 * fields and sends name, is_show, sort and id to EditCateStore. The fields id, name, rank and
 * is_show carry state from onClick to EditCateStore, so EditCateStore relies on onClick having
 * filled them first. A successful reply closes the screen; a failed reply shows the server message
 * and leaves the form open.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clent.merchant.R;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.CateListBean;
import com.example.myapplication.utils.ToastUtils;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EditClassifyActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.sb_read_fire)
    SwitchButton sbReadFire;
    @BindView(R.id.edit_rank)
    EditText editRank;
    @BindView(R.id.go_confirm)
    TextView goConfirm;
    /**
     * Taken from the bean in initView and sent back unchanged under "id", so the edit applies to
     * the same category.
     */
    public String id;
    public CateListBean bean;
    public String name;
    public String rank;
    /**
     * Holds "1" when the switch is on and "0" otherwise; onClick sets it just before the request
     * is built.
     */
    public String is_show;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_classify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The caller must have put a CateListBean under the "bean" extra, because every line below
        // reads from it.
        bean = (CateListBean) getIntent().getSerializableExtra("bean");
        id = bean.get_id();
        editName.setText(bean.getName());
        // The numeric sort is shown as text, e.g. sort 3 shows "3". It is sent back as whatever
        // string the user leaves in the field.
        editRank.setText(String.valueOf(bean.getSort()));
        // Only is_show == 1 turns the switch on; any other value leaves it off.
        sbReadFire.setChecked(bean.getIs_show() == 1);

        textTitle.setText("编辑分类");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and @OnClick handlers to this activity's views after the
        // base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.go_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_confirm:
                name = editName.getText().toString();
                rank = editRank.getText().toString();
                // TextUtils.isEmpty rejects only empty text, so a name made only of spaces passes.
                // Either empty field stops the click before anything is sent.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastError("请输入分类名称");
                    return;
                }
                if (TextUtils.isEmpty(rank)) {
                    ToastUtils.showToastError("请输入分类排序");
                    return;
                }
                if (sbReadFire.isChecked()) {
                    is_show = "1";
                } else {
                    is_show = "0";
                }
                // name, rank and is_show now hold the current form state, which EditCateStore
                // reads.
                EditCateStore();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public void EditCateStore() {
        // Every value goes into the request map as a string, including the sort typed by the user.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("is_show", is_show);
        map.put("sort", rank);
        map.put("id", id);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the toast and finish() run on the UI thread.
        demoApiService.EditCateStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        ToastUtils.showToast(response.getMessage());
                        finish();
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> {
                    // Network or parse errors are only logged; the user sees no message and the
                    // screen stays open.
                    Log.i("wtf", e.toString());
                });
    }
}
