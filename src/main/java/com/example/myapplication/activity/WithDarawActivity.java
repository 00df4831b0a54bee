/*
 * Withdrawal screen: it shows the balance passed in by the caller, lists the saved payout accounts
 * from the server, and sends a withdrawal of the typed amount to the account the user tapped. The
 * account list is fetched again in every onResume, so an account added in AddWithdrawTypeActivity
 * appears on return. The field id carries the tapped account into withDraw(), and the info icon
 * fetches a text by key and opens it in ArrmentActivity.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myapplication.R;
import com.example.myapplication.adapter.WithdrawTypechooseAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.AccountBean;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class WithDarawActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.tv_mon)
    TextView tvMon;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.add_tv_withdraw)
    TextView addTvWithdraw;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.imagr_right)
    ImageView imagr_right;
      @BindView(R.id.recy_list)
    RecyclerView recyList;
    public ArrayList<AccountBean> accountBeans;
    public WithdrawTypechooseAdapter withdrawTypechooseAdapter;
    /**
     * Balance from the intent extra "banlance", 0 when the extra is absent. It is shown in the
     * header and copied into the amount field by the all button.
     */
    public double banlance;
    /**
     * The amount exactly as typed, sent unchanged as the "number" parameter.
     */
    public String money;
    /**
     * Id of the chosen account. It stays 0 until a row is tapped, and onClick uses that to tell
     * that no account is selected.
     */
    public int id;
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_daraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        textTitle.setText("提现");
        accountBeans = new ArrayList<>();
        withdrawTypechooseAdapter = new WithdrawTypechooseAdapter(accountBeans);
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.setAdapter(withdrawTypechooseAdapter);
        withdrawTypechooseAdapter.setOnItemListener(new WithdrawTypechooseAdapter.OnItemListener() {
            @Override
            public void onClick(int pos, AccountBean accountBean) {
                // setDefSelect marks the tapped row, and id keeps its account for the withdrawal
                // request.
                withdrawTypechooseAdapter.setDefSelect(pos);
                id = accountBean.getId();
            }
        });
        Bundle bundle = getIntent().getExtras();
        banlance = bundle.getDouble("banlance",0);
        tvWithdrawMoney.setText("可提现余额："+banlance+"元");
        imagr_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Runs on every return to the screen, including the first start, so the list includes
       // accounts added elsewhere.
       getWithdrawalCard();
    }

    @OnClick({R.id.back,R.id.add_tv_withdraw,R.id.tv_all,R.id.tv_confirm,R.id.imagr_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_all:
                // Concatenation uses the double's own text form: 12.5 gives "12.5" and 100.0 gives
                // "100.0".
                editMoney.setText(banlance + "");
                break;
            case R.id.add_tv_withdraw:
                startActivity(AddWithdrawTypeActivity.class);
                break;
            case R.id.tv_confirm:
                money = editMoney.getText().toString();
                // Only emptiness is checked before sending; any non-empty text goes to the server
                // as entered.
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToastError("请输入提现金额");
                    return;
                }
                // Zero is the int default, so this catches the case where no account row has been
                // tapped yet.
                if (id == 0) {
                    ToastUtils.showToastError("请选择提现账户");
                    return;
                }
                withDraw();
                break;

            case R.id.imagr_right:
                getAgreement("shop_ti_desc");
                break;
        }
    }

    public void getWithdrawalCard() {
        demoApiService.getWithdrawalCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        if (response.getResult().size() > 0) {
                            recyList.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                            // Clearing first keeps repeated onResume loads from stacking copies of
                            // the same accounts.
                            accountBeans.clear();
                            accountBeans.addAll(response.getResult());
                            withdrawTypechooseAdapter.notifyDataSetChanged();
                        } else {
                            recyList.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            // No account is left to withdraw to, so the earlier choice is dropped.
                            id = 0;
                        }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    /**
     * Sends the typed amount and the chosen account id. The screen closes only on success; on
     * failure the message is toasted and the screen stays open for another try.
     */
    public void withDraw() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("number", money);
        params.put("card_id", String.valueOf(id));
        demoApiService.withDraw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        finish();
                        ToastUtils.showToastCorrect(response.getMessage());
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }

    /**
     * Fetches the text stored under the given key. Only "shop_ti_desc" leads anywhere: its result
     * opens in ArrmentActivity under the title 提现说明, and other keys succeed silently.
     */
    public void getAgreement(String type) {
        demoApiService.getAgreement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        if (type.equals("shop_ti_desc")){
                            ArrmentActivity.forward(this,"提现说明",response.getResult());
                        }
                    } else {
                        ToastUtils.showToastError(response.getMessage());
                    }

                }, throwable -> Log.i("wtf", throwable.toString()));
    }
}
