/*
 * Collects a name, a sort value and a shown flag, then submits them through
 * demoApiService.CreatStore. onClick validates the input and stores it in the name, rank and
 * is_show fields, and CreatStore then reads those fields to build the request, so CreatStore
 * depends on onClick having filled them first. A successful response shows its message and closes
 * the screen. Otherwise the message appears as an error toast and the form stays open.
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
import com.example.myapplication.utils.ToastUtils;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddGoodsClassifyActivity extends BaseActivity {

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
     * These stay null until the first confirm press fills them just before CreatStore runs.
     */
    public String name;
    /**
     * is_show holds the switch state as "1" or "0". rank is sent to the server under the key
     * "sort".
     */
    public String is_show,rank;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods_classify;
    }

    @Override
    protected void initView() {
        textTitle.setText("添加分类");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.go_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_confirm:
                // The text is read exactly as entered, so a value made only of spaces passes the
                // isEmpty checks below, and rank is not checked to be numeric.
                name=editName.getText().toString();
                rank=editRank.getText().toString();
                // The name is checked before the rank, so when both are blank only the name prompt
                // appears. Returning skips the request entirely.
                if(TextUtils.isEmpty(name)) {
                    ToastUtils.showToastError("请输入分类名称");
                    return;
                }
                if(TextUtils.isEmpty(rank)){
                    ToastUtils.showToastError("请输入分类排序");
                    return;
                }
                // Example: with the switch on, is_show becomes "1"; with it off, is_show becomes
                // "0".
                if(sbReadFire.isChecked()){
                    is_show="1";
                }else{
                    is_show="0";
                }
                CreatStore();


                break;
            default:
                break;
        }

    }
    public void CreatStore(){
        // The map keys name, is_show and sort carry the fields filled by onClick.
        HashMap<String,String> createStoreParam = new HashMap<>();
        createStoreParam.put("name",name);
        createStoreParam.put("is_show",is_show);
        createStoreParam.put("sort",rank);

        // The request is subscribed on IO and observed on the main thread, where the toast and
        // finish calls must run.
        demoApiService.CreatStore(createStoreParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.isOk()){
                        ToastUtils.showToast(response.getMessage());
                        finish();
                    }else{
                        ToastUtils.showToastError(response.getMessage());
                    }
                },e-> Log.i("wtf",e.toString()));

    }
}
