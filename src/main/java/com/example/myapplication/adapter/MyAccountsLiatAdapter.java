/*
 * Binds payout account rows with an icon chosen by account type, the holder name and the account
 * number. A row tap gives the bound position and the bean to the registered listener.
 */
package com.example.myapplication.adapter;

import android.view.View;

import com.example.myapplication.R;
import com.example.myapplication.base.adapter.BaseAdapter;
import com.example.myapplication.bean.AccountBean;

import java.util.List;

public class MyAccountsLiatAdapter extends BaseAdapter<AccountBean> {

    private OnItemListener onItemListener;
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
    public MyAccountsLiatAdapter(List<AccountBean> list) {
        super(list);
    }

    @Override
    public void createHolder(ViewHolder holder, AccountBean accountBean, int position) {
        // getType() must be non-null; only "alipay" and "bank" set an icon, and any other type
        // sets none here.
        if (accountBean.getType().equals("alipay")){
            holder.setPic(R.id.iv_type,R.drawable.icon_withtype_alipay);
        } else  if (accountBean.getType().equals("bank")){
            holder.setPic(R.id.iv_type,R.drawable.icon_withtype_card);
        }
        holder.setText(R.id.tv_name,accountBean.getName());
        holder.setText(R.id.tv_card,accountBean.getNo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the listener must be set before a
                // tap, since it is called without a null check.
                onItemListener.onClick(position,accountBean);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_accountlist;
    }
    public interface OnItemListener {

        void onClick(int position, AccountBean accountBean);
    }
}
