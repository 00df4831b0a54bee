/*
 * Fetches a list of AccountBean entries from demoApiService.getWithdrawalCard and shows them in a
 * RecyclerView, or shows an empty-state layout when none come back. initView builds the adapter
 * over the shared accountBeans list and registers a tap handler that opens BaseFragmentActivity
 * for the chosen entry. onResume starts the fetch, whose response refills that same list in place.
 * The back and add buttons both go through onClick, and the add button opens
 * AddWithdrawTypeActivity.
 */
package com.example.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myapplication.R;
import com.example.myapplication.adapter.MyAccountsLiatAdapter;
import com.example.myapplication.base.BaseActivity;
import com.example.myapplication.bean.AccountBean;
import com.example.myapplication.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AccountListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.recy_order)
    RecyclerView recyList;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.add_manger)
    RelativeLayout addManger;
    /**
     * The adapter is built once over accountBeans, and the list is later refilled with
     * clear/addAll. Assigning a new list to the field would bypass the instance the adapter was
     * built with.
     */
    public MyAccountsLiatAdapter myAccountsLiatAdapter;
    public ArrayList<AccountBean> accountBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void initView() {
        accountBeans = new ArrayList<>();
        myAccountsLiatAdapter = new MyAccountsLiatAdapter(accountBeans);
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.setAdapter(myAccountsLiatAdapter);
        // The "type" extra comes from the tapped entry: "bank" becomes "card", and any other type
        // becomes "ali". The whole AccountBean also travels as "bean", so it must be a type that
        // Intent.putExtra accepts.
        myAccountsLiatAdapter.setOnItemListener(new MyAccountsLiatAdapter.OnItemListener() {
            @Override
            public void onClick(int position, AccountBean accountBean) {
                Intent intent = new Intent(AccountListActivity.this, BaseFragmentActivity.class);
                if (accountBean.getType().equals("bank")){
                    intent.putExtra("type", "card");
                }else {
                    intent.putExtra("type", "ali");
                }
                intent.putExtra("bean", accountBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch starts only after the adapter is attached, so the response always has a list
        // and adapter to fill.
        getWithdrawalCard();
    }

    @Override
    protected void initData() {

    }

    public void getWithdrawalCard(){
        // The call runs on the IO scheduler and delivers on the main thread, which the view and
        // adapter updates below require. Errors are only logged, and the list and visibility stay
        // as they were.
        demoApiService.getWithdrawalCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isOk()) {
                        // Example: an ok response with 3 entries shows the list and fills
                        // accountBeans with those 3. An ok response with 0 entries hides the list
                        // and shows llNodata but leaves accountBeans unchanged.
                        if(response.getResult().size()>0){
                            recyList.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                            accountBeans.clear();
                            accountBeans.addAll(response.getResult());
                            myAccountsLiatAdapter.notifyDataSetChanged();
                        }else{
                            recyList.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A response that is not ok shows its message as an error toast and
                        // changes neither the list nor the visibility.
                        ToastUtils.showToastError(response.getMessage());
                    }
                }, e -> Log.i("wtf", e.toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler against this activity's view tree.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.add_manger})
    public void onClick(View view) {
        // Both bound ids arrive here, and the view id alone selects the action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_manger:
                startActivity(AddWithdrawTypeActivity.class);
                break;
            default:
                break;
        }
    }
}
